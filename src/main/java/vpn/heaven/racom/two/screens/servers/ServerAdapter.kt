/*
 * Binds a list of ServerRecyclerItem into RecyclerView rows and picks a grid or linear layout from
 * one shared mode value. addBatch stores the mode and, given a non-null list, replaces the
 * contents and requests a full rebind. getItemViewType reports that mode so onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then fills the name, flag, favorite box, status
 * tint and click listener from the item, and only linear rows get the connected highlight and
 * divider handling.
 */
package vpn.heaven.racom.two.screens.servers

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.keepsolid.androidkeepsolidcommon.vpnunlimitedsdk.entities.VPNUServer

import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.utils.recycler.ServerRecyclerItem

/**
 * Adapter for the server list; one instance switches between grid and linear rows depending on the
 * tab position passed to addBatch.
 */
class ServerAdapter : RecyclerView.Adapter<ServerAdapter.Holder>() {

    /**
     * Only addBatch changes this list, by clearing it and then adding the new items.
     */
    private val batch = mutableListOf<ServerRecyclerItem>()

    /**
     * Stays -1 until addBatch is first called, so every row binds as linear until then.
     */
    private var type = -1;
    /**
     * The mode is compared only with type_grid, so tab position 2 gives grid rows and any other
     * value, such as 0, 1 or -1, gives linear rows.
     */
    private val type_linear = 1
    private val type_grid = 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (viewType == type_grid) R.layout.item_server_grid else R.layout.item_server_linear
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun getItemCount(): Int {
        return batch.size
    }

    /**
     * Every position returns the same view type, so one addBatch call switches all rows at once.
     */
    override fun getItemViewType(position: Int): Int {
        return if (type == type_grid) type_grid else type_linear
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = batch[position]
        val server = item.server

        // Grid rows show the server name and linear rows show its description.
        if(type == type_grid) {
            holder.name.text = item.server.name
        }else {
            holder.name.text = item.server.description
        }

        // Optimal servers replace the name chosen above with server.name in both modes and hide
        // the favorite box.
        if (server.isOptimal) {
            Glide.with(holder.itemView).load(R.drawable.ic_optimal).centerCrop().fitCenter()
                .into(holder.flag)
            holder.favorite.visibility = View.GONE
            holder.name.text = item.server.name
        } else {
            Glide.with(holder.itemView).load(server.iconUrl).centerCrop().fitCenter()
                .into(holder.flag)
            holder.favorite.visibility = View.VISIBLE
        }

        // The listener is cleared first so that setting isChecked on a recycled holder does not
        // fire the previous item's listener.
        holder.favorite.setOnCheckedChangeListener(null)
        holder.favorite.isChecked = item.isFavorite
        holder.favorite.setOnCheckedChangeListener(item.onCheckedChangeListener)

        // Any deploy status other than READY is tinted red.
        if (server.deployStatus == VPNUServer.DeployStatus.READY) {
            holder.ivConnected.imageTintList = ColorStateList.valueOf(Color.GREEN)
        } else {
            holder.ivConnected.imageTintList = ColorStateList.valueOf(Color.RED)
        }

        // Grid rows stop here and skip the background and divider handling below.
        if (type == type_grid) {
            holder.itemView.setOnClickListener(item.onClickListener)
            return
        }

        // The highlight needs both a connected item and a visible row, and the else branch resets
        // the background and divider so a recycled row does not keep an old highlight.
        if (item.isConnected && holder.itemView.visibility == View.VISIBLE) {
            holder.itemView.setBackgroundColor(Color.parseColor("#333333"))
            holder.divider?.visibility = View.GONE
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
            holder.divider?.visibility = View.VISIBLE
        }
        holder.itemView.setOnClickListener(item.onClickListener)
    }


    fun addBatch(items: List<ServerRecyclerItem>?, selectedTabPosition: Int) {
        // The mode is stored even when items is null, and in that case no rebind is requested.
        type = selectedTabPosition
        items?.let {
            this.batch.clear()
            this.batch.addAll(it)
            notifyDataSetChanged()
        }
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.item_server_name)
        val flag: ImageView = view.findViewById(R.id.item_server_flag)
        val favorite: CheckBox = view.findViewById(R.id.item_server_favorite)
        /**
         * The divider is nullable, so in a layout without R.id.divider it stays null and the safe
         * calls in onBindViewHolder skip it.
         */
        val divider:View ? = view.findViewById(R.id.divider)
        val ivConnected: ImageView = view.findViewById(R.id.item_server_connected)
    }
}
