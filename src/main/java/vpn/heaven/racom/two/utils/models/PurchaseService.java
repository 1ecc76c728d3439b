/*
 * Purchase service kinds with lowercase string names. toString gives each constant's name and
 * parse maps a name back, so parse(s.toString()) returns s for every constant.
 */
package vpn.heaven.racom.two.utils.models;

public enum PurchaseService {
    VPN, CHECKLIST_VPN, VPN_SLOT, VPN_IP, VPN_SERVER, UNDEF;

    private static final String VPN_VAL = "vpn";
    private static final String CHECKLIST_VPN_VAL = "checklistvpn";
    private static final String VPN_SLOT_VAL = "vpnslot";
    private static final String VPN_IP_VAL = "vpnip";
    private static final String VPN_SERVER_VAL = "vpnserver";
    private static final String UNDEF_VAL = "undef";

    @Override
    public String toString() {
        switch (this) {
            case VPN:
                return VPN_VAL;
            case CHECKLIST_VPN:
                return CHECKLIST_VPN_VAL;
            case VPN_SLOT:
                return VPN_SLOT_VAL;
            case VPN_IP:
                return VPN_IP_VAL;
            case VPN_SERVER:
                return VPN_SERVER_VAL;
            // Only UNDEF reaches this branch, and it gives "undef".
            default:
                return UNDEF_VAL;
        }
    }

    public static PurchaseService parse(String str) {
        // Lowercasing makes matching case-insensitive, so "VpnIP" becomes "vpnip" and yields
        // VPN_IP; str must be non-null.
        str = str.toLowerCase();
        switch (str) {
            case VPN_VAL:
                return VPN;
            case CHECKLIST_VPN_VAL:
                return CHECKLIST_VPN;
            case VPN_SLOT_VAL:
                return VPN_SLOT;
            case VPN_IP_VAL:
                return VPN_IP;
            case VPN_SERVER_VAL:
                return VPN_SERVER;
            // Any unmatched name, including "undef" itself, yields UNDEF rather than an exception.
            default:
                return UNDEF;
        }
    }

}
