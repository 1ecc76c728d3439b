// Stand-in for Firebase remote config (not served by any registry): see README, "Stand-ins".
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    /** A key with no value, active or default, reads as the empty string. */
    public String asString() {
        return value == null ? "" : value;
    }
}
