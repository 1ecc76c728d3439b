/*
 * Builder that collects analytics back ends, an organic link and a debug flag, then turns them
 * into a Tracker. The setters return this so they can be chained, and build must come last. It
 * builds each collected back end, hands the list to a TrackerManager, and falls back to an
 * EmptyTrackManager if anything throws.
 */
package app.helpers.mylib.analytics.main

import android.app.Application

import app.global.library.analytics.component.EmptyTrackManager
import app.global.library.common.Logger
import app.helpers.mylib.analytics.base.BaseAnalytics
import app.helpers.mylib.analytics.employees.FacebookGlobal
import app.helpers.mylib.analytics.tracker.Tracker
import app.helpers.mylib.analytics.tracker.TrackerManager
import app.helpers.mylib.common.Preference
import app.helpers.mylib.common.SupportAnalytics

class GlobalAnalytics(application: Application) {
    private var application: Application = application

    init {
        // Preference is initialised during construction, before addLibrary can create any back
        // end.
        Preference.init(application)
    }

    private var trackerManager: TrackerManager? = null

    private val myAllAnalytics: MutableList<BaseAnalytics> = mutableListOf()

    private var isDebug = false
    private var organicLink = ""

    fun addLibrary(support: SupportAnalytics): GlobalAnalytics {
        // Only FACEBOOK adds a back end and any other value is ignored, so calling this twice with
        // FACEBOOK adds two entries.
        when (support) {
            SupportAnalytics.FACEBOOK -> {
                myAllAnalytics.add(FacebookGlobal.create(application))
            }
            else -> {
            }
        }
        return this
    }

    fun addOrganicLink(string:String):GlobalAnalytics {
        this.organicLink = string
        return this
    }

    fun isDebuggable(isDebug: Boolean = true): GlobalAnalytics {
        this.isDebug = isDebug
        return this
    }

    fun build(): Tracker {
        return try {
            Logger.setDebug(isDebug)
            //Build all added analytics
            myAllAnalytics.forEach {
                it.build()
            }
            trackerManager = TrackerManager(application, myAllAnalytics)
            trackerManager?.addOrganicLink(organicLink)
            Logger.d(this, "Build success: All Analytics created")
            trackerManager ?: EmptyTrackManager()
        } catch (err: Throwable) {
            err.printStackTrace()
            Logger.d(this, "Build failed: ${err.message}")
            EmptyTrackManager()
        }
    }
}
