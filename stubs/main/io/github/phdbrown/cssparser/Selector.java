// Stand-in for io.github.phdbrown.cssparser.Selector (CSS parser library, not served by any registry):
// the comma-separated selectors in front of a declaration block, one Token each.
package io.github.phdbrown.cssparser;

import java.util.List;

public class Selector {

    private final List<Token> tokens;

    public Selector(List<Token> tokens) {
        this.tokens = tokens;
    }

    public List<Token> getTokens() {
        return tokens;
    }
}
