// Stand-in for the VPN SDK (not served by any registry): see README, "Stand-ins".
package com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities;

public class VPNUProtoConfig {
    private final String protocol;

    public VPNUProtoConfig(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return protocol;
    }
}
