/*
 * Subscribes the device to each FCM topic in TOPICS, with every name prefixed by "/topics/". Any
 * exception during subscription is swallowed. After that it sends the local broadcast
 * "GalvedexNfcFirebaseRegistrationComplete" whether or not the subscription succeeded, so
 * receivers learn that the attempt has ended.
 */
package eus.ctb.barikapp.fcm;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessaging;

public class FcmRegistrationIntentService extends IntentService {

    private static final String[] TOPICS = {"global","oppend"};

    public FcmRegistrationIntentService() {
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        try {
           for (String topic : TOPICS) {
               FirebaseMessaging.getInstance().subscribeToTopic("/topics/" + topic);
            }

        } catch (Exception ex) {
            // Ignore failing registrations
        }

        // Sent after the try block, so listeners are told even when a subscription threw.
        Intent registrationComplete = new Intent("GalvedexNfcFirebaseRegistrationComplete");
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

}
