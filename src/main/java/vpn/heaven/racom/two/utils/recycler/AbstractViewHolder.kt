/*
 * Base holder whose buildView fills its view from one list item.
 */
package vpn.heaven.racom.two.utils.recycler

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class AbstractViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun buildView(metadata: AbstractRecyclerItem)

}
