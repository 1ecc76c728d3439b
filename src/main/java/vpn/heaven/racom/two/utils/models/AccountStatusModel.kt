/*
 * Immutable value holding account connection state: real and optional virtual IP, server, enabled
 * flag, time left and expiry.
 */
package vpn.heaven.racom.two.utils.models

import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer

data class AccountStatusModel(
    val realIP: String,
    val virtualIP: String? = "",
    val server: VPNUServer? = null,
    val isConnectionEnabled: Boolean,
    val timeLeft: String,
    val expired: Boolean
)
