// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the package registry does not serve.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Remote Config without a remote: nothing is ever fetched, so the values the app reads are the
 * defaults it sets itself.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * A finished task whose result is false: no fetched values were activated.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /**
     * Nothing was ever set or fetched, so every key gives the library's default string, "".
     */
    public String getString(String key) {
        return "";
    }
}
