// Stand-in for the VPN SDK (not served by any registry): see README, "Stand-ins".
package com.keepsolid.androidkeepsolidcommon.commonsdk.utils.stringutils

/** The texts and links that the SDK shows on the app's behalf; the app supplies them. */
abstract class KSStringProvider {
    abstract val appShareLink: String?
    abstract val privacyLink: String
    abstract val policyLink: String
    abstract val dataUsageLink: String
    abstract val ageCertificationLink: String
    abstract val appWebsiteLink: String?
    abstract val downloadsLink: String?
    abstract val FAQLink: String?
    abstract val tellFriendLinks: String?
    abstract val feedbackAddress: String?
    abstract val productName: String
    abstract val companyName: String
    abstract val supportAddress: String
}
