// Stand-in for io.github.phdbrown.cssparser.Token (CSS parser library, not served by any registry):
// one selector of a rule set, e.g. ".ItemDetailTitle" gives the token "ItemDetailTitle".
package io.github.phdbrown.cssparser;

public class Token {

    private final String text;

    public Token(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
