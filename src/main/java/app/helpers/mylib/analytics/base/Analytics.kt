package app.helpers.mylib.analytics.base

import app.helpers.mylib.analytics.api.TrackerService

interface Analytics {

    fun build()

    /**
     * Each pair is one event parameter; with no pairs, the event is logged by name only.
     */
    fun trackEvent(eventName: String, vararg pair: Pair<String, String>)

    suspend fun checkDeep(idAdvMobID: String, organicLink: String)

    /**
     * The result is whatever the tracker returns, as text, or null when it returns nothing.
     */
    suspend fun getInstallId(trackerApi: TrackerService): String?
}
