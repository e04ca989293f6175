// Stand-in for io.github.phdbrown.cssparser.Declaration (CSS parser library, not served by any
// registry): one "property: value" pair of a declaration block, both trimmed, as written.
package io.github.phdbrown.cssparser;

public class Declaration {

    private final String property;
    private final String value;

    public Declaration(String property, String value) {
        this.property = property;
        this.value = value;
    }

    public String getProperty() {
        return property;
    }

    public String getValue() {
        return value;
    }
}
