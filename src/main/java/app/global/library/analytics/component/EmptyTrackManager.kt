/*
 * A do-nothing Tracker that can stand where a working one would go: each of its four calls drops
 * its arguments and only logs a note, which prints only when Logger debug mode is on.
 */
package app.global.library.analytics.component

import app.global.library.common.Logger
import app.helpers.mylib.analytics.tracker.Tracker
import kotlin.Pair

class EmptyTrackManager : Tracker {
    override fun trackPurchase(orderID: String, applicationId: String) {
        Logger.d(this, "Tracker is't initialized")
    }

    override fun addOrganicLink(organicLink: String) {
        Logger.d(this, "Tracker is't initialized")
    }

    override fun trackDeepLink() {
        Logger.d(this, "Tracker is't initialized")
    }

    override fun trackEvent(eventName: String, vararg pair: Pair<String, String>) {
        Logger.d(this, "Tracker is't initialized")
    }
}
