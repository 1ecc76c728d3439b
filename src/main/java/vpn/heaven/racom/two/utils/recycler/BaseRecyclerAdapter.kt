/*
 * Adapter over a mutable list of rows. getItemViewType reports each row's viewHolderType, and
 * onCreateViewHolder passes it to ViewHolderTypeProvider together with the extra type from the
 * last addBatch. addBatch swaps in a whole new list.
 */
package vpn.heaven.racom.two.utils.recycler

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class BaseRecyclerAdapter(
    private val items: MutableList<AbstractRecyclerItem> = mutableListOf()
) : RecyclerView.Adapter<AbstractViewHolder>() {

    private val viewHolderTypeProvider = ViewHolderTypeProvider()
    /**
     * -1 is used until addBatch supplies a type.
     */
    private var type = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        return viewHolderTypeProvider.createViewHolder(parent, viewType, type)
    }

    override fun onBindViewHolder(holder: AbstractViewHolder, position: Int) {
        holder.buildView(items[position])
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewHolderType
    }

    fun addBatch(itemList: List<ServerRecyclerItem>, type: Int = -1) {
        // List equality compares elements in order, so identical contents skip the reload.
        if (items == itemList) {
            return
        }
        this.type = type
        items.clear()
        items.addAll(itemList)
        // A full refresh without per-item animations, matching a whole-list replacement.
        notifyDataSetChanged()
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    fun isHeader(position: Int): Boolean {
        return items[position].viewHolderType == ViewHolderTypeProvider.ITEM_TITLE
    }
}
