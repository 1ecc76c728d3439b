/*
 * Wraps the VPNUFacade singleton to sign users in, load servers, connect and disconnect the VPN
 * and follow its status. Every sign-in path ends in initUserData, which prepares the configurator,
 * refills serversList with non-VPS servers and stores a new CurrentUser. startVPN then reads that
 * user and list, so a sign-in must complete before it is called. currentUser, serversList,
 * listener and isConnecting are mutable state shared by all callers of this singleton, and logout
 * clears them together. Blocking SDK calls run on Dispatchers.IO, and sign-in calls are also
 * bounded by REQUEST_TIMEOUT.
 */
package vpn.heaven.racom.two.network

import com.keepsolid.androidkeepsolidcommon.commonsdk.api.exceptions.KSException
import com.keepsolid.androidkeepsolidcommon.commonsdk.api.transport.KSResponse
import com.keepsolid.androidkeepsolidcommon.commonsdk.entities.KSAccountUserInfo
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.api.VPNUFacade
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUProtoConfig
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VpnStatus
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.vpn.VpnStatusChangedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import vpn.heaven.racom.two.VpnApp
import vpn.heaven.racom.two.utils.Result
import vpn.heaven.racom.two.utils.models.CurrentUser
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.coroutineContext

/**
 * A single instance means every injection point sees the same signed-in user, server list and
 * stored listener.
 */
@Singleton
class KeepSolidApi @Inject constructor() {

    var currentUser: CurrentUser? = null
    var listener: VpnStatusChangedListener? = null
    /**
     * Written only by the two flag setters and logout; no method here reads it.
     */
    var isConnecting = false
    /**
     * Holds only the non-VPS servers from the latest initUserData call; it is cleared and refilled
     * on each sign-in and emptied on logout.
     */
    var serversList: MutableList<VPNUServer> = mutableListOf()
    var lastSelectedServerFromServerList: VPNUServer? = null

    internal suspend fun startVPN() {
        withContext(Dispatchers.IO) {
            VPNUFacade.getInstance().vpnuConfigurator.apply {

                // Prefer the user's server, then the configurator's last one, then the first in the list
                val selectedServer =
                    when {
                        currentUser?.lastConfiguredServer != null -> {
                            currentUser?.lastConfiguredServer
                                ?: throw NullPointerException()
                        }
                        lastConfiguredServer != null -> {
                            lastConfiguredServer
                        }
                        else -> {
                            // Needs a non-empty serversList, which initUserData fills.
                            serversList[0]
                        }
                    }

                // Writing the choice back makes the next startVPN pick the same server; when no
                // user is stored this does nothing.
                currentUser?.lastConfiguredServer = selectedServer

                // The configurator is prepared, then given the server and protocol, and only then
                // started.
                prepare()
                setup(
                    selectedServer,
                    VPNUProtoConfig(currentUser!!.accountStatus.availableProtocol[0])
                )
                startVpn()
            }
        }
    }

    internal suspend fun stopVpn() {
        withContext(Dispatchers.IO) {
            VPNUFacade.getInstance().vpnuConfigurator.apply {
                stopVpn()
            }
        }
    }

    internal fun setVpnStatusListener(listener: VpnStatusChangedListener) {
        VPNUFacade.getInstance().vpnuConfigurator.apply {
            // The listener is kept so removeVpnStatusListener can unregister the same instance
            // later.
            this@KeepSolidApi.listener = listener
            addOnStatusChangedListener(listener)
        }
    }

    internal fun removeVpnStatusListener() {
        VPNUFacade.getInstance().vpnuConfigurator.apply {
            // Passes whatever was stored, which is null if no listener was set.
            this.removeOnStatusChangedListener(listener)
            this@KeepSolidApi.listener = null
        }
    }

    internal suspend fun getVpnStatus(): VpnStatus {
        return withContext(Dispatchers.IO) {
            VPNUFacade.getInstance().vpnuConfigurator.run {
                vpnStatus
            }
        }
    }

    internal suspend fun updateAccountStatus() {
        withContext(Dispatchers.IO) {
            // Waits 1500 ms first, and waits even when no user is stored, in which case nothing is
            // read afterwards.
            delay(1500)
            currentUser?.apply {
                VPNUFacade.getInstance().also {
                    val status = it.accountManager.status
                    accountStatus = status
                }
            }
        }
    }

    internal suspend fun checkIsUserExist(email: String) :Result<out KSResponse> {
        return withContext(Dispatchers.IO) {
            // The request carries the email and no session, so it can be sent before anyone signs
            // in.
            val request = VPNUFacade.getInstance().requestBuilder.buildAuthRequest(IS_USER_EXIST_ACTION_NAME)
                .also { req ->
                    req.useSession = false
                    req.putParameterObject(USER_EMAIL_PARAM_NAME, email)
                }
            val requestTransport = VPNUFacade.getInstance().requestTransport
            try {
                val response: KSResponse? = requestTransport.sendRequest(request)
                // A null response is thrown as NullPointerException and reaches the caller.
                Result(success = response ?: throw NullPointerException())
            } catch (e: KSException) {
                when (e.response?.responseCode) {
                    // A 402 counts as an answer: it comes back with the error's response as data
                    // and the exception attached. Any other refusal reaches the caller as it is.
                    402 -> Result(success = e.response, error = e)
                    else -> throw e
                }
            }
        }
    }

    /**
     * Chooses one of three SDK calls: registration with isMerge migrates the temporary login to
     * this email, registration without isMerge creates a new login, and otherwise the user logs
     * in. The password is kept in the returned CurrentUser. Past 15 s the call fails with
     * TimeoutCancellationException.
     */
    internal suspend fun authInKsBackend(
        isRegistration: Boolean,
        email: String,
        password: String,
        isMerge: Boolean
    ): CurrentUser {
        return withTimeout(REQUEST_TIMEOUT) {
            withContext(Dispatchers.IO) {
                initUserData(
                    if (isRegistration) {
                        if(isMerge)
                            VPNUFacade.getInstance().authorizer.migrateFromTemporaryLogin(
                                VpnApp.domain,
                                email,
                                password
                            )
                        else
                            VPNUFacade.getInstance().authorizer.registerWithLogin(
                                email,
                                password,
                                false
                            )
                    } else {
                        VPNUFacade.getInstance().authorizer.authorizeWithLogin(
                            email,
                            password
                        )
                    },
                    password)
            }
        }
    }

    /**
     * The first attempt registers a new temporary login, or logs into the existing one if
     * alreadyHaveTrial. Any failure leads to one retry that logs into the temporary login. If that
     * also fails, exception gets the message and null is returned. Demo users are stored with an
     * empty password.
     */
    internal suspend fun tryDemo(
        alreadyHaveTrial: Boolean,
        exception: ((String) -> Unit)? = null
    ): CurrentUser? {
        return try {
            withTimeout(REQUEST_TIMEOUT) {
                withContext(Dispatchers.IO) {
                    // The 1500 ms wait inside updateAccountStatus counts against this 15 s limit.
                    updateAccountStatus()
                    return@withContext initUserData(
                        if (!alreadyHaveTrial) {
                            VPNUFacade.getInstance().authorizer.registerWithTemporaryLogin(
                                VpnApp.domain
                            )
                        } else {
                            VPNUFacade.getInstance().authorizer.authorizeWithTemporaryLogin(
                                VpnApp.domain
                            )
                        },
                        ""
                    )
                }
            }
        } catch (e: Throwable) {
            // A cancelled caller stops here rather than trying again.
            coroutineContext.ensureActive()
            // The retry gets its own 15 s limit, separate from the first attempt's.
            withTimeout(REQUEST_TIMEOUT) {
                try {
                    withContext(Dispatchers.IO) {
                        return@withContext initUserData(
                            VPNUFacade.getInstance().authorizer.authorizeWithTemporaryLogin(
                                VpnApp.domain
                            ),
                            ""
                        )
                    }
                } catch (e: Throwable) {
                    // A throwable with no message is reported as the text "null".
                    exception?.invoke(e.message.toString())

                    null
                }
            }
        }
    }

    internal suspend fun forgotPassword(email: String): Boolean {
        return withContext(Dispatchers.IO) {
            VPNUFacade.getInstance().authorizer.recoverPassword(email)
        }
    }

    /**
     * Sends both passwords as parameters of a changeaccountpassword auth request and returns
     * whether the backend reported success.
     */
    internal suspend fun changePass(oldPass: String, newPass: String): Boolean {
        return withContext(Dispatchers.IO) {
            val params = HashMap<String, String>().also {
                it["password"] = oldPass
                it["newpassword"] = newPass
            }
            VPNUFacade.getInstance().run {
                requestTransport.sendRequest(requestBuilder.buildAuthRequest("changeaccountpassword", params))
                    .isResultSuccessful
            }
        }
    }

    /**
     * Any KSException from preparing the configurator or reading servers and status reaches the
     * caller of the sign-in method.
     */
    @Throws(KSException::class)
    fun initUserData(
        userInfo: KSAccountUserInfo,
        password: String
    ): CurrentUser {
        VPNUFacade.getInstance().apply {
            vpnuConfigurator.prepare()
            serversManager.servers.apply {
                // Clearing first keeps repeated sign-ins from adding the same servers twice.
                serversList.clear()
                forEach {
                    if (!it.isVps){
                        serversList.add(it)
                    }
                }
            }

            // The account status is read again here, and the configurator's last server becomes
            // the user's preferred server for startVPN.
            return CurrentUser(
                userInfo.userName,
                password,
                accountManager.status,
                userInfo,
                vpnuConfigurator.lastConfiguredServer
            ).also {
                currentUser = it
                // Returns from initUserData with the user just stored.
                return currentUser!!
            }
        }
    }

    internal fun setConnectionFlagEnabled() {
        isConnecting = true
    }

    internal fun setConnectionFlagDisabled() {
        isConnecting = false
    }

    internal suspend fun logout(){
        // The VPN is stopped before the configurator is told about the logout and before the local
        // state is dropped.
        stopVpn()
        VPNUFacade.getInstance().vpnuConfigurator.onLogout()
        currentUser = null
        isConnecting = false
        // Unregisters the listener stored by setVpnStatusListener, then forgets it.
        removeVpnStatusListener()
        serversList.clear()
    }

    companion object {
        /**
         * In milliseconds; each withTimeout block in this class gets 15 s.
         */
        private const val REQUEST_TIMEOUT: Long = 15000
        private const val IS_USER_EXIST_ACTION_NAME = "04161eb489"
        private const val USER_EMAIL_PARAM_NAME = "email"
    }
}
