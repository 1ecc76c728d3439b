/*
 * Tracks the tunnel's state for the VPN screen. Status codes from the SDK API, whether pulled when
 * the view subscribes or pushed through a listener, are mapped by vpnStatusChanged into four local
 * states and posted to LiveData. Button presses go through onVpnBtnClick, which posts a status
 * before starting or stopping the tunnel on a background coroutine. A server picked in the server
 * list, held in ksApi.lastSelectedServerFromServerList, becomes the configured server and then
 * starts or reconnects the tunnel; it is cleared after a successful start. Account status is
 * reloaded after connect and disconnect, and some error response codes log the user out.
 */
package vpn.heaven.racom.two.screens.vpn

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.utils.EventAnalytics

import com.keepsolid.androidkeepsolidcommon.commonsdk.api.exceptions.KSException
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.vpn.VpnStatusChangedListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import vpn.heaven.racom.two.base.BaseViewModel
import vpn.heaven.racom.two.base.ViewModelFactory
import vpn.heaven.racom.two.network.KeepSolidApi
import vpn.heaven.racom.two.utils.SharedPrefManager
import vpn.heaven.racom.two.utils.models.AccountStatusModel

/**
 * currentVpnState is the only local record of the tunnel: every branch of vpnStatusChanged writes
 * it before posting, and the button handler reads it to choose between start, stop and reconnect.
 */
class VpnViewModel(
    private val ksApi: KeepSolidApi,
    private val sharedPrefManager: SharedPrefManager
) : BaseViewModel() {

    var alreadyShowedPurchase: Boolean = false;

    companion object {
        val LOG_TAG = ViewModel::class.java.simpleName
        /**
         * Local states posted to vpnStatusChangedLiveData; these are not the SDK status codes
         * handled in vpnStatusChanged.
         */
        const val VPN_DISCONNECTED = 0
        const val VPN_CONNECTING = 1
        const val VPN_CONNECTED = 2
        const val VPN_DISCONNECTING = 3
    }

    /**
     * Stays disconnected until the first status arrives, so a press before then attempts a start.
     */
    private var currentVpnState = VPN_DISCONNECTED
    private var realIP: String? = null

    val vpnStatusChangedLiveData = MutableLiveData<Int>()
    val accountStatusChangedLiveData = MutableLiveData<AccountStatusModel>()
    val isNeedShowPurchasesScreenLiveData = MutableLiveData<Boolean>()
    val showSignInActivityLiveData = MutableLiveData<Boolean>()
    val showTrial = MutableLiveData<Boolean?>()

    /**
     * Pulls the current status once, then registers a push listener, which onCleared removes. The
     * listener is set without waiting for the pulled status.
     */
    fun vpnViewSubscribed() {
         uiScope.launch {
            try {
                val status = ksApi.getVpnStatus()
                vpnStatusChanged(status)
            } catch (e: Exception) {
                // A failed pull leaves currentVpnState as it was, and the server-list check below
                // still runs against that state.
                Log.d(LOG_TAG, "Exception - vpnViewSubscribed - getVpnStatus - ${e.message}")
            }
            // Checked once the status is known, so a pick reconnects a live tunnel.
            checkLastSelectedServerFromServerList()
        }

        ksApi.setVpnStatusListener(object : VpnStatusChangedListener {
            override fun onStatusChanged(status: VpnStatus) {
                vpnStatusChanged(status)
            }
        })
    }


    /**
     * Skipped while connecting. Example: connected to A with pick B, so the servers differ, B is
     * configured and onVpnBtnClick(true) reconnects. Disconnected with any pick, the comparison is
     * false, so a start runs.
     */
    private fun checkLastSelectedServerFromServerList(){
        if(ksApi.lastSelectedServerFromServerList != null && currentVpnState != VPN_CONNECTING){

            if(!equalsSelectedServerWithCurrent()){
                // With no current user the assignment is skipped, but the button path still runs.
                ksApi.currentUser?.lastConfiguredServer = ksApi.lastSelectedServerFromServerList
                onVpnBtnClick(true)
            }
        }
    }

    /**
     * Codes 1, 8, 9, 10 and 11 end as disconnected, 2 and 3 as connecting and 7 as connected;
     * other codes change nothing. On an expired account, any code other than 1 starts a stop, and
     * the mapping below still runs for that code.
     */
    private fun vpnStatusChanged(vpnStatus: VpnStatus) {
        if (ksApi.currentUser?.accountStatus != null &&
            ksApi.currentUser?.accountStatus!!.isExpired && vpnStatus.statusCode != 1){
            beginStopVPN()
        }

        when (vpnStatus.statusCode){
            // disconnected
            1 -> {
                GlobalLibrary.tracker.trackEvent(EventAnalytics.STATUS_VPN_DISCONNECTED.name)

                currentVpnState = VPN_DISCONNECTED
                ksApi.setConnectionFlagDisabled()
                vpnStatusChangedLiveData.postValue(currentVpnState)
                reloadAccountStatus()
            }
            // connecting
            2, 3 -> {
                // onVpnBtnClick posts VpnStatus(2) itself, so the SDK's own connecting code that
                // follows is ignored here.
                if(currentVpnState == VPN_CONNECTING){
                    return
                }

                ksApi.setConnectionFlagDisabled()
                currentVpnState = VPN_CONNECTING
                vpnStatusChangedLiveData.postValue(currentVpnState)
                updateIpOnScreen()
            }
            // connected
            7 ->{
                // Tracking runs before the duplicate check, so a repeated 7 is still tracked.
                GlobalLibrary.tracker.trackEvent(EventAnalytics.STATUS_VPN_CONNECTED.name)

                if(currentVpnState == VPN_CONNECTED){
                    return
                }

                // Runs before the state becomes connected, so this snapshot has
                // isConnectionEnabled false. reloadAccountStatus posts a new one once the account
                // is updated.
                updateIpOnScreen()
                currentVpnState = VPN_CONNECTED
                vpnStatusChangedLiveData.postValue(currentVpnState)
                ksApi.setConnectionFlagEnabled()

                reloadAccountStatus()
                // Picks the same server again: no action. Picks another one: a reconnect.
                checkLastSelectedServerFromServerList()
            }
            // Same state as code 1, but with no tracking and no account reload.
            8, 9, 10 -> {
                currentVpnState = VPN_DISCONNECTED
                ksApi.setConnectionFlagDisabled()
                vpnStatusChangedLiveData.postValue(currentVpnState)
            }
            11 ->{
                currentVpnState = VPN_DISCONNECTED
                ksApi.setConnectionFlagDisabled()
                vpnStatusChangedLiveData.postValue(currentVpnState)
            }
        }


    }

    /**
     * Runs on GlobalScope, so the reload can finish after the view model is cleared. Errors other
     * than a KSException with these codes are only logged.
     */
    private fun reloadAccountStatus(){
        GlobalScope.launch {
            try {
                ksApi.updateAccountStatus()
                updateIpOnScreen()
            }catch (e: Exception){
                Log.d(LOG_TAG, "Exception - VpnViewModel - vpnStatusChangedLiveData - updateIpOnScreen ${e.message}")
                if (e is KSException) {
                    val errorCode = e.getResponse().responseCode
                    // these response codes end the session
                    if (errorCode == 2500
                        || errorCode == 302
                        || errorCode == 323) {
                        doOnLogOut()
                    }
                }
            }
        }
    }

    /**
     * The finally block shows sign-in even when the password clear, the factory clear or the
     * logout throws.
     */
    private fun doOnLogOut() = uiScope.launch{
        try{
            withContext(Dispatchers.IO) {
                sharedPrefManager.savePassword("")
                ViewModelFactory.clear()
                ksApi.logout()
            }
        }catch (e: Exception){
            Log.d("SettingsViewModel", "SettingsViewModel - Error - doOnLogOut - ${e.message}")
        }finally {
            showSignInActivityLiveData.value = true
        }
    }

    /**
     * Passes false, so a press while connected always stops instead of reconnecting.
     */
    fun onVpnBtnClick() {
        onVpnBtnClick(false)
    }

    /**
     * The posted status updates the screen before the SDK acts. A later code 1 from the SDK is not
     * deduplicated, so it tracks and reloads the account again.
     */
    private fun onVpnBtnClick(fromServerList: Boolean){
        when(currentVpnState){
            VPN_DISCONNECTED ->{
                vpnStatusChanged(VpnStatus(2))
                beginStartedVPN()
            }
            VPN_CONNECTING ->{
                // A press while connecting cancels it: disconnected is posted first, then the
                // stop.
                vpnStatusChanged(VpnStatus(1))
                beginStopVPN()
            }
            VPN_CONNECTED ->{
                if(ksApi.lastSelectedServerFromServerList != null && fromServerList){
                    reconnectServer()
                } else {
                    beginStopVPN()
                }
            }
        }
    }

    /**
     * Stop and start run in order in one coroutine. The pick is cleared only if both succeed, so a
     * failure leaves it pending for the next check.
     */
    private fun reconnectServer(){

        if(ksApi.lastSelectedServerFromServerList == null) return

        GlobalScope.launch {
            try {
                ksApi.stopVpn()

                ksApi.startVPN()
                ksApi.lastSelectedServerFromServerList = null

            }catch (e: Exception){
                Log.d(LOG_TAG, "Exception - VpnViewModel - reconnectServer ${e.message}")
            }
        }
    }

    private fun beginStartedVPN() = GlobalScope.launch {
        try {
            ksApi.startVPN()
            // The pick has been started, so a later return to this screen does not start it again.
            ksApi.lastSelectedServerFromServerList = null
        } catch (e: Exception) {
            Log.d(LOG_TAG, "Exception - VpnViewModel - onVpnBtnClick - beginStartedVPN ${e.message}")
            // The connecting state was posted before the start; a refused start ends it.
            vpnStatusChanged(VpnStatus(1))
        }
    }

    /**
     * Failures are only logged, and the state already posted stays.
     */
    private fun beginStopVPN() = GlobalScope.launch {
        try {
            ksApi.stopVpn()
        } catch (e: Exception) {
            Log.d(LOG_TAG, "Exception - VpnViewModel - onVpnBtnClick - beginStopVPN ${e.message}")
        }
    }

    /**
     * Returns an empty string when there is no account status or its realIP is null or empty.
     */
    private fun getRealIP(): String {
        return if (ksApi.currentUser?.accountStatus != null && !ksApi.currentUser!!.accountStatus.realIP.isNullOrEmpty()) ksApi.currentUser!!.accountStatus.realIP else ""
    }

    /**
     * These read the local state, so they reflect the statuses posted by the button handler before
     * the SDK confirms them.
     */
    fun isConnecting() = currentVpnState == VPN_CONNECTING

    fun isOffline() =  currentVpnState == VPN_DISCONNECTED
    /**
     * isConnectionEnabled is read from currentVpnState when this is called, not when the model is
     * observed.
     */
    private fun updateIpOnScreen(){
        accountStatusChangedLiveData.postValue(
                AccountStatusModel(
                    realIP = getRealIP(),
                    virtualIP = ksApi.currentUser?.accountStatus?.serverIP,
                    server = getNeedVpnServer(),
                    isConnectionEnabled = currentVpnState == VPN_CONNECTED,
                    timeLeft = ksApi.currentUser?.accountStatus?.timeLeftString.orEmpty(),
                    expired = ksApi.currentUser?.accountStatus?.isExpired?: false)
        )
    }

    private fun cacheRealIp(){
        if(TextUtils.isEmpty(realIP)){
            realIP = ksApi.currentUser!!.accountStatus.realIP
        }
    }

    /**
     * Falls back to the first listed server. It returns null when there is no configured server
     * and the list is empty.
     */
    private fun getNeedVpnServer(): VPNUServer? {
        if(ksApi.currentUser?.lastConfiguredServer != null){
            return ksApi.currentUser?.lastConfiguredServer
        }

        return ksApi.serversList.firstOrNull()
    }

    /**
     * True only when connected and the pick equals the configured server, so a disconnected tunnel
     * always counts as different.
     */
    private fun equalsSelectedServerWithCurrent(): Boolean{

        if(ksApi.lastSelectedServerFromServerList != null && currentVpnState == VPN_CONNECTED){
            if(ksApi.currentUser?.lastConfiguredServer == ksApi.lastSelectedServerFromServerList){
                return true
            }
        }
        return false
    }

    /**
     * Removing the listener stops SDK pushes to this instance, but coroutines already launched on
     * GlobalScope keep running.
     */
    override fun onCleared() {
        super.onCleared()
        ksApi.removeVpnStatusListener()
    }

    fun onPremiumBtnClick(){
    }

    private fun showTrial(){
        showTrial.postValue(true)
    }

    /**
     * Reads the flag from SharedPrefManager; removeTrialIsFinish below clears it through the
     * purchase path.
     */
    fun isTrialFinish(): Boolean{
        return sharedPrefManager.trialIsFinish()
    }

    fun removeTrialIsFinish(){
        sharedPrefManager.removeTrialIsFinishByBuyPurchase()
    }
}
