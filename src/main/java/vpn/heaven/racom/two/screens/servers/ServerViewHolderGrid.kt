/*
 * Grid holder for a server row in the AbstractViewHolder scheme. On construction it swaps the
 * contents of a ConstraintLayout item view for the inflated grid layout and then looks up the
 * child views. buildView fills those views from a ServerRecyclerItem. Unlike the linear holder, it
 * always shows the server name and icon URL, always keeps the favorite box visible, and sets no
 * connected highlight.
 */
package vpn.heaven.racom.two.screens.servers

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer

import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.utils.recycler.AbstractRecyclerItem
import vpn.heaven.racom.two.utils.recycler.AbstractViewHolder
import vpn.heaven.racom.two.utils.recycler.ServerRecyclerItem

class ServerViewHolderGrid(itemView: View) : AbstractViewHolder(itemView) {

    fun getName() = name

    private val name: TextView

    private val flag: ImageView

    private val favorite: CheckBox

    private val ivConnected: ImageView

    /**
     * If itemView is not a ConstraintLayout, both safe casts give null and nothing is replaced, so
     * the lookups below depend on the ids already being in itemView.
     */
    init {
        (itemView as? ConstraintLayout)?.removeAllViews()
        (itemView as? ConstraintLayout)?.addView(LinearLayout.inflate(itemView.context, R.layout.item_server_grid, null))

        // These lookups must run after the inflation above, because the ids come from the grid
        // layout added there.
        name = itemView.findViewById(R.id.item_server_name)
        flag = itemView.findViewById(R.id.item_server_flag)
        favorite = itemView.findViewById(R.id.item_server_favorite)
        ivConnected = itemView.findViewById(R.id.item_server_connected)
    }

    override fun buildView(metadata: AbstractRecyclerItem) {
        // The cast throws ClassCastException if metadata is any other AbstractRecyclerItem
        // subtype.
        val item = metadata as ServerRecyclerItem
        val server = item.server

        name.text = item.server.name

        Glide.with(itemView)
            .load(server.iconUrl)
            .centerCrop()
            .fitCenter()
            .into(flag)

        // There is no optimal branch here, so visibility is set on every bind to undo a GONE state
        // left on a recycled view.
        favorite.visibility = View.VISIBLE

        // As in the linear row: the listener is detached while the bound item's state is set.
        favorite.setOnCheckedChangeListener(null)
        favorite.isChecked = item.isFavorite
        favorite.setOnCheckedChangeListener(item.onCheckedChangeListener)

        // Enum constants are singletons, so identity comparison matches equality, and every
        // non-READY status is tinted red.
        if (server.getDeployStatus() === VPNUServer.DeployStatus.READY) {
            ivConnected.imageTintList = ColorStateList.valueOf(Color.GREEN)
        } else {
            ivConnected.imageTintList = ColorStateList.valueOf(Color.RED)
        }

        itemView.setOnClickListener(item.onClickListener)
    }

}
