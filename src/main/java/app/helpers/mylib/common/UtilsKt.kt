/*
 * Provides top-level helpers exposed to Java under the class name UtilsKt. A ViewPager extension
 * forwards the index of each selected page to a callback. A builder parses a fixed JSON array and
 * wraps each element as a SkuDetails inside MySkuDetails. The two helpers share no state and may
 * be called in any order.
 */
@file:JvmName("UtilsKt")

package app.helpers.mylib.common

import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.SkuDetails
import org.json.JSONArray

/**
 * JSON array in which each element is one SkuDetails JSON object, read by getTestPurchases.
 */
private const val TEST_PURCHASE_JSON = "[{\"skuDetailsToken\":\"AEuhp4LHujQOwqFO6um6OOtmGN2XDtCviDO1VFhKT_2v-w0I2NLjQJKpr1nY4N7qjXWX\",\"productId\":\"premium_4\",\"type\":\"subs\",\"price\":\"99,00 ₽\",\"price_amount_micros\":99000000,\"price_currency_code\":\"RUB\",\"subscriptionPeriod\":\"P1M\",\"freeTrialPeriod\":\"P3D\",\"title\":\"4 (Руководство по хиромантии)\",\"description\":\"milliona rubley\"},{\"skuDetailsToken\":\"AEuhp4KY4KwfWmpvvfKgQCzy-rMllbk0YZj4MdmJWhb0TkwyHhp9PeTMs485U5B_aSVm\",\"productId\":\"premium_5\",\"type\":\"subs\",\"price\":\"149,00\u00a0₽\",\"price_amount_micros\":149000000,\"price_currency_code\":\"RUB\",\"subscriptionPeriod\":\"P3M\",\"freeTrialPeriod\":\"P3D\",\"title\":\"gadfsf (Руководство по хиромантии)\",\"description\":\"qerqwerfa\"},{\"skuDetailsToken\":\"AEuhp4I2bNBlyG2-zlVgaeh68oXehK0qZ3HyBXz3alN1SEd3haMkF_hrvE79EgePItfL\",\"productId\":\"premium_6\",\"type\":\"subs\",\"price\":\"129,00\u00a0₽\",\"price_amount_micros\":129000000,\"price_currency_code\":\"RUB\",\"subscriptionPeriod\":\"P1W\",\"freeTrialPeriod\":\"P3D\",\"title\":\"Podpisky (Руководство по хиромантии)\",\"description\":\"Moi podpisky\"}, {\"skuDetailsToken\":\"AEuhp4JOOJdTc2NUuUrAVrCcrUZ9aj79bKKVdVDEETQoPHkax6dgEO0CR3sxb5h1NMFv\",\"productId\":\"premium_6_month\",\"type\":\"subs\",\"price\":\"33,00\u00a0₽\",\"price_amount_micros\":33000000,\"price_currency_code\":\"RUB\",\"subscriptionPeriod\":\"P6M\",\"freeTrialPeriod\":\"P3D\",\"title\":\"Тест на русский в приле (Руководство по хиромантии)\",\"description\":\"Ха-ха не ожидал?\"},{\"skuDetailsToken\":\"AEuhp4IurwH5YPgufSUrQrrX0pMjiIssgwF2F9v52FYNdJRtVJoh67IpT2FKimZF8En6\",\"productId\":\"premium_7\",\"type\":\"subs\",\"price\":\"35,00\u00a0₽\",\"price_amount_micros\":35000000,\"price_currency_code\":\"RUB\",\"subscriptionPeriod\":\"P1Y\",\"freeTrialPeriod\":\"P3D\",\"title\":\"twrgsdfgsdrt (Руководство по хиромантии)\",\"description\":\"fs\"}]"


/**
 * Each call registers a new listener, and this code never removes it, so calling it twice runs the
 * callback twice per selection.
 */
fun ViewPager.onPageChanged(numberPage: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        // Only selection reaches the callback, with the page's zero-based position; scroll and
        // state changes are ignored.
        override fun onPageSelected(position: Int) {
            numberPage(position)
        }
    })

}


// Builds SKU details from the bundled test JSON; on a parse error returns what was read so far.
fun getTestPurchases() : ArrayList<MySkuDetails>{

    val list = ArrayList<MySkuDetails>()

    // Catching Throwable also traps Errors, so no failure escapes. For example, if the element at
    // index 2 fails, the list keeps the two items added before it.
    try {
        JSONArray(TEST_PURCHASE_JSON).also {
            for (i in 0 until it.length())
                // it[i] yields a JSONObject whose toString gives its JSON text; the SkuDetails
                // constructor parses that text.
                list.add(MySkuDetails(SkuDetails(it[i].toString())))
        }
    } catch (e:Throwable){}

    return list
}
