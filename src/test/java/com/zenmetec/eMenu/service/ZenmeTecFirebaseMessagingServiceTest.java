/*
 * Robolectric tests that drive the messaging service's callbacks directly: one checks that a push
 * message carrying a sale number ends in a QR-code payment broadcast, the other that a new token
 * is stored where the app reads it.
 */
package com.zenmetec.eMenu.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.zenmetec.eMenu.EmenuApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ZenmeTecFirebaseMessagingServiceTest {

    /**
     * Counts the payment broadcasts received; JUnit makes a new instance per test, so it starts at
     * zero.
     */
    private int payments;

    @Test
    public void aPushMessageBecomesTheQrCodePaymentBroadcast() {
        // Registered the way FragmentPaymentQRCode and FragmentMintPayment register theirs.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zenmetec.eMenu.QRCODE_PAYMENT");
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                payments++;
            }
        }, intentFilter, "com.zenmetec.eMenu.permission.QRCODE_PAYMENT", null);

        ZenmeTecFirebaseMessagingService service = Robolectric.setupService(ZenmeTecFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("sales_no", "S-1001")));
        // Broadcasts are delivered through the main looper, so it must run before the assertion or
        // onReceive would not yet have counted.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one broadcast per message.
        assertEquals(1, payments);
    }

    @Test
    public void aNewTokenIsTheOneTheDeviceRegistersWith() {
        ZenmeTecFirebaseMessagingService service = Robolectric.setupService(ZenmeTecFirebaseMessagingService.class);
        service.onNewToken("token-42");

        // The token is read back through the app's static getter.
        assertEquals("token-42", EmenuApp.getFCMToken());
    }
}
