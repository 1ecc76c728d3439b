/*
 * Supplies the fixed branding strings the base string provider asks for. Product and company names
 * return the same literal, while every link and address is either null or empty.
 */
package vpn.heaven.racom.two.utils

import com.keepsolid.androidkeepsolidcommon.commonsdk.utils.stringutils.KSStringProvider

class VpnStringProvider : KSStringProvider() {

    /**
     * Nullable overrides return null, while non-null overrides with no value return an empty
     * string.
     */
    override val appShareLink: String?
        get() = null

    override val privacyLink: String
        get() = ""

    override val policyLink: String
        get() = ""

    override val dataUsageLink: String
        get() = ""

    override val ageCertificationLink: String
        get() = ""

    override val appWebsiteLink: String?
        get() = null

    override val downloadsLink: String?
        get() = null

    override val FAQLink: String?
        get() = null

    override val tellFriendLinks: String?
        get() = null

    override val feedbackAddress: String?
        get() = null

    override val productName: String
        get() = "ViewPN"

    override val companyName: String
        get() = "ViewPN"

    override val supportAddress: String
        get() = ""
}
