/*
 * Runs the settings screen. onCreate obtains the view model; onCreateView then inflates the
 * data-bound layout, wires click listeners and LiveData observers to the view's lifecycle, and
 * asks the view model to start its own subscriptions. The purchase, about, support, create-account
 * and share buttons each log an analytics event by its enum name before acting. Their actions
 * either swap in another fragment through showFragment or start an outside activity. Text posted
 * by the view model is shown as a toast or as an error dialog, depending on its content.
 */
package vpn.heaven.racom.two.screens.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.utils.EventAnalytics

import java.util.Locale

import javax.inject.Inject

import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.base.BaseFragment
import vpn.heaven.racom.two.base.IOnBackPressed
import vpn.heaven.racom.two.databinding.FragmentSettingsBinding
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment
import vpn.heaven.racom.two.screens.vpn.VpnFragment
import vpn.heaven.racom.two.utils.NavigationManager
import vpn.heaven.racom.two.utils.SharedPrefManager
import vpn.heaven.racom.two.utils.ShowMsgManager
import vpn.heaven.racom.two.utils.startBrowser

class SettingsFragment @Inject constructor(): BaseFragment(), IOnBackPressed {

    override fun getLayoutRes() = R.layout.fragment_settings

    private lateinit var binding: FragmentSettingsBinding
    private lateinit var model: SettingsViewModel
    private var logoutDialog: AlertDialog? = null
    /**
     * Created on first use, which happens in subscribe during onCreateView; context!! throws if
     * the fragment is not attached at that moment.
     */
    private val sharedPrefManager by lazy { SharedPrefManager(context!!) }
    private var isChangePasswordOnScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtained in onCreate so it already exists when onCreateView binds it; the provider is
        // keyed to this fragment, so the same instance survives configuration changes.
        model = ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        binding.model = model
        // Lets binding expressions observe LiveData on the model, and stops those updates when the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        subscribe()
        // Runs on every view creation, so one view model instance can receive subscribe more than
        // once while the fragment lives.
        model.subscribe()
        return binding.getRoot()
    }

    private fun subscribe() {

        // A null value counts as false and hides the progress dialog.
        // Observers live as long as this view, so a recreated view does not add a second set.
        model.isNeedShowProgressBarLiveData.observe(viewLifecycleOwner, Observer { aBoolean ->
            if (aBoolean != null && aBoolean) {
                showProgressbarDialog()
            } else {
                hideProgressbarDialog()
            }
        })

        binding.apply {

            settingsClose.setOnClickListener {
                onBackPressed()
            }

            this@SettingsFragment.model.currentUser.observe(viewLifecycleOwner, Observer { currentUser ->
                currentUser.accountStatus
            })

            settingsPurchaseClicker.setOnClickListener {
                GlobalLibrary.tracker.trackEvent(EventAnalytics.CLICK_SETTINGS_PURCHASE_BUTTON.name)
                showPurchase()
            }

            settingsAboutUsClicker.setOnClickListener {
                GlobalLibrary.tracker.trackEvent(EventAnalytics.CLICK_SETTINGS_ABOUT_BUTTON.name)
                this@SettingsFragment.startBrowser("http://company.example")
            }

            settingsSupportClicker.setOnClickListener {
                GlobalLibrary.tracker.trackEvent(EventAnalytics.CLICK_SETTINGS_SUPPORT_BUTTON.name)
                showEmailScreen()
            }

            // Only a demo account can be turned into a real one.
            settingsCreateAccount.visibility = if (sharedPrefManager.isFakeAccount()) View.VISIBLE else View.GONE
            settingsCreateAccount.setOnClickListener {
                GlobalLibrary.tracker.trackEvent(EventAnalytics.CLICK_SETTINGS_CREATE_ACCOUNT_BUTTON.name)
                migrateAccount()
            }

            settingsShareVpn.setOnClickListener {
                GlobalLibrary.tracker.trackEvent(EventAnalytics.CLICK_SETTINGS_SHARE_BUTTON.name)
                val myIntent = Intent()
                myIntent.action = Intent.ACTION_SEND
                // The package name comes from the hosting activity; if the activity is null,
                // string concatenation inserts the text null instead.
                val shareMessage = "https://play.google.com/store/apps/details?id=" + activity?.packageName
                myIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                myIntent.type = "text/plain"
                // A null title leaves the chooser with its default heading.
                val shareIntent = Intent.createChooser(myIntent, null)
                startActivity(shareIntent)
            }
        }

        // Text equal to the localized R.string.done gets a short toast, and any other text gets an
        // error dialog with an OK button. For example, the view model posting the done string
        // shows a toast, while posting a failure message opens a dialog.
        model.showAlertTextLiveData.observe(viewLifecycleOwner, Observer<String> { text ->
            if (text == null) return@Observer
            hideKeyboard()
            if (text == activity!!.getString(R.string.done)) {
                ShowMsgManager.showShortToast(activity!!, text)
            } else {
                ShowMsgManager.showAlertDialog(activity!!, activity!!.getString(R.string.error), text, activity!!.getString(R.string.btn_ok_title)).show()
            }
        })
    }

    private fun migrateAccount() {
        // The order matters here: migrate mode is stored in the model first, then settings is
        // replaced by the VPN screen through onBackPressed, and only after that is the sign-in
        // activity opened.
        model.setMigrateMode()
        onBackPressed()
        NavigationManager.openSignInActivity(context!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun showPurchase() {
        showFragment(PurchaseFragment::class.java.simpleName)
    }

    private fun showEmailScreen() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // This MIME type limits the chooser to apps that declare they handle this email item type.
        intent.type = "vnd.android.cursor.item/email"

        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@vpnapp.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, activity!!.getString(R.string.email_subject))
        intent.putExtra(Intent.EXTRA_TEXT, getSupportEmailBody())
        // If no app resolves the intent, startActivity throws. The catch turns that into a long
        // toast instead of a crash.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            ShowMsgManager.showLongToast(activity!!, activity!!.getString(R.string.no_email_app_error))
        }
    }

    private fun getSupportEmailBody(): String {
        // Builds the body from the device model, the Android release, an empty app version label,
        // the account email read from model.email and the three-letter language code (for example
        // "eng" for English).
        return activity!!.getString(R.string.feedback_email_body_title) + " " + Build.MODEL + '\n' +
                "Android version: " + Build.VERSION.RELEASE + "\n" +
                "App version: \n" +
                "Account: " + model.email.get() + "\n" +
                "Device language ISO: " + Locale.getDefault().isO3Language
    }

    override fun onBackPressed(): Boolean {

        // When the flag is false, the VPN fragment replaces this screen. Both branches return
        // false.
        if (isChangePasswordOnScreen) {
            hidePurchase()
        } else {
            showFragment(VpnFragment::class.java.simpleName)
        }
        return false
    }

    private fun hidePurchase() {

    }
}
