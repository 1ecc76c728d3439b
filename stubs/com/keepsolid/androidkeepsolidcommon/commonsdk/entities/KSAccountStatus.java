// Stand-in for the VPN SDK (not served by any registry): see README, "Stand-ins".
package com.keepsolid.androidkeepsolidcommon.commonsdk.entities;

import java.util.List;

public class KSAccountStatus {
    private final List<String> availableProtocol;
    private final boolean expired;
    private final String realIP;
    private final String serverIP;
    private final String timeLeftString;

    public KSAccountStatus(List<String> availableProtocol, boolean expired, String realIP,
                           String serverIP, String timeLeftString) {
        this.availableProtocol = availableProtocol;
        this.expired = expired;
        this.realIP = realIP;
        this.serverIP = serverIP;
        this.timeLeftString = timeLeftString;
    }

    public List<String> getAvailableProtocol() {
        return availableProtocol;
    }

    public boolean isExpired() {
        return expired;
    }

    public String getRealIP() {
        return realIP;
    }

    /** The connected server's address; null while no tunnel is up. */
    public String getServerIP() {
        return serverIP;
    }

    public String getTimeLeftString() {
        return timeLeftString;
    }
}
