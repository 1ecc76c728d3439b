/*
 * Builds the app's screen view models from one context, API client and preference manager. Except
 * for SignInViewModel, each type is created once and kept in a companion map keyed by class simple
 * name, so later create calls from any factory or screen return that same object until clear is
 * called.
 */
package vpn.heaven.racom.two.base

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import vpn.heaven.racom.two.network.KeepSolidApi
import vpn.heaven.racom.two.screens.auth.SignInViewModel
import vpn.heaven.racom.two.screens.purchase.PurchaseViewModel
import vpn.heaven.racom.two.screens.servers.ServersViewModel
import vpn.heaven.racom.two.screens.settings.SettingsViewModel
import vpn.heaven.racom.two.screens.vpn.VpnViewModel
import vpn.heaven.racom.two.utils.SharedPrefManager

class ViewModelFactory(
    private val context: Context,
    private val ksApi: KeepSolidApi,
    private val sharedPrefManager: SharedPrefManager
) : ViewModelProvider.NewInstanceFactory()
{
    override fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        return when
        {
            // A request for SignInViewModel or any of its supertypes lands here, so this first
            // branch wins for general types; sign-in view models are not cached and each call
            // builds a new one.
            modelClass.isAssignableFrom(SignInViewModel::class.java) ->
            {
                SignInViewModel(context, ksApi, sharedPrefManager) as T
            }
            modelClass.isAssignableFrom(VpnViewModel::class.java) ->
            {
                val key = VpnViewModel::class.java.simpleName
                (getViewModel(key) ?: VpnViewModel(ksApi, sharedPrefManager).apply {
                    addViewModel(key, this)
                }) as T
            }
            modelClass.isAssignableFrom(ServersViewModel::class.java) ->
            {
                val key: String = ServersViewModel::class.java.simpleName
                (getViewModel(key) ?: ServersViewModel(context, ksApi, sharedPrefManager).apply {
                    addViewModel(key, this)
                }) as T
            }
            modelClass.isAssignableFrom(SettingsViewModel::class.java) ->
            {
                val key: String = SettingsViewModel::class.java.simpleName
                (getViewModel(key) ?: SettingsViewModel(context, ksApi, sharedPrefManager).apply {
                    addViewModel(key, this)
                }) as T
            }
            modelClass.isAssignableFrom(PurchaseViewModel::class.java) ->
            {
                val key: String = PurchaseViewModel::class.java.simpleName
                (getViewModel(key) ?: PurchaseViewModel(context, ksApi, sharedPrefManager).apply {
                    addViewModel(key, this)
                }) as T
            }
            else -> {
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }

    /**
     * The map belongs to the class rather than an instance, so every factory shares it and it
     * lasts until clear is called.
     */
    companion object {
        // Shared view models, keyed by class simple name
        private val hashMapViewModel = HashMap<String, ViewModel>()

        fun addViewModel(key: String, viewModel: ViewModel) {
            // A second add under the same key replaces the earlier view model.
            hashMapViewModel[key] = viewModel
        }

        fun getViewModel(key: String): ViewModel?
        {
            return hashMapViewModel[key]
        }

        /**
         * Empties the cache, so the next create call for each type builds a new instance.
         */
        fun clear()
        {
            hashMapViewModel.clear()
        }
    }
}
