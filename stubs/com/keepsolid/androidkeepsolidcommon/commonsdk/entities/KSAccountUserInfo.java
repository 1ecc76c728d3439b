// Stand-in for the VPN SDK (not served by any registry): see README, "Stand-ins".
package com.keepsolid.androidkeepsolidcommon.commonsdk.entities;

public class KSAccountUserInfo {
    private final String userName;
    private final long registrationDateTime;

    public KSAccountUserInfo(String userName, long registrationDateTime) {
        this.userName = userName;
        this.registrationDateTime = registrationDateTime;
    }

    public String getUserName() {
        return userName;
    }

    /** Milliseconds since the epoch. */
    public long getRegistrationDateTime() {
        return registrationDateTime;
    }
}
