/*
 * Groups an account's email, password, status, user info and nullable last configured server;
 * every field except email is var, so holders update it in place rather than copying.
 */
package vpn.heaven.racom.two.utils.models

import com.keepsolid.androidkeepsolidcommon.commonsdk.entities.KSAccountStatus
import com.keepsolid.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer

data class CurrentUser(
    internal val email: String,
    internal var password: String,
    internal var accountStatus: KSAccountStatus,
    internal var ksUserInfo: KSAccountUserInfo,
    internal var lastConfiguredServer: VPNUServer?
)
