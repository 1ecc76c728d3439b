/*
 * Writes a header item's title into its TextView; binding a non-title item throws
 * ClassCastException at the cast.
 */
package vpn.heaven.racom.two.utils.recycler

import android.view.View
import android.widget.TextView

import vpn.heaven.racom.two.R

class TitleViewHolder(itemView: View) : AbstractViewHolder(itemView) {

    val name: TextView = itemView.findViewById(R.id.item_server_tv_title)

    override fun buildView(metadata: AbstractRecyclerItem) {
        val item = metadata as TitleRecyclerItem
        name.text = item.title
    }

}
