/*
 * Checks that RequestSigner gives the same signature for the same path, secret and timestamp, a
 * different one when the secret or timestamp changes, and echoes the timestamp back.
 */
package com.cyvenia.mintegrate.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {

    @Test
    public void signatureDependsOnPathTimeAndSecretAndIsUrlSafe() {
        RequestSigner signer = new RequestSigner();
        String path = "/mintegrate/validate/v4";
        RequestSigner.SignedParams first = signer.sign(path, "secret", "1700000000000");
        // A second signer gives the same result, so the signature does not depend on the signer
        // instance.
        RequestSigner.SignedParams again = new RequestSigner().sign(path, "secret", "1700000000000");

        assertEquals(first.getSignature(), again.getSignature());
        assertEquals("1700000000000", first.getTimestamp());
        assertNotEquals(first.getSignature(), signer.sign(path, "other", "1700000000000").getSignature());
        assertNotEquals(first.getSignature(), signer.sign(path, "secret", "1700000000001").getSignature());
        // 64 lowercase hex characters, 32 bytes, with no character that needs escaping in a URL.
        assertTrue(first.getSignature().matches("[0-9a-f]{64}"));
    }
}
