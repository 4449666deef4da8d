// Stand-in for Firebase Remote Config, which no registry reached here serves. Nothing is fetched
// here, so no key has a value and getBoolean answers false, as the real one does then.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        return false;
    }
}
