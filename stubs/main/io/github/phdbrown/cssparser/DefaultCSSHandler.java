// Stand-in for io.github.phdbrown.cssparser.DefaultCSSHandler (CSS parser library, not served by any
// registry): receives each rule set CSSParser reads; subclasses override what they need.
package io.github.phdbrown.cssparser;

public class DefaultCSSHandler {

    public DefaultCSSHandler() {
    }

    public void handleRuleSet(RuleSet ruleSet) {
    }
}
