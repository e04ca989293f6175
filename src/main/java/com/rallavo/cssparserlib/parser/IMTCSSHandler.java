package com.rallavo.cssparserlib.parser;

import io.github.phdbrown.cssparser.Declaration;
import io.github.phdbrown.cssparser.DefaultCSSHandler;
import io.github.phdbrown.cssparser.RuleSet;
import io.github.phdbrown.cssparser.Token;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Collects parsed CSS rule sets into a map from style class name to its property/value pairs. Fill
 * it by running a parse with this handler, then read the result from getStyleMap.
 */
public class IMTCSSHandler extends DefaultCSSHandler{

    private Map<String, Map<String, String >> styleMap = new Hashtable<String, Map<String, String>>();

    public IMTCSSHandler( ){ super(); }

    /**
     * Returns the live map, not a copy, so changes made by callers show up in later lookups.
     */
    public Map<String, Map<String, String >> getStyleMap(){
        return styleMap;
    }

    /**
     * Creates an empty property map the first time a style class is seen, so the same class across
     * several rule sets merges into one map.
     */
    private Map<String, String> propertyValueMapForStyleClass( final String StyleClass ) {
          if( !styleMap.containsKey( StyleClass )  )  {
            styleMap.put(StyleClass, new Hashtable<String, String>());
        }
        return styleMap.get( StyleClass );
    }

    @Override
    public void handleRuleSet(RuleSet ruleSet)
    {
        List<Token> styleClassList = ruleSet.getSelector().getTokens();
        for (Token styleClassToken : styleClassList) {

            final String styleClass = styleClassToken.toString();


            // If style class already exists, get properties and rewrite.
            // Otherwise, create new properties map and write to this one.
            Map<String, String> propertyValueMap = propertyValueMapForStyleClass( styleClass );

            // Write attribute/value as made of each declaration in RuleSet data
            for (Declaration declaration : ruleSet.getDeclarationBlock()) {
                // A later declaration of the same property overwrites the earlier one, whether it
                // comes from this rule set or a previous one.
                propertyValueMap.put( declaration.getProperty().toString(), declaration.getValue().toString() );
            }

            // Apply property/values map and apply to styleClass
            styleMap.put( styleClass, propertyValueMap);
        }
    }
}
