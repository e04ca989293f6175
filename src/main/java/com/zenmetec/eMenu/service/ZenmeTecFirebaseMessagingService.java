package com.zenmetec.eMenu.service;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenmetec.eMenu.EmenuApp;
import com.zenmetec.eMenu.common.Constants;

/**
 * Keeps the push token the device registers with (EmenuApp.getFCMToken()) and turns a push
 * message, which the server sends when a QR code payment is done, into the QRCODE_PAYMENT
 * broadcast the payment screens wait for.
 */
public class ZenmeTecFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "ZenmeTecFirebaseMsg";

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "FCM Token :" + token);
        EmenuApp.getSharedPreferences().edit().putString(Constants.KEY_TOKEN, token).apply();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "Message data: " + remoteMessage.getData());
        Intent intent = new Intent(Constants.QRCODE_PAYMENT);
        intent.setPackage(getPackageName());
        sendBroadcast(intent, Constants.QRCODE_PAYMENT_PERMISSION);
    }
}
