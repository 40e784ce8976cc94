// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): only the members this app calls.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    boolean asBoolean();

    /** One of FirebaseRemoteConfig.VALUE_SOURCE_STATIC / VALUE_SOURCE_DEFAULT / VALUE_SOURCE_REMOTE. */
    int getSource();
}
