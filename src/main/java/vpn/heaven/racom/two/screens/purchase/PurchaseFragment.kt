package vpn.heaven.racom.two.screens.purchase

/**
 * Type flags with values 0 and 1; the two must stay distinct.
 */
const val TYPE_SIGN_IN = 0
const val TYPE_VPN = 1
