/*
 * A plain stand-in for Firebase's messaging service: an Android Service whose onMessageReceived a
 * push delivers. Here pushes come only from whoever starts the service's handler with a
 * RemoteMessage (tests), since Google's push service can't be had.
 */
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
