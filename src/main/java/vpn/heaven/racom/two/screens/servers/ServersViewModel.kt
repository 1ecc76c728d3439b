/*
 * Backs the server list screen: subscribe fills a list of ServerRecyclerItem rows from
 * KeepSolidApi.serversList on the IO dispatcher, and updateListServers filters that list for the
 * selected tab and posts it to updateServersListLiveData. Each row gets a favorite toggle and a
 * click handler from initOtherDetails. Favorite toggles change the shared favSet, refresh the list
 * and save the set to SharedPrefManager. A click either selects a server and asks for the VPN
 * screen, or, on the country tab, posts the servers sharing that country icon to
 * showDetailsCountry. setCurrentTabPosition should be called before subscribe so rows and
 * filtering use the intended tab.
 */
package vpn.heaven.racom.two.screens.servers

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import app.helpers.mylib.GlobalLibrary
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vpn.heaven.racom.two.base.BaseViewModel
import vpn.heaven.racom.two.network.KeepSolidApi
import vpn.heaven.racom.two.utils.SharedPrefManager
import vpn.heaven.racom.two.utils.recycler.AbstractRecyclerItem
import vpn.heaven.racom.two.utils.recycler.ServerRecyclerItem

class ServersViewModel(private val context: Context, private val ksApi: KeepSolidApi, private val sharedPrefManager: SharedPrefManager) : BaseViewModel() {

    /**
     * Selected tab index: 0 all, 1 favorites, 2 countries, 3 streaming, and any other value gives
     * one row per icon.
     */
    private var currentTabPosition: Int = 0
    val showVpnFragmentLiveData = MutableLiveData<Boolean>()
    val isNeedShowProgressBarLiveData = MutableLiveData<Boolean>()
    val updateServersListLiveData = MutableLiveData<List<ServerRecyclerItem>>()
    val showDetailsCountry = MutableLiveData<Pair<VPNUServer, List<ServerRecyclerItem>>?>()

    /**
     * Favorite server ids, read once at construction and then changed in place by every toggle, so
     * the filters and the saved set always agree.
     */
    private val favSet = sharedPrefManager.getFavorite()

    /**
     * Replaced only by subscribe; stays empty until the first subscribe with a purchase, so
     * updateListServers posts an empty list before then.
     */
    private var itemList = mutableListOf<AbstractRecyclerItem>()

    fun subscribe(needShowProgress: Boolean) {

        Log.d("Curreen",  currentTabPosition.toString())
        isNeedShowProgressBarLiveData.value = needShowProgress
        uiScope.launch {
            // Without a purchase, the "Optimal" server gets selected
            if (!GlobalLibrary.billing.hasPurchase) {
                // Without a purchase the list is not rebuilt or posted; only the selected server
                // changes, when a server named "Optimal" exists.
                ksApi.serversList.firstOrNull { it.name == "Optimal" }?.let {
                    ksApi.lastSelectedServerFromServerList = it
                }
            } else {
                // The list is built apart on the IO dispatcher and only then replaces itemList on
                // the main thread, where favorite toggles read it.
                itemList = withContext(Dispatchers.IO) {

                    val newItemList = mutableListOf<AbstractRecyclerItem>()

                    for (server in ksApi.serversList) {

                        val isConnectedToServer =
                            if (ksApi.isConnecting)
                                // A row is marked connected only while a connection is in progress
                                // and its id matches the user's last configured server.
                                ksApi.currentUser!!.lastConfiguredServer?.uniqueStringId == server.uniqueStringId ?: false
                            else
                                false

                        // The tab index given here is the one current when the list was built.
                        val recyclerItem = ServerRecyclerItem(server, isConnectedToServer, currentTabPosition)

                        initOtherDetails(recyclerItem) {

                            // This lambda runs on click and reads the field then, so the tab at
                            // click time decides whether details open or the server is selected
                            // directly.
                            if (currentTabPosition == 2) {
                                val neededServers = ksApi.serversList
                                    .filter { it.iconUrl == server.iconUrl }

                                // These rows are a separate list for the details view and never
                                // enter the outer itemList.
                                val itemList = neededServers
                                    .map {
                                        val isConnectedToServer =
                                            if (ksApi.isConnecting)
                                                ksApi.currentUser!!.lastConfiguredServer?.uniqueStringId == it.uniqueStringId ?: false
                                            else
                                                false
                                        ServerRecyclerItem(it, isConnectedToServer, 0)
                                    }
                                    .toMutableList()

                                itemList.forEach { item ->
                                    initOtherDetails(item) {
                                        // Details are cleared with null before the chosen server
                                        // is selected and the VPN screen requested.
                                        showDetailsCountry.postValue(null)
                                        setNewSelectedServerAndShowVpnScreen(item.server)
                                    }
                                }
                                showDetailsCountry.postValue(Pair(server, itemList))

                            } else {
                                setNewSelectedServerAndShowVpnScreen(server)
                            }
                        }
                        newItemList.add(recyclerItem)
                    }
                    newItemList
                }
                updateListServers()
            }
            // The progress bar is hidden once the list has been built.
            isNeedShowProgressBarLiveData.value = false
        }

    }

    private fun initOtherDetails(item: ServerRecyclerItem, onClickListener: () -> Unit) {
        // The favorite state is taken from favSet each time a row is built, so rebuilt rows keep
        // favorites across subscribe calls.
        item.isFavorite = favSet.contains(item.server.uniqueStringId)
        item.onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
            item.isFavorite = isChecked

            if (isChecked)
                favSet.add(item.server.uniqueStringId)
            else
                favSet.remove(item.server.uniqueStringId)


            // Refreshing at once lets the favorites tab drop a row as soon as it is unchecked; the
            // set is saved after that refresh.
            updateListServers()
            sharedPrefManager.saveFavorite(favSet)
        }
        item.onClickListener = View.OnClickListener {
            onClickListener()
        }
    }

    fun setCurrentTabPosition(position: Int) {
        currentTabPosition = position
    }

    fun updateListServers() {
        // The cast yields null only if itemList is not a MutableList, in which case every branch
        // except tab 0 posts null.
        val list = itemList as? MutableList<ServerRecyclerItem>
        val newList = when (currentTabPosition) {
            0 -> {
                list
            }
            1 -> {
                list?.filter {
                    favSet.contains(it.server.uniqueStringId)
                }
            }
            2 -> {
                list?.let { filterByCountry(it) }
            }
            3 -> {
                list?.filter {
                    it.server.isStreaming
                }
            }
            else -> {
                list
                    ?.distinctBy { it.server.iconUrl }
            }
        }

        // postValue lets this run from toggle callbacks or from subscribe on any thread.
        updateServersListLiveData.postValue(newList)
    }

    // One entry per country icon, without the special-purpose servers
    private fun filterByCountry(list: List<ServerRecyclerItem>): List<ServerRecyclerItem> {
        // distinctBy keeps the first row per icon before the name filter, so if that first row is
        // "Optimal", the whole icon is missing from this tab.
        return list
            .distinctBy { it.server.iconUrl }
            .filter {
                it.server.name != "Movies & TV" &&
                        it.server.name != "Optimal" &&
                        it.server.name != "Streaming BBC iPlayer"
            }
    }

    private fun setNewSelectedServerAndShowVpnScreen(server: VPNUServer) {
        // This runs from click listeners on the main thread, which allows the direct value
        // assignment below.
        ksApi.lastSelectedServerFromServerList = server
        showVpnFragmentLiveData.value = true
    }
}
