/*
 * Hosts the VPN, servers, settings and purchase screens in one container and switches between them
 * by replacing the fragment. The fragments come from Dagger Lazy holders, so each get() returns
 * the same instance every time that screen is shown. View models scoped to the activity expose
 * Boolean LiveData flags. onCreate observes these flags, and a true value leads to the VPN screen
 * or to sign-in. Each handler sets the flags it serves back to false before it acts, so a value
 * delivered again does not navigate a second time.
 */
package vpn.heaven.racom.two.screens.vpn

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import dagger.Lazy

import javax.inject.Inject

import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.base.BaseActivity
import vpn.heaven.racom.two.base.IActivityCallbacks
import vpn.heaven.racom.two.base.ViewModelFactory
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment
import vpn.heaven.racom.two.screens.purchase.PurchaseViewModel
import vpn.heaven.racom.two.screens.servers.ServersFragment
import vpn.heaven.racom.two.screens.servers.ServersViewModel
import vpn.heaven.racom.two.screens.settings.SettingsFragment
import vpn.heaven.racom.two.screens.settings.SettingsViewModel
import vpn.heaven.racom.two.utils.NavigationManager

class VpnActivity: BaseActivity(), IActivityCallbacks {

    /**
     * Dagger Lazy keeps the first instance it creates, so repeated replace calls reuse one
     * fragment per screen instead of building new ones.
     */
    @Inject internal lateinit var providerVpnFragment: Lazy<VpnFragment>
    @Inject internal lateinit var providerServersFragment: Lazy<ServersFragment>
    @Inject internal lateinit var providerSettingsFragment: Lazy<SettingsFragment>
    @Inject internal lateinit var providerPurchaseFragment: Lazy<PurchaseFragment>

    @Inject internal lateinit var viewModelFactory: ViewModelFactory
    private lateinit var modelServers: ServersViewModel
    private lateinit var modelSettings: SettingsViewModel
    private var modelPurchase: PurchaseViewModel? = null
    private lateinit var modelVpn: VpnViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each view model is fetched with this activity as its owner, so it survives configuration
        // changes and is shared with anything else that asks this activity for it.
        modelServers = ViewModelProviders.of(this, viewModelFactory).get(ServersViewModel::class.java)
        modelSettings = ViewModelProviders.of(this, viewModelFactory).get(SettingsViewModel::class.java)
        modelPurchase = ViewModelProviders.of(this, viewModelFactory).get(PurchaseViewModel::class.java)
        modelVpn = ViewModelProviders.of(this, viewModelFactory).get(VpnViewModel::class.java)

        // LiveData delivers its last value again to a new observer, for example after rotation;
        // the true check together with the reset in showVpnFragment stops a stale true from
        // navigating again.
        modelServers.showVpnFragmentLiveData.observe(this, Observer {
            if(it) showVpnFragment()
        })
        modelSettings.showVpnFragmentLiveData.observe(this, Observer {
            if(it) showVpnFragment()
        })

        // A sign-in request from settings opens sign-in without the alert, while a request from
        // the VPN model passes true to show it.
        modelSettings.showSignInActivityLiveData.observe(this, Observer {
            if(it) showSignInActivity(false)
        })
        modelVpn.showSignInActivityLiveData.observe(this, Observer {
            if(it) showSignInActivity(true)
        })
    }

    override fun getLayoutRes() = R.layout.activity_sign_in

    override fun getContainerId() = R.id.fragment_container

    /**
     * This is the first screen placed in the container, and it is the same Lazy instance that
     * showVpnFragment puts back later.
     */
    override fun getDefaultFragment() = providerVpnFragment.get()

    override fun showVpnFragment() {
        // Both flags are reset to false before replacing, so they do not navigate again when
        // observed later.
        modelServers.showVpnFragmentLiveData.value = false
        modelSettings.showVpnFragmentLiveData.value = false
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // but then the change may not be restored.
        supportFragmentManager.beginTransaction()
            .replace(getContainerId(), providerVpnFragment.get()).commitAllowingStateLoss()
    }

    override fun showServersFragment() {
        supportFragmentManager.beginTransaction()
            .replace(getContainerId(), providerServersFragment.get()).commitAllowingStateLoss()
    }

    override fun showSettingsFragment() {
        supportFragmentManager.beginTransaction()
            .replace(getContainerId(), providerSettingsFragment.get()).commitAllowingStateLoss()
    }

    override fun showSubscriptionsFragment(){
        // Unlike the other screens, this one goes on the back stack under "purchase", so Back
        // returns to the previous fragment instead of leaving the activity.
        supportFragmentManager.beginTransaction().replace(getContainerId(), providerPurchaseFragment.get())
            .addToBackStack("purchase").commitAllowingStateLoss()
    }

    private fun showSignInActivity(needToShowAlert: Boolean){
        modelSettings.showSignInActivityLiveData.value = false
        modelVpn.showSignInActivityLiveData.value = false

        NavigationManager.openSignInActivity(needToShowAlert, this)
        // Finishing removes this activity, so it does not stay behind the sign-in screen.
        finish()
    }
}
