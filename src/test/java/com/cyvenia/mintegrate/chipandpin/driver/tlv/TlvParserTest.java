/*
 * Checks that TlvParser turns a constructed E1 template into its tag, its encoding and a flat list
 * of tag and value hex strings.
 */
package com.cyvenia.mintegrate.chipandpin.driver.tlv;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TlvParserTest {

    @Test
    public void templateRepliesParseIntoTagValuePairs() {
        TlvParser parser = new TlvParser();
        // E1 template holding serial number 9F1E "123" and config file name DF0D "OS"
        parser.setHexData("E10B9F1E03313233DF0D024F53");
        parser.parse();
        TlvResult result = parser.getResult();
        assertEquals(TlvResult.TagNumber.E1, result.getTagNumber());
        assertEquals(TlvResult.Encoding.CONSTRUCTED_DATA_OBJECT, result.getEncoding());
        // E1 length 0x0B = 11 bytes: 9F1E 03 313233 is 6 and DF0D 02 4F53 is 5; the template's tag
        // and whole value come first, then each inner tag and value.
        assertEquals(Arrays.asList("E1", "9F1E03313233DF0D024F53",
                "9F1E", "313233", "DF0D", "4F53"), result.getEntries());
    }
}
