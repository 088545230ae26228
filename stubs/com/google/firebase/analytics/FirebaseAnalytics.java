// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which the package registry does not serve.
package com.google.firebase.analytics;

import android.content.Context;

/** Only the instance lookup; it records nothing. */
public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
