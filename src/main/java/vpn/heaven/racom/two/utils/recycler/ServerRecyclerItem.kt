/*
 * List row for one server with its connection state; assigning isFavorite sets the sort bucket
 * from the server's priority.
 */
package vpn.heaven.racom.two.utils.recycler

import android.widget.CompoundButton

import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer

import java.util.Locale

class ServerRecyclerItem(
    val server: VPNUServer,
    var isConnected: Boolean,
    val type: Int
) : AbstractRecyclerItem() {

    override val viewHolderType: Int = ViewHolderTypeProvider.ITEM_SERVER

    var isFavorite: Boolean = false
        set(value) {
            // Priority 100 maps to optimal, 14 to streaming, anything else to usual; for example,
            // priority 14 gives 3 when favorite and 7 otherwise.
            sortPriority = if (value) {
                if (server.priority == 100) PRIORITY_FAVORITE_OPTIMAL
                else if (server.priority == 14) PRIORITY_FAVORITE_STREAMING
                else PRIORITY_FAVORITE_USUAL
            } else {
                if (server.priority == 100) PRIORITY_ALL_OPTIMAL
                else if (server.priority == 14) PRIORITY_ALL_STREAMING
                else PRIORITY_ALL_USUAL
            }
            field = value
        }

    /**
     * Stays 0 until isFavorite is assigned, because the property's initial false does not run the
     * setter.
     */
    override var sortPriority: Int = 0

    /**
     * Lower-cased with the default locale so name ordering ignores case.
     */
    override var sortName: String = server.name.lowercase(Locale.getDefault())


    lateinit var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener

}
