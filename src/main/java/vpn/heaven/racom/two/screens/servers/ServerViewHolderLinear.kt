/*
 * Linear holder for a server row in the AbstractViewHolder scheme. It looks up its child views
 * from the item view at construction, and buildView fills them from a ServerRecyclerItem. The
 * binding mirrors the adapter's linear branch but has no divider and no visibility check before
 * highlighting. Optimal servers get a fixed drawable, their name and a hidden favorite box, while
 * other servers get their icon URL and description.
 */
package vpn.heaven.racom.two.screens.servers

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer

import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.utils.recycler.AbstractRecyclerItem
import vpn.heaven.racom.two.utils.recycler.AbstractViewHolder
import vpn.heaven.racom.two.utils.recycler.ServerRecyclerItem

class ServerViewHolderLinear(itemView: View) : AbstractViewHolder(itemView) {

    private val name: TextView = itemView.findViewById(R.id.item_server_name)

    private val flag: ImageView = itemView.findViewById(R.id.item_server_flag)

    private val favorite: CheckBox = itemView.findViewById(R.id.item_server_favorite)

    private val ivConnected: ImageView = itemView.findViewById(R.id.item_server_connected)

    override fun buildView(metadata: AbstractRecyclerItem) {
        // The cast throws ClassCastException if metadata is any other AbstractRecyclerItem
        // subtype.
        val item = metadata as ServerRecyclerItem
        val server = item.server

        // The description is the default label, and the optimal branch below replaces it with the
        // name.
        name.text = item.server.description

        // Both branches set the image and the favorite visibility, so a recycled view never keeps
        // the other case's state.
        if (server.isOptimal) {
            Glide.with(itemView)
                .load(R.drawable.ic_optimal)
                .centerCrop()
                .fitCenter()
                .into(flag)
            favorite.visibility = View.GONE
            name.text = item.server.name
        } else {
            Glide.with(itemView)
                .load(server.iconUrl)
                .centerCrop()
                .fitCenter()
                .into(flag)
            favorite.visibility = View.VISIBLE
        }

        // Clearing the listener before setting isChecked keeps the previous item's listener from
        // firing for this item's state.
        favorite.setOnCheckedChangeListener(null)
        favorite.isChecked = item.isFavorite
        favorite.setOnCheckedChangeListener(item.onCheckedChangeListener)

        // Any deploy status other than READY is tinted red.
        if (server.getDeployStatus() === VPNUServer.DeployStatus.READY) {
            ivConnected.imageTintList = ColorStateList.valueOf(Color.GREEN)
        } else {
            ivConnected.imageTintList = ColorStateList.valueOf(Color.RED)
        }

        // Both branches set the background, so a recycled holder never keeps the highlight of a
        // previously connected item.
        if(item.isConnected){
            itemView.setBackgroundColor(Color.parseColor("#333333"))
        } else {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        // The click listener is set again on every bind, so a click always goes to the item
        // currently bound.
        itemView.setOnClickListener(item.onClickListener)
    }
}
