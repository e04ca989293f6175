// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase, not served by Maven
// Central): the service base class a push message and a new registration token are delivered to.
// Nothing connects to Firebase here; whoever delivers a message calls these methods.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
