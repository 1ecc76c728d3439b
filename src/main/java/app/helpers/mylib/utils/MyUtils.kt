/*
 * Helpers with no shared state: a ViewPager extension that reports only the selected page index,
 * and Boolean extensions that run a lambda on a condition. It also has a loader that turns the
 * bundled JSON array into wrapped billing SKU objects, and an animator extension that runs a
 * callback when an animation ends.
 */
package app.helpers.mylib.utils

import android.animation.Animator
import android.view.ViewPropertyAnimator
import androidx.viewpager.widget.ViewPager
import app.helpers.mylib.common.MySkuDetails
import com.android.billingclient.api.SkuDetails
import org.json.JSONArray

// Sample SKU details returned as test purchases
private const val TEST_PURCHASE_JSON = "[{\"skuDetailsToken\":\"AEuhp4LHujQOwqFO6um6OOtmGN2XDtCviDO1VFhKT_2v-w0I2NLjQJKpr1nY4N7qjXWX\",\"productId\":\"premium_4\",\"type\":\"subs\",\"price\":\"99,00 ₽\",\"price_amount_micros\":99000000,\"price_currency_code\":\"RUB\",\"subscriptionPeriod\":\"P1M\",\"freeTrialPeriod\":\"P3D\",\"title\":\"4 (Руководство по хиромантии)\",\"description\":\"milliona rubley\"},{\"skuDetailsToken\":\"AEuhp4KY4KwfWmpvvfKgQCzy-rMllbk0YZj4MdmJWhb0TkwyHhp9PeTMs485U5B_aSVm\",\"productId\":\"premium_5\",\"type\":\"subs\",\"price\":\"149,00\u00a0₽\",\"price_amount_micros\":149000000,\"price_currency_code\":\"RUB\",\"subscriptionPeriod\":\"P3M\",\"freeTrialPeriod\":\"P3D\",\"title\":\"gadfsf (Руководство по хиромантии)\",\"description\":\"qerqwerfa\"},{\"skuDetailsToken\":\"AEuhp4I2bNBlyG2-zlVgaeh68oXehK0qZ3HyBXz3alN1SEd3haMkF_hrvE79EgePItfL\",\"productId\":\"premium_6\",\"type\":\"subs\",\"price\":\"129,00\u00a0₽\",\"price_amount_micros\":129000000,\"price_currency_code\":\"RUB\",\"subscriptionPeriod\":\"P1W\",\"freeTrialPeriod\":\"P3D\",\"title\":\"Podpisky (Руководство по хиромантии)\",\"description\":\"Moi podpisky\"}, "+
        "{\"skuDetailsToken\":\"AEuhp4JOOJdTc2NUuUrAVrCcrUZ9aj79bKKVdVDEETQoPHkax6dgEO0CR3sxb5h1NMFv\",\"productId\":\"premium_6_month\",\"type\":\"subs\",\"price\":\"33,00\u00a0₽\",\"price_amount_micros\":33000000,\"price_currency_code\":\"RUB\",\"subscriptionPeriod\":\"P6M\",\"freeTrialPeriod\":\"P3D\",\"title\":\"Тест на русский в приле (Руководство по хиромантии)\",\"description\":\"Ха-ха не ожидал?\"},{\"skuDetailsToken\":\"AEuhp4IurwH5YPgufSUrQrrX0pMjiIssgwF2F9v52FYNdJRtVJoh67IpT2FKimZF8En6\",\"productId\":\"premium_7\",\"type\":\"subs\",\"price\":\"35,00\u00a0₽\",\"price_amount_micros\":35000000,\"price_currency_code\":\"RUB\",\"subscriptionPeriod\":\"P1Y\",\"freeTrialPeriod\":\"P3D\",\"title\":\"twrgsdfgsdrt (Руководство по хиромантии)\",\"description\":\"fs\"}]"

/**
 * Each call adds one more listener instead of replacing earlier ones, so calling it twice on the
 * same pager makes every page selection invoke both lambdas; scroll and state callbacks do
 * nothing.
 */
fun ViewPager.onPageChanged(numberPage: (Int) -> Unit) {
    this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int,
                                    positionOffset: Float,
                                    positionOffsetPixels: Int) {
        }
        override fun onPageSelected(position: Int) {
            numberPage(position)
        }
    })
}

/**
 * Runs action and returns its value only when the receiver is true; on false the lambda never runs
 * and null comes back, so a null result cannot tell a false receiver from an action that itself
 * returned null.
 */
fun <T> Boolean.isTrueOrNull(action: () -> T? ): T? =
        if (this) action() else null
/**
 * Mirror of isTrueOrNull: the action runs only when the receiver is false.
 */
fun <T> Boolean.isFalseOrNull(action: () -> T? ): T? =
        if (!this) action() else null


fun getTestPurchases(): ArrayList<MySkuDetails> {
        return ArrayList<MySkuDetails>().apply {
                // Any failure while parsing ends the loop silently, so the list holds only the
                // entries added before the error and may be empty.
                try {
                        val jsonArray = JSONArray(TEST_PURCHASE_JSON)
                        val size = jsonArray.length()
                        for (i in 0 until size) {
                                // Each element is turned back into its JSON text because the
                                // SkuDetails constructor takes a JSON string, then wrapped in
                                // MySkuDetails.
                                add(MySkuDetails(SkuDetails(jsonArray.get(i).toString())))
                        }
                } catch (e: Throwable) {
                }
        }
}

private inline fun ViewPropertyAnimator.doOnEnd(
        crossinline function: () -> Unit): ViewPropertyAnimator {
    // setListener replaces any listener already on this animator, so only the latest doOnEnd
    // callback is kept.
    this.setListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
            function()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }
    })
    // Returning the same animator lets the call sit inside a fluent animation chain.
    return this
}
