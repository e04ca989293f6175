// Stand-in for io.github.phdbrown.cssparser.RuleSet (CSS parser library, not served by any registry):
// a selector with its declaration block, in source order.
package io.github.phdbrown.cssparser;

import java.util.List;

public class RuleSet {

    private final Selector selector;
    private final List<Declaration> declarationBlock;

    public RuleSet(Selector selector, List<Declaration> declarationBlock) {
        this.selector = selector;
        this.declarationBlock = declarationBlock;
    }

    public Selector getSelector() {
        return selector;
    }

    public List<Declaration> getDeclarationBlock() {
        return declarationBlock;
    }
}
