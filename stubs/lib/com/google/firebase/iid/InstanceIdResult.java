/* Part of the plain stand-in for Firebase Instance ID (see FirebaseInstanceId). */
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getId();

    String getToken();
}
