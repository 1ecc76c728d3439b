/*
 * Shows a text-content row's title in tv_content; binding any other item type throws
 * ClassCastException at the cast.
 */
package vpn.heaven.racom.two.utils.recycler

import android.view.View
import android.widget.TextView

import vpn.heaven.racom.two.R

class TextContentViewHolder(itemView: View) : AbstractViewHolder(itemView) {

    val name: TextView = itemView.findViewById(R.id.tv_content)

    override fun buildView(metadata: AbstractRecyclerItem) {
        val item = metadata as TextContentRecyclerItem
        name.text = item.title
    }

}
