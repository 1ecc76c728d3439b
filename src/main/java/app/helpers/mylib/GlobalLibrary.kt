/*
 * Holds process-wide tracker and billing instances, which start as empty implementations, and
 * declares the fluent builder that sets the library up. newBuilder binds billing to the
 * application and returns a GlobalBuilder, on which callers chain setup calls and finish with
 * build.
 */
package app.helpers.mylib

import android.app.Application

import app.global.library.analytics.component.EmptyTrackManager
import app.helpers.mylib.analytics.tracker.Tracker
import app.helpers.mylib.billing.BaseBilling
import app.helpers.mylib.billing.EmptyBilling
import app.helpers.mylib.billing.GlobalBilling
import app.helpers.mylib.common.BillingType
import app.helpers.mylib.common.SupportAnalytics
import app.helpers.mylib.utils.GlobalBuilder

class GlobalLibrary {

    companion object {

        var tracker: Tracker = EmptyTrackManager()
        var billing: BaseBilling = EmptyBilling()

        fun newBuilder(app: Application): BaseBuilder {
            // Billing is replaced as soon as a builder is created, before build is called.
            billing = GlobalBilling(app)
            return GlobalBuilder(app)
        }


    }

    interface BaseBuilder {
        fun initAnalytics(organicLink: String, analytics: SupportAnalytics): BaseBuilder
        fun initBilling(vararg skuIds: String): BaseBuilder
        fun initBilling(firebaseConfigEnable: Boolean = true): BaseBuilder
        fun setModePurchase(type: BillingType = BillingType.SUBSCRIBE): BaseBuilder
        fun isDebuggable(): BaseBuilder
        fun build()
    }


}
