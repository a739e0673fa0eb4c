/*
 * A small replacement for Firebase Crashlytics (com.google.firebase.crashlytics), written from this
 * project's calls. Nothing is sent anywhere: while collection is enabled, recorded exceptions are
 * written to the Android log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (throwable != null && collectionEnabled) {
            Log.w(TAG, "non-fatal exception", throwable);
        }
    }
}
