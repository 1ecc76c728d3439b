/*
 * Stores the app's saved login, trial state, favorites and mode flags in one private
 * SharedPreferences file that is opened once in init. The class is an injected singleton, so every
 * caller shares this instance. Each setter opens its own editor and calls apply, so a new value is
 * visible to the next read at once while the disk write happens in the background. Getters fall
 * back to an empty string, false or an empty set when a key is absent.
 */
package vpn.heaven.racom.two.utils

import android.content.Context
import android.content.SharedPreferences
import java.util.HashSet
import java.util.LinkedHashSet
import javax.inject.Inject
import javax.inject.Singleton

private const val EMAIL = "com.keepsolid.vpn.wl.pref.email"
private const val PASSWORD = "com.keepsolid.vpn.wl.pref.password"
private const val TRIAL = "com.keepsolid.vpn.wl.pref.trial"
private const val IS_LAST_ACCOUNT_FAKE = "com.keepsolid.vpn.wl.pref.last.account.type"
private const val TRIAL_IS_FINISH = "com.keepsolid.vpn.wl.pref.trial.is.finish"
private const val FAVORITE_SET = "com.keepsolid.vpn.wl.pref.favorite.set"

@Singleton
class SharedPrefManager @Inject constructor(context: Context) {

    private val sharedPreferences: SharedPreferences


    init {
        sharedPreferences = context.getSharedPreferences("com.keepsolid.vpn.wl.pref", Context.MODE_PRIVATE)
    }

    /**
     * Only email and password are removed; the fake-account flag, the trial login and the other
     * flags stay.
     */
    internal fun removeUser() {
        sharedPreferences.edit().remove(EMAIL).apply()
        sharedPreferences.edit().remove(PASSWORD).apply()
    }

    internal fun saveEmail(email : String) {
        sharedPreferences.edit().putString(EMAIL, email).apply()
    }

    internal val email: String
        get() {
            // The elvis fallback turns a null result into an empty string, so callers always get a
            // non-null value.
            return sharedPreferences.getString(EMAIL, "") ?: ""
        }

    internal fun savePassword(password : String) {
        sharedPreferences.edit().putString(PASSWORD, password).apply()
    }

    internal fun saveTrial(account : String) {
        sharedPreferences.edit().putString(TRIAL, account).apply()
    }

    internal fun removeTrial() {
        sharedPreferences.edit().remove(TRIAL).apply()
    }

    internal fun saveAccountIsFake(isTrial: Boolean) {
        sharedPreferences.edit().putBoolean(IS_LAST_ACCOUNT_FAKE, isTrial).apply()
    }

    /**
     * These are three separate edits, each applied on its own, not one combined commit.
     */
    internal fun saveLastUser(email: String, password: String, isTrial: Boolean) {
        saveEmail(email)
        savePassword(password)
        saveAccountIsFake(isTrial)
    }

    internal fun isFakeAccount() = sharedPreferences.getBoolean(IS_LAST_ACCOUNT_FAKE, false)

    internal fun getPassword(): String {
        return sharedPreferences.getString(PASSWORD, "") ?: ""
    }

    internal fun alreadyHaveTrialAccount(): Boolean {
        // The result is true only when a non-empty trial login has been saved; removeTrial makes
        // it false again.
        val login = sharedPreferences.getString(TRIAL, "")
        return (login != null && login.isNotEmpty())
    }

    internal fun saveTrialIsFinish(isFinish: Boolean) {
        sharedPreferences.edit().putBoolean(TRIAL_IS_FINISH, isFinish).apply()
    }

    internal fun trialIsFinish(): Boolean {
        return sharedPreferences.getBoolean("isTrial", false)
    }

    /**
     * This overload and removeTrialIsFinishByBuyPurchase share the literal key "trialIsFinish",
     * which is separate from the key written by saveTrialIsFinish(Boolean).
     */
    internal fun saveTrialIsFinish() {
        sharedPreferences.edit().putBoolean("trialIsFinish",true).apply();
    }

    internal fun removeTrialIsFinishByBuyPurchase() {
        sharedPreferences.edit().putBoolean("trialIsFinish",false).apply()
    }

    internal fun saveFavorite(value: MutableSet<String>) {
        sharedPreferences.edit().putStringSet(FAVORITE_SET, value).apply()
    }

    internal fun getFavorite(): HashSet<String> {

        // The stored set is copied into a new HashSet, so callers get their own mutable set
        // instead of the one the preferences hold.
        return HashSet(sharedPreferences.getStringSet(FAVORITE_SET, HashSet()) ?: LinkedHashSet())
    }

    fun initMigrateMode(isActive: Boolean) {
        sharedPreferences.edit().putBoolean("Migrate_mode", isActive).apply()
    }

    fun isTurnOnMigrateMode(): Boolean {
        return sharedPreferences.getBoolean("Migrate_mode", false)
    }

    fun isLogout(): Boolean = sharedPreferences.getBoolean("isLogout", false)

    fun setLogoutMode(isLogout: Boolean) {
        sharedPreferences.edit().putBoolean("isLogout", isLogout).apply()
    }

}
