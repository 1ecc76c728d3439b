/*
 * Drives the main VPN screen by turning a fragment-scoped VpnViewModel's LiveData into label text,
 * colors, a wave animation, the main button's state and the server row. Clicks on the other
 * buttons open screens by class name through showFragment. onCreate must run before onCreateView,
 * because onCreateView binds and subscribes the model field that onCreate sets. The main button
 * starts with a waiting toast and is rewired each time the billing listener added in onViewCreated
 * receives an event. updateServerInfo and updateLocationField together fill in the IP and server
 * rows on every account update.
 */
package vpn.heaven.racom.two.screens.vpn

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders

import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.common.AlreadyHavePurchaseEventMessage
import app.helpers.mylib.common.ConnectedBillingServerEventMessage

import com.bumptech.glide.Glide
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer

import javax.inject.Inject

import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.base.BaseFragment
import vpn.heaven.racom.two.base.IOnBackPressed
import vpn.heaven.racom.two.custom.VpnButton
import vpn.heaven.racom.two.custom.WaveView
import vpn.heaven.racom.two.databinding.FragmentVpnBinding
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment
import vpn.heaven.racom.two.screens.servers.ServersFragment
import vpn.heaven.racom.two.screens.settings.SettingsFragment
import vpn.heaven.racom.two.utils.startBrowser
import vpn.heaven.racom.two.utils.models.AccountStatusModel

class VpnFragment @Inject constructor() : BaseFragment(), IOnBackPressed {

    private lateinit var binding: FragmentVpnBinding
    private lateinit var model: VpnViewModel
    /**
     * Cancelled and cleared by stopAllAnimConnected, so a later stop does nothing extra.
     */
    private var currentAnim: ValueAnimator? = null
    private var isAnimate = true


    override fun getLayoutRes() = R.layout.fragment_vpn


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The model is scoped to the fragment rather than its view, so it outlives view
        // recreation; viewModelFactory is inherited.
        model = ViewModelProviders.of(this, viewModelFactory).get(VpnViewModel::class.java)
        hideKeyboard()
    }

    private fun startAllAnimConnected() {
        // view!! throws if the view is already destroyed; the only caller is vpnStatusChanged,
        // which runs from an observer tied to the view lifecycle.
        view!!.findViewById<WaveView>(R.id.waveView).start()
    }

    private fun stopAllAnimConnected() {
        // A missing waveView is tolerated here, but the root view itself must still exist.
        view!!.findViewById<WaveView>(R.id.waveView)?.stop()
        currentAnim?.cancel()
        currentAnim = null
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVpnBinding.inflate(inflater, container, false)
        // Giving the binding the model lets layout binding expressions read it.
        binding.model = model

        subscribe()

        // Called after subscribe, so the observers are registered before the model reacts to this
        // call.
        model.vpnViewSubscribed()

        return binding.root
    }

    private fun subscribe() = with(model) {

        // Observers live as long as this view, so a recreated view does not add a second set.
        vpnStatusChangedLiveData.observe(viewLifecycleOwner) {
            vpnStatusChanged(it)
        }

        accountStatusChangedLiveData.observe(viewLifecycleOwner) {
            updateServerInfo(it)
        }
        isNeedShowPurchasesScreenLiveData.observe(viewLifecycleOwner) {
            // Only a true value navigates, and false is ignored.
            if (it) showFragment(SettingsFragment::class.java.simpleName)
        }

        binding.vpnServersLayout.setOnClickListener {
            showFragment(ServersFragment::class.java.simpleName)
        }

        binding.vpnBtnSettings.setOnClickListener {
            showFragment(SettingsFragment::class.java.simpleName)
        }

        binding.vpnBtnAbout.setOnClickListener {
            // this@VpnFragment is required because inside with(model) a bare this refers to the
            // view model.
            this@VpnFragment.startBrowser("http://vpn-about.example")
        }

        binding.btnPremium.setOnClickListener {
            showFragment(PurchaseFragment::class.java.simpleName)
        }

        showTrial.observe(viewLifecycleOwner) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Placeholder handler, replaced by a later billing event; each setOnClickListener call
        // overwrites the previous one, so the last event decides what the button does.
        binding.vpnBtnMain.setOnClickListener {
            Toast.makeText(context, "Authorization in progress, please wait", Toast.LENGTH_SHORT).show()
        }
        GlobalLibrary.billing.addListener {
            when (it) {
                is AlreadyHavePurchaseEventMessage -> {
                    // A non-empty bundle slides btnPremium down by the dp58 dimension and makes
                    // the main button toggle the VPN through the model. A null or empty bundle
                    // slides it back to 0, opens the purchase screen at once and again on every
                    // main-button click.
                    if (it.bundle != null && it.bundle?.isNotEmpty() == true) {
                        binding.btnPremium.animate()?.translationY(resources.getDimension(R.dimen.dp58))?.start()
                        binding.vpnBtnMain.setOnClickListener {
                            model.onVpnBtnClick()
                        }
                    } else {
                        binding.btnPremium.animate()?.translationY(0F)?.start()
                        showFragment(PurchaseFragment::class.java.simpleName)
                        binding.vpnBtnMain.setOnClickListener {
                            showFragment(PurchaseFragment::class.java.simpleName)
                        }
                    }
                }
                is ConnectedBillingServerEventMessage -> {
                    // A bundle that is false or null swaps in the connection-problem toast, and
                    // true leaves the current handler in place.
                    if (it.bundle != true) {
                        binding.vpnBtnMain.setOnClickListener {
                            Toast.makeText(context, "Connection problem", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

    }

    /**
     * Values other than the three constants change nothing. Button states are posted to the view's
     * message queue so they apply after the current pass, and view?.post skips them when no view
     * exists.
     */
    private fun vpnStatusChanged(vpnStatus: Int) {
        when (vpnStatus) {
            VpnViewModel.VPN_DISCONNECTED -> {
                binding.vpnStatusTitleIp.setTextColor(Color.parseColor("#5A7E90"))
                stopAllAnimConnected()
                view?.post {
                    binding.vpnBtnMain.setRealVpnState(VpnButton.State.DISCONNECTED)
                }
            }
            VpnViewModel.VPN_CONNECTING -> {
                isAnimate = true
                // Only this branch sets the label text; in the other states the text comes from
                // updateServerInfo.
                binding.vpnStatusTitleIp.text = " Connecting"
                startAllAnimConnected()
                view?.post {
                    binding.vpnBtnMain.setRealVpnState(VpnButton.State.CONNECTING)
                }
            }
            VpnViewModel.VPN_CONNECTED -> {
                stopAllAnimConnected()
                view?.post {
                    binding.vpnBtnMain.setRealVpnState(VpnButton.State.CONNECTED)
                }
            }
        }
    }


    /**
     * The three checks run in order, and each later one overwrites the label. For example, if the
     * model is connecting and isConnectionEnabled is true, the label ends as " Connected"; if
     * isOffline is also true, it ends as " Offline". If none of them apply, the previous text and
     * color remain.
     */
    private fun updateServerInfo(accountStatusModel: AccountStatusModel) {
        if (model.isConnecting()) {
            binding.vpnStatusTitleIp.setTextColor(Color.parseColor("#5A7E90"))
            binding.vpnStatusTitleIp.text = " Connecting"
        }
        if (accountStatusModel.isConnectionEnabled) {
            // activity!! throws if the fragment is detached when an update arrives.
            binding.vpnIpTitle.text = activity!!.resources.getString(R.string.vpn_ip_title_virtual_ip)
            binding.vpnIp.text = " ${accountStatusModel.virtualIP}"
            binding.vpnStatusTitleIp.setTextColor(Color.parseColor("#58C163"))
            binding.vpnStatusTitleIp.text = " Connected"
        }
        if (model.isOffline()) {
            binding.vpnIpTitle.text = activity!!.resources.getString(R.string.vpn_ip_title_real_ip)
            binding.vpnIp.text = " ${accountStatusModel.realIP}"
            binding.vpnStatusTitleIp.setTextColor(Color.parseColor("#D15240"))
            binding.vpnStatusTitleIp.text = " Offline"
        }

        updateLocationField(accountStatusModel)
    }

    private fun updateLocationField(accountStatusModel: AccountStatusModel) {
        // With no server, the choose prompt is shown, flag and country become INVISIBLE so they
        // keep their layout space, and textView4 becomes GONE and takes no space.
        if (accountStatusModel.server == null) {
            binding.vpnServersLayoutTvChoose.visibility = View.VISIBLE
            binding.vpnServerFlag.visibility = View.INVISIBLE
            binding.vpnServerCountry.visibility = View.INVISIBLE
            binding.textView4.visibility = View.GONE
        } else {
            val server = accountStatusModel.server!!

            binding.vpnServersLayoutTvChoose.visibility = View.INVISIBLE
            binding.textView4.visibility = View.VISIBLE

            // For an optimal server the text reads as its name, a comma and the
            // optimal_server_desc string; otherwise it uses the server's own description.
            val description = when (server.isOptimal()) {
                true -> getString(R.string.optimal_server_desc)
                else -> server.description
            }

            binding.vpnServerCountry.text = "${server.name}, $description"

            // The same isOptimal check picks the bundled optimal image instead of loading the
            // server's iconUrl.
            if (server.isOptimal()) {
                downloadOptimalImg()
            } else {
                downloadServerIcon(server)
            }

            binding.vpnServerFlag.visibility = View.VISIBLE
            binding.vpnServerCountry.visibility = View.VISIBLE
        }
    }

    private fun downloadServerIcon(server: VPNUServer) {
        // Glide.with(this) ties the request to this fragment's lifecycle, so the load stops when
        // the fragment does.
        Glide.with(this)
                .load(server.iconUrl)
                .centerCrop()
                .fitCenter()
                .into(binding.vpnServerFlag)
    }

    private fun downloadOptimalImg() {
        Glide.with(this)
                .load(R.drawable.ic_optimal)
                .centerCrop()
                .fitCenter()
                .into(binding.vpnServerFlag)
    }

    /**
     * Returns true in every state.
     */
    override fun onBackPressed(): Boolean = true
}
