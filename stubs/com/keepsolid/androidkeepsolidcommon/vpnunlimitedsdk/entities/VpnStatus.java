// Stand-in for the VPN SDK (not served by any registry): see README, "Stand-ins".
package com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities;

/** Tunnel state codes: 1 disconnected, 2 connecting, 7 connected. */
public class VpnStatus {
    private final int statusCode;

    public VpnStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
