// Stand-in for the push-messaging library's service (not served by Maven Central): an Android
// Service that receives push messages through onMessageReceived; nothing delivers them here but
// the code that calls it (a test).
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
