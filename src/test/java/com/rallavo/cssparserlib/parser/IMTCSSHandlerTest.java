/*
 * Parses a small theme through CSSParser with an IMTCSSHandler and checks the map it builds, from
 * style key to property map. The same map is then given to IMTCSSStyleUtils to style a TextView.
 */
package com.rallavo.cssparserlib.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.widget.TextView;

import com.rallavo.cssparserlib.style.IMTCSSStyleUtils;
import com.zenmetec.eMenu.style.IMTCSSStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import io.github.phdbrown.cssparser.CSSParser;

@RunWith(RobolectricTestRunner.class)
public class IMTCSSHandlerTest {

    /**
     * The theme mixes a charset rule, a comment, a two-selector rule, spaces around a colon and
     * before a semicolon, and a last declaration with no semicolon. The parse has to cope with all
     * of these.
     */
    private static final String THEME =
            "@charset \"UTF-8\";\n"
            + "/* top feedback panel and text share a background */\n"
            + ".FeedBackTopPanel, .FeedBackTopText {\n"
            + "  background-color: #FF336699;\n"
            + "  text-color : #FFFFFFFF ;\n"
            + "}\n"
            + ".FeedBackTopText { text-size: 18; textAllCaps: true; text-color: #FFFF0000 }\n"
            + ".LanguageTitleView { font-name: Roboto-Medium.ttf }\n";

    /** Parsed the way EmenuApp.defineCSSParser parses the theme file. */
    private static Map<String, Map<String, String>> parse(String css) throws Exception {
        IMTCSSHandler handler = new IMTCSSHandler();
        CSSParser.parse(new ByteArrayInputStream(css.getBytes(StandardCharsets.UTF_8)), handler);
        return handler.getStyleMap();
    }

    @Test
    public void themeBecomesStyleMapKeyedByTheAppsStyleKeys() throws Exception {
        Map<String, Map<String, String>> styleMap = parse(THEME);

        // There are three keys: the selector list adds two and the last rule one. The second rule
        // for the text class adds no new key.
        assertEquals(3, styleMap.size());
        // Keys are looked up through the IMTCSSStyle constants' toString, not by the class names
        // written in the CSS.
        Map<String, String> panel = styleMap.get(IMTCSSStyle.TopFeedBackPanel.toString());
        assertEquals("#FF336699", panel.get("background-color"));
        // The declaration has spaces before its semicolon, and the stored value has none.
        assertEquals("#FFFFFFFF", panel.get("text-color"));
        // text-size is declared only in the text class's own rule, so it does not reach the panel,
        // which shares only the first rule.
        assertFalse(panel.containsKey("text-size"));

        // The second rule set for the same class merges in and its text-color wins.
        Map<String, String> text = styleMap.get(IMTCSSStyle.TopFeedBackText.toString());
        assertEquals("#FF336699", text.get("background-color"));
        assertEquals("#FFFF0000", text.get("text-color"));
        assertEquals("18", text.get("text-size"));
        assertEquals("true", text.get("textAllCaps"));

        assertEquals("Roboto-Medium.ttf",
                styleMap.get(IMTCSSStyle.LanguageTitleView.toString()).get("font-name"));
    }

    @Test
    public void styleUtilsColourATextViewFromTheParsedTheme() throws Exception {
        TextView view = new TextView(RuntimeEnvironment.getApplication());

        new IMTCSSStyleUtils(RuntimeEnvironment.getApplication())
                .applyStyle(view, IMTCSSStyle.TopFeedBackText.toString(), parse(THEME));

        // The later text-color from the merged rules is the one applied to the view.
        assertEquals(Color.parseColor("#FFFF0000"), view.getCurrentTextColor());
        // textAllCaps true is checked through the view's transformation method, which upper-cases
        // "feedback".
        assertEquals("FEEDBACK", view.getTransformationMethod()
                .getTransformation("feedback", view).toString());
    }
}
