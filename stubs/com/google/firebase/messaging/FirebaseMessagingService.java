// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, which is not served here:
// a plain Service whose callbacks do nothing; the host hands it a token or a message by a direct call.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
