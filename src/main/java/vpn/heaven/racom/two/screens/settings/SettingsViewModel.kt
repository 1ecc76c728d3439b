/*
 * Backs a settings screen: it shows the signed-in account's email and time left, runs logout, and
 * checks and submits a password change. The view binds the ObservableFields for text entry and
 * observes the LiveData fields for the progress bar, per-field errors, alerts and navigation. A
 * password change passes isPasswordCorrect, then calls changePass and authInKsBackend on ksApi in
 * a coroutine, and only then stores the new password in sharedPrefManager and savedCurrentPass.
 * onTextChanged clears a field's error as the user types. clearPasswordFields resets errors and
 * inputs after each attempt and when the model is cleared.
 */
package vpn.heaven.racom.two.screens.settings

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import java.util.HashSet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.base.BaseViewModel
import vpn.heaven.racom.two.base.ViewModelFactory
import vpn.heaven.racom.two.network.KeepSolidApi
import vpn.heaven.racom.two.utils.SharedPrefManager
import vpn.heaven.racom.two.utils.models.CurrentUser

class SettingsViewModel(
    private val context: Context,
    val ksApi: KeepSolidApi,
    val sharedPrefManager: SharedPrefManager
): BaseViewModel() {

    /**
     * Stops a second submit while one is running. It is set before the coroutine starts and reset
     * in its finally block, so it clears whether the change succeeds or throws.
     */
    private var isChangePasswordStarted = false

    val showVpnFragmentLiveData = MutableLiveData<Boolean>()
    val showSignInActivityLiveData = MutableLiveData<Boolean>()
    val isNeedShowProgressBarLiveData = MutableLiveData<Boolean>()
    val showErrorForCurrentPassLayoutLiveData = MutableLiveData<String>()
    val showErrorForNewPasswordLayoutLiveData = MutableLiveData<String>()
    val showErrorForConfirmPasswordLayoutLiveData = MutableLiveData<String>()
    val showAlertTextLiveData = MutableLiveData<String>()

    var email = ObservableField(sharedPrefManager.email)
    var expires = ObservableField<String>()
    var currentPass = ObservableField<String>()
    var newPass = ObservableField<String>()
    var newPassConf = ObservableField<String>()

    var currentUser = MutableLiveData<CurrentUser>()

    /**
     * The entered current password is checked against this copy. It is updated after a successful
     * change, so a second change in the same session checks against the new value.
     */
    private var savedCurrentPass: String? = sharedPrefManager.getPassword()

    companion object {
        // Field ids passed to onTextChanged
        const val PASSWORD_ET_ID = 1
        const val NEW_PASSWORD_ET_ID = 2
        const val CONF_NEW_PASSWORD_ET_ID = 3
    }

    /**
     * Sets expires and currentUser only when ksApi has a user with an account status; otherwise
     * both keep their earlier values.
     */
    fun subscribe() {
        ksApi.currentUser?.accountStatus?.let { status ->
            expires.set(status.getTimeLeftString())
            currentUser.postValue(ksApi.currentUser)
        }
    }

    /**
     * The stored-user removal, factory clear and ksApi logout run on the IO dispatcher. Any
     * exception is only logged, and the finally block asks for the sign-in screen in either case.
     */
    fun doOnLogOut() = uiScope.launch {
        try {
            withContext(Dispatchers.IO) {
                sharedPrefManager.removeUser()
                sharedPrefManager.setLogoutMode(true)
                ViewModelFactory.clear()
                ksApi.logout()
            }
        } catch (ex: Exception){
            Log.d("SettingsViewModel", "SettingsViewModel - Error - doOnLogOut - ${ex.message}")
        } finally {
            showSignInActivityLiveData.value = true
        }

    }

    fun confirmBtnClick(){
        // Validation runs before the in-progress check, so field errors are still updated while a
        // change is already running.
        if (isPasswordCorrect() && !isChangePasswordStarted) {
            isNeedShowProgressBarLiveData.value = true
            isChangePasswordStarted = true
            uiScope.launch {
                try {
                    val newPassword = newPass.get() ?: ""
                    val currentPassword = currentPass.get() ?: ""
                    ksApi.changePass(currentPassword, newPassword)
                    // Re-authenticates with the new password. If ksApi has no current user,
                    // currentUser!! throws, the catch block runs and the exception message is
                    // shown as the alert.
                    ksApi.authInKsBackend(false, ksApi.currentUser!!.email, newPassword, false)
                    ksApi.currentUser!!.password = newPassword

                    // Local state changes only after both remote calls return without throwing.
                    sharedPrefManager.savePassword(newPassword)
                    savedCurrentPass = newPassword

                    showAlertTextLiveData.value = context.getString(R.string.done)
                } catch (ex: Exception) {
                    showAlertTextLiveData.value = ex.message
                    Log.d("SettingsViewModel", "SettingsViewModel - Error - confirmBtnClick - ${ex.message}")
                } finally {
                    // Clears the inputs on success and failure alike, so every new attempt needs
                    // all three fields typed again.
                    clearPasswordFields()
                    isNeedShowProgressBarLiveData.value = false
                    isChangePasswordStarted = false
                }
            }
        }
    }

    /**
     * All three emptiness checks always run, so each empty field gets its own error at once. The
     * rules inside the isCorrect block run only when all three checks pass, and only the first
     * failing rule reports. Example: new and confirm both "abc def" (7 chars) fail the length
     * rule, and the space rule is never reached.
     */
    private fun isPasswordCorrect(): Boolean {

        val current = currentPass.get()
        val new = newPass.get()
        val confirm = newPassConf.get()


        var isCorrect = true

        if (TextUtils.isEmpty(current)) {
            isCorrect = false
            showErrorForCurrentPassLayoutLiveData.value = context.getString(R.string.error_empty_current_password)
        } else if (current == savedCurrentPass) {
            showErrorForCurrentPassLayoutLiveData.value = null
        } else {
            isCorrect = false
            showErrorForCurrentPassLayoutLiveData.value = context.getString(R.string.error_invalid_current_password)
        }

        if (TextUtils.isEmpty(new)) {
            isCorrect = false
            showErrorForNewPasswordLayoutLiveData.value = context.getString(R.string.error_empty_new_password)
        } else {
            showErrorForNewPasswordLayoutLiveData.value = null
        }

        if (TextUtils.isEmpty(confirm)) {
            isCorrect = false
            showErrorForConfirmPasswordLayoutLiveData.value = context.getString(R.string.error_empty_confirm_password)
        } else {
            showErrorForConfirmPasswordLayoutLiveData.value = null
        }

        if (isCorrect) {

            if (new != confirm) {
                showErrorForNewPasswordLayoutLiveData.value = context.getResources().getString(R.string.error_password_not_mutch)
                showErrorForConfirmPasswordLayoutLiveData.value = context.getResources().getString(R.string.error_password_not_mutch)
                isCorrect = false
            } else if (new!!.length < 8) {
                showErrorForNewPasswordLayoutLiveData.value = context.getString(R.string.error_bad_password)
                isCorrect = false
            } else if (new.contains(" ")) {
                showErrorForNewPasswordLayoutLiveData.value = context.getResources().getString(R.string.error_space_in_password)
                isCorrect = false
            } else if (!new!!.matches("^[ -~]{8,}$".toRegex())) {
                showErrorForNewPasswordLayoutLiveData.value = context.getResources().getString(R.string.error_bad_password_format)
                isCorrect = false
            }

        }

        return isCorrect
    }

    /**
     * Clears only the error for the matching field id; any other id does nothing.
     */
    fun onTextChanged(id: Int) {
        when(id) {
            PASSWORD_ET_ID -> {
                showErrorForCurrentPassLayoutLiveData.value = null
            }
            NEW_PASSWORD_ET_ID -> {
                showErrorForNewPasswordLayoutLiveData.value = null
            }
            CONF_NEW_PASSWORD_ET_ID -> {
                showErrorForConfirmPasswordLayoutLiveData.value = null            }
        }
    }

    private fun removeAllFavoritesServers(){
        sharedPrefManager.saveFavorite(HashSet<String>())
    }

    override fun onCleared() {
        super.onCleared()
        clearPasswordFields()
        showAlertTextLiveData.value = null
    }

    /**
     * Sets the inputs to empty strings, not null, so bound views show empty text.
     */
    fun clearPasswordFields(){
        showErrorForCurrentPassLayoutLiveData.value = null
        showErrorForNewPasswordLayoutLiveData.value = null
        showErrorForConfirmPasswordLayoutLiveData.value = null
        currentPass.set("")
        newPass.set("")
        newPassConf.set("")
    }

    fun setMigrateMode(){
        sharedPrefManager.initMigrateMode(true)
    }
}
