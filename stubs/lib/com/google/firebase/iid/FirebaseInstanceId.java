/*
 * A plain stand-in for Firebase Instance ID (push tokens need Google's push service, which can't be
 * had here, and the served package needs a Firebase project that this app doesn't ship). It hands
 * out no token: getToken() answers null and getInstanceId() fails, as on a device that has none yet.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
