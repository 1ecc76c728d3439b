/*
 * Drives the sign-in screen. On start it decides whether to sign the remembered user back in or to
 * show the form, then checks the e-mail and password and runs sign-in, sign-up, password reset and
 * demo sign-in against KeepSolidApi. Results reach the fragment only through the MutableLiveData
 * fields: progress, alerts, per-field errors, view state and the switch to the VPN screen. Every
 * backend call except the existence check goes through request, and every successful sign-in ends
 * in onSignedIn, which records the user in SharedPrefManager. currentViewState holds which form is
 * shown and picks what onNextBtnClick does.
 */
package vpn.heaven.racom.two.screens.auth

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.util.Patterns

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.utils.EventAnalytics

import com.keepsolid.androidkeepsolidcommon.commonsdk.api.exceptions.KSException

import kotlinx.coroutines.launch

import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.base.BaseViewModel
import vpn.heaven.racom.two.network.KeepSolidApi
import vpn.heaven.racom.two.utils.SharedPrefManager
import vpn.heaven.racom.two.utils.models.CurrentUser

/**
 * The context is used for string resources and for the connectivity check in request.
 */
class SignInViewModel(
    private val context: Context,
    private val ksApi: KeepSolidApi,
    private val sharedPrefManager: SharedPrefManager
) : BaseViewModel() {

    /**
     * Read only when a click or a focus change happens; email is also filled from the saved e-mail
     * in showForm.
     */
    val email = ObservableField<String>()
    val pass = ObservableField<String>()

    /**
     * One of SignInFragment's VIEW_ codes; onNextBtnClick acts on it.
     */
    var currentViewState = SignInFragment.VIEW_SIGN_IN

    /**
     * The LiveData fields are set with value, so their writers run on the main thread; only the
     * demo callback uses postValue.
     */
    val isNeedShowProgressBarLiveData = MutableLiveData<Boolean>()
    val showAlertTextLiveData = MutableLiveData<String>()
    val showErrorForEmailLayoutLiveData = MutableLiveData<String>()
    val showErrorForPasswordLayoutLiveData = MutableLiveData<String>()
    /**
     * Mirrors isFakeAccount each time the form is shown.
     */
    val isTrialEmail = MutableLiveData<Boolean>()
    val isNeedShowVpnActivityLiveData = MutableLiveData<Boolean>()
    val changeCurrentViewStateLiveData = MutableLiveData<Int>()
    val isNeedShowNoInternetErrorLiveData = MutableLiveData<Boolean>()
    /**
     * True when the backend reports that the typed address already has an account.
     */
    val showLoginNow = MutableLiveData<Boolean>()

    companion object {
        // Field ids passed to onTextChanged
        const val EMAIL_ET_ID = 1
        const val PASSWORD_ET_ID = 2
    }

    /**
     * Signs the remembered user in again (a demo account, or a saved e-mail and password) unless
     * the user logged out or is turning a demo account into a real one; otherwise shows the form.
     */
    fun subscribe() {
        val savedEmail = sharedPrefManager.email
        val savedPassword = sharedPrefManager.getPassword()
        when {
            // Logout and migrate mode come first, so a user who logged out sees the form even with
            // a saved e-mail and password.
            sharedPrefManager.isLogout() || sharedPrefManager.isTurnOnMigrateMode() -> showForm()
            // A demo account is resumed only when a trial account is also recorded.
            sharedPrefManager.isFakeAccount() && sharedPrefManager.alreadyHaveTrialAccount() -> onTryDemo()
            // Both saved values must be non-empty; an e-mail without a password falls through to
            // the form.
            savedEmail.isNotEmpty() && savedPassword.isNotEmpty() -> authorize(false, savedEmail, savedPassword)
            else -> showForm()
        }
    }

    /**
     * The form opens on sign-up in migrate mode, else on the purchase screen while billing has
     * reported no purchase.
     */
    private fun showForm() {
        email.set(sharedPrefManager.email)
        isTrialEmail.value = sharedPrefManager.isFakeAccount()
        // Migrate mode wins over billing. With neither applying the state is kept, for example
        // VIEW_SIGN_IN on a first call.
        currentViewState = when {
            sharedPrefManager.isTurnOnMigrateMode() -> SignInFragment.VIEW_SIGN_UP
            !GlobalLibrary.billing.hasPurchase -> SignInFragment.VIEW_TO_PURCHASE
            else -> currentViewState
        }
        // Published even when unchanged, so the fragment always draws the chosen form.
        changeCurrentViewStateLiveData.value = currentViewState
    }

    /**
     * Leaving the e-mail field with a well-formed address switches the form to sign-in when the
     * account exists and to sign-up when it does not.
     */
    fun onFocusChange(hasFocus: Boolean) {
        // A null e-mail becomes an empty string, which fails the pattern and returns early.
        val address = email.get() ?: ""
        // The check runs only when the field loses focus, and never on the forgot-password form.
        if (hasFocus || currentViewState == SignInFragment.VIEW_SIGN_FORGOT
            || !Patterns.EMAIL_ADDRESS.matcher(address).matches()) return
        // No connectivity check and no progress bar here; a failure is only logged and
        // showLoginNow keeps its last value.
        uiScope.launch {
            try {
                showLoginNow.value = ksApi.checkIsUserExist(address).isSuccess
            } catch (e: Exception) {
                Log.d("SignInViewModel", "SignInViewModel - Error - checkIsUserExist - ${e.message}")
            }
        }
    }

    fun onNextBtnClick() {
        // The e-mail is trimmed but the password is not, so spaces around a password are sent as
        // typed.
        val address = email.get()?.trim() ?: ""
        val password = pass.get() ?: ""
        when (currentViewState) {
            // The non-short-circuit and runs both checks, so an empty e-mail and an empty password
            // show both errors at once.
            SignInFragment.VIEW_SIGN_IN -> if (isEmailCorrect(address) and isPasswordCorrect(password)) {
                GlobalLibrary.tracker.trackEvent(EventAnalytics.CLICK_LOGIN_BUTTON.name)
                authorize(false, address, password)
            }
            SignInFragment.VIEW_SIGN_UP -> if (isEmailCorrect(address) and isPasswordCorrect(password)) {
                GlobalLibrary.tracker.trackEvent(EventAnalytics.CLICK_REGISTRATION_BUTTON.name)
                authorize(true, address, password)
            }
            // Password reset needs only the e-mail. States other than these three make the click
            // do nothing.
            SignInFragment.VIEW_SIGN_FORGOT -> if (isEmailCorrect(address)) {
                GlobalLibrary.tracker.trackEvent(EventAnalytics.CLICK_START_FORGOT_PASSWORD.name)
                forgotPassword(address)
            }
        }
    }

    fun onTryDemo() {
        // Tracked before request checks the network, so the event is counted even offline.
        GlobalLibrary.tracker.trackEvent(EventAnalytics.CLICK_TRY_DEMO_BUTTON.name)
        request {
            // Messages from tryDemo go to the alert through postValue. A null result skips the
            // save and the sign-in.
            ksApi.tryDemo(sharedPrefManager.alreadyHaveTrialAccount()) { showAlertTextLiveData.postValue(it) }?.let {
                // Records the demo e-mail before onSignedIn saves the user as a trial.
                sharedPrefManager.saveTrial(it.email)
                onSignedIn(it, true)
            }
        }
    }

    /**
     * Typing in a field clears only that field's error.
     */
    fun onTextChanged(id: Int) {
        when (id) {
            EMAIL_ET_ID -> showErrorForEmailLayoutLiveData.value = null
            PASSWORD_ET_ID -> showErrorForPasswordLayoutLiveData.value = null
        }
    }

    private fun isEmailCorrect(address: String): Boolean {
        // The error is set first and then read back, so a valid address clears any earlier error.
        showErrorForEmailLayoutLiveData.value = when {
            address.isEmpty() -> context.getString(R.string.error_empty_email)
            !Patterns.EMAIL_ADDRESS.matcher(address).matches() -> context.getString(R.string.error_invalid_email)
            else -> null
        }
        return showErrorForEmailLayoutLiveData.value == null
    }

    private fun isPasswordCorrect(password: String): Boolean {
        showErrorForPasswordLayoutLiveData.value =
            if (password.isEmpty()) context.getString(R.string.error_empty_password) else null
        return showErrorForPasswordLayoutLiveData.value == null
    }

    /**
     * A registration in migrate mode turns the signed-in demo account into this one.
     */
    private fun authorize(isRegistration: Boolean, address: String, password: String) = request {
        // Merging happens only for a registration made while migrate mode is on.
        val isMerge = isRegistration && sharedPrefManager.isTurnOnMigrateMode()
        // A failed sign-in throws inside request, so the lines below run only on success.
        val user = ksApi.authInKsBackend(isRegistration, address, password, isMerge)
        if (isMerge) {
            // Migrate mode and the trial record are cleared only after the merge succeeded.
            sharedPrefManager.initMigrateMode(false)
            sharedPrefManager.removeTrial()
        }
        onSignedIn(user, false)
    }

    private fun forgotPassword(address: String) = request {
        // A true result picks the sent message, a false one the no-account error.
        showAlertTextLiveData.value = context.getString(
            if (ksApi.forgotPassword(address)) R.string.forgot_password_sent else R.string.error_no_account)
    }

    private fun onSignedIn(user: CurrentUser, isTrial: Boolean) {
        // The saved e-mail and password let subscribe sign in again on the next start.
        sharedPrefManager.saveLastUser(user.email, user.password, isTrial)
        // Clears the logout flag so the first branch of subscribe no longer blocks automatic
        // sign-in.
        sharedPrefManager.setLogoutMode(false)
        isNeedShowVpnActivityLiveData.value = true
    }

    /**
     * Runs a backend call behind the progress bar: a refusal shows its message, no network the
     * no-internet error.
     */
    private fun request(call: suspend () -> Unit) {
        // A null network info counts as offline through the check below.
        val network = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // The != true test treats both a null network and a disconnected one as offline; in that
        // case no progress bar is shown.
        if (network?.isConnected != true) {
            isNeedShowNoInternetErrorLiveData.value = true
            return
        }
        isNeedShowProgressBarLiveData.value = true
        uiScope.launch {
            try {
                call()
            } catch (e: KSException) {
                // A backend refusal shows its own message and not the no-internet error.
                showAlertTextLiveData.value = e.message
            } catch (e: Exception) {
                Log.d("SignInViewModel", "SignInViewModel - Error - request - ${e.message}")
                // Any other failure is reported as lost connectivity.
                isNeedShowNoInternetErrorLiveData.value = true
            } finally {
                // Runs on success and on every exception, so the progress bar never stays visible.
                isNeedShowProgressBarLiveData.value = false
            }
        }
    }
}
