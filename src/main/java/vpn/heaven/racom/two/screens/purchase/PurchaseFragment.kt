/*
 * Shows the subscription screen and drives it from billing events. onViewCreated sets the header
 * and the back or restore controls by host activity, then registers a billing listener. A
 * product-details event sets the weekly trial header and hands the products to the view model. Its
 * purchases LiveData then posts them one at a time, and each is bound to the layout tagged
 * purchaseItem plus its index, animated and made to open the purchase dialog. A success event
 * sends the purchase to the backend and then either advances sign-in or shows the VPN fragment,
 * depending on the host activity.
 */
package vpn.heaven.racom.two.screens.purchase

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.common.DatePurchase
import app.helpers.mylib.common.GraphUtils
import app.helpers.mylib.common.MySkuDetails
import app.helpers.mylib.common.Preference
import app.helpers.mylib.common.PurchaseDetailsEventMessage
import app.helpers.mylib.common.SuccessEventMessage
import app.helpers.mylib.utils.EventAnalytics

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.base.BaseFragment
import vpn.heaven.racom.two.base.IOnBackPressed
import vpn.heaven.racom.two.screens.auth.SignInActivity
import vpn.heaven.racom.two.screens.vpn.VpnActivity
import vpn.heaven.racom.two.screens.vpn.VpnFragment
import vpn.heaven.racom.two.utils.SharedPrefManager

/**
 * Values of typePurchase: TYPE_SIGN_IN hides the back controls and shows restore, and TYPE_VPN
 * does the reverse.
 */
const val TYPE_SIGN_IN = 0
const val TYPE_VPN = 1

class PurchaseFragment @Inject constructor() : BaseFragment(), IOnBackPressed {
    private var lastSelectedClick: View? = null
    /**
     * Created on first use; context!! throws if first read while the fragment is detached.
     */
    private val sharedPrefManager: SharedPrefManager by lazy { SharedPrefManager(context!!) }
    /**
     * Typing is decided by the host activity: TYPE_SIGN_IN under SignInActivity (onboarding),
     * TYPE_VPN anywhere else. It is read once and cached for the fragment's life.
     */
    private val typePurchase by lazy { if (activity is SignInActivity) TYPE_SIGN_IN else TYPE_VPN }
    lateinit var model: PurchaseViewModel
    /**
     * Grows by 100 ms for every animated row, so later rows bounce longer: the first row gets 500
     * ms, the second 600 ms. Nothing here resets it, so each new product event keeps lengthening
     * it.
     */
    var durationAnim: Long = 400

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment rather than the activity, so it is a separate instance from
        // SignInActivity.modelPurchase.
        model = ViewModelProviders.of(this, viewModelFactory).get(PurchaseViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_purchase, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GlobalLibrary.tracker.trackEvent(EventAnalytics.START_SUBSCRIPTION_SHOWN.name)
        if (typePurchase == TYPE_SIGN_IN) {
            view.findViewById<ImageView>(R.id.btnBackPurchase).visibility = View.INVISIBLE
            view.findViewById<TextView>(R.id.tv_back_purchase).visibility = View.INVISIBLE
            view.findViewById<TextView>(R.id.btnRestorePurchase).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.btnBackPurchase).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_back_purchase).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.btnRestorePurchase).visibility = View.INVISIBLE
            // Only the VPN variant replaces the header text; the sign-in variant keeps the
            // layout's own text.
            view.findViewById<TextView>(R.id.tvHeader).text = "Change\nsubscription plan !"
        }
        // subscribe() looks up views through requireView(), so it has to run here, after the view
        // exists, and not in onCreate.
        subscribe()
        model.subscribe()
    }

    private fun subscribe() {
        GlobalLibrary.billing.addListener { event ->
            when (event) {
                is PurchaseDetailsEventMessage -> {
                    // Only the first product with WEEK duration supplies the price shown in the
                    // trial header.
                    event.bundle?.firstOrNull { it.duration == DatePurchase.WEEK }.let {
                        requireView().findViewById<TextView>(R.id.tvHeaderPurchase)?.text = "${it?.priceWithCurrency} after free trial"
                    }
                    // The unsorted list goes to the view model, which orders it and posts the
                    // rows.
                    model.updatePurchase(event.bundle)
                }
                is SuccessEventMessage -> {
                    // Launched on the main dispatcher so that Toasts and fragment changes are
                    // allowed; the network work inside switches to IO in the view model.
                    CoroutineScope(Dispatchers.Main).launch {
                        val activity = activity as? SignInActivity
                        if (activity != null) {
                            // Returns the user already held by ksApi, saving it and possibly
                            // marking the trial finished along the way.
                            val data = model.createOrGetUser()
                            if (data == null)
                                Toast.makeText(context, "Couldn't create user", Toast.LENGTH_SHORT).show()
                            else {
                                // The error callback is invoked from the IO dispatcher, which is
                                // why the Toast is posted with runOnUiThread.
                                model.sendPurchaseToKSAPI(event.bundle) {
                                    this@PurchaseFragment.activity?.runOnUiThread {
                                        Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                                    }
                                }
                                // Reached only after the suspend send has returned; a failed send
                                // shows a toast but does not stop this step.
                                activity.modelSignIn?.onNextBtnClick()
                            }
                        }
                        // Under SignInActivity this cast fails and the coroutine ends here; under
                        // VpnActivity the sign-in branch above was skipped.
                        val vpnActivity = this@PurchaseFragment.activity as? VpnActivity ?: return@launch
                        model.sendPurchaseToKSAPI(event.bundle) {
                            this@PurchaseFragment.activity?.runOnUiThread {
                                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                            }
                        }
                        // Shows the VPN fragment after the send returns, whether or not validation
                        // succeeded.
                        showFragment(VpnFragment::class.java.simpleName)
                    }
                }
            }
        }
        // Each emission is a pair of row index and product; the index selects the layout tagged
        // purchaseItem0, purchaseItem1 and so on, and an index with no matching tag is skipped.
        model.purchases.observe(this, Observer { (type, item) ->
            view?.findViewWithTag<ConstraintLayout>("purchaseItem$type")?.let {
                createViewPurchase(it, item)
            }
        })
        // Back sends false to showLoginNow and restore below sends true; both log the same skip
        // event and then pop this fragment.
        requireView().findViewById<ImageView>(R.id.btnBackPurchase)?.setOnClickListener {
            GlobalLibrary.tracker.trackEvent(EventAnalytics.CLICK_SKIP_ONBOARDING_BUTTON.name)
            (activity as? SignInActivity)?.modelSignIn?.showLoginNow?.postValue(false)
            closeFragment()
        }
        requireView().findViewById<TextView>(R.id.btnRestorePurchase)?.setOnClickListener {
            GlobalLibrary.tracker.trackEvent(EventAnalytics.CLICK_SKIP_ONBOARDING_BUTTON.name)
            (activity as? SignInActivity)?.modelSignIn?.showLoginNow?.postValue(true)
            closeFragment()
        }
    }



    private fun alreadyHavePurchase(bundle: List<String>?) {
        if (typePurchase != 0 || bundle == null)
            return
        CoroutineScope(Dispatchers.Main).launch {
            (activity as? SignInActivity)?.modelSignIn?.onTryDemo()
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_purchase
    }

    private fun closeFragment() {
        // Pops the back stack of the manager holding this fragment; with an empty stack nothing
        // happens.
        fragmentManager?.popBackStack()
    }

    /**
     * The parameter typePurchase shadows the fragment's typePurchase property here and in
     * animShowPurchaseButton.
     */
    private fun createViewPurchase(view: ConstraintLayout, typePurchase: MySkuDetails) {
        animShowPurchaseButton(view, typePurchase)
        view.findViewWithTag<TextView>("tvDurationPurchase")?.text = typePurchase.getDurationFormat()
        view.findViewWithTag<TextView>("tvPrice")?.text = typePurchase.priceWithCurrency
        // The price text takes half the row width, which is 0 if the row has not been laid out
        // yet.
        view.findViewWithTag<TextView>("tvPrice")?.width = view.width / 2
        view.setOnClickListener {
            GlobalLibrary.tracker.trackEvent(EventAnalytics.CLICK_ITEM_PURCHASE_BUTTON.name, "name" to typePurchase.name, "cost" to typePurchase.priceWithCurrency)
            // The dialog is opened for the tapped product's name.
            GlobalLibrary.billing.showPurchaseBottomDialog(activity, typePurchase.name)
            lastSelectedClick = it

        }
    }

    private fun animShowPurchaseButton(view: ConstraintLayout, typePurchase: MySkuDetails) {
        // the last purchased plan gets the full-width button and white text
        val end = if (Preference.lastPurchase() == typePurchase.name) view.width.also { view.findViewWithTag<TextView>("tvDurationPurchase")?.setTextColor(Color.WHITE) } else (60 + (view.width / 2)).also { view.findViewWithTag<TextView>("tvDurationPurchase").setTextColor(Color.parseColor("#68808C"))  }
        durationAnim += 100
        val params = view.findViewWithTag<LinearLayout>("button")?.layoutParams
        // Example on a 600 px row: a plan that is not the last purchase animates from 40 dp (in
        // pixels) to 60 + 300 = 360 px, while the last purchased plan grows to the full 600 px.
        ValueAnimator.ofInt(GraphUtils.convertDpToPixel(40f).toInt(), end).apply {
            interpolator = BounceInterpolator()
            // Assigning layoutParams again on each frame makes the button request a layout with
            // the new width.
            addUpdateListener { animation ->
                params?.width = animation.animatedValue as Int
                view.findViewWithTag<LinearLayout>("button")?.layoutParams = params
            }
            duration = durationAnim
            start()
        }
    }

    override fun onBackPressed(): Boolean = true

}
