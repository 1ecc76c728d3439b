/*
 * Adds deeplink state for implementations: a flag and the query map they fill.
 */
package app.helpers.mylib.analytics.base

import java.util.HashMap

abstract class BaseAnalytics : Analytics {

    var enableDeeplink = false
    val deepLinkBody = HashMap<String,String>()

    abstract val isMainOrganicAnalytics: Boolean
}
