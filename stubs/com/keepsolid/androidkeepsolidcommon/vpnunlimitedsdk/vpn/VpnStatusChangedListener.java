// Stand-in for the VPN SDK (not served by any registry): see README, "Stand-ins".
package com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.vpn;

import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus;

public interface VpnStatusChangedListener {
    void onStatusChanged(VpnStatus status);
}
