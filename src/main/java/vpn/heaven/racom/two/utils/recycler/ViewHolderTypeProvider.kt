/*
 * Builds recycler view holders from item type codes for an adapter. The code selects a layout
 * resource from a map filled once at construction, inflates that layout into the parent, and then
 * wraps the view in a holder class chosen by the same code.
 */
package vpn.heaven.racom.two.utils.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.screens.servers.ServerViewHolderGrid
import vpn.heaven.racom.two.screens.servers.ServerViewHolderLinear

class ViewHolderTypeProvider {

    /**
     * Keys are the companion item codes and values are layout resource ids; init is the only place
     * that fills it.
     */
    private val viewHolderFactory: HashMap<Int, Int>

    companion object {
        const val ITEM_TITLE = 0
        const val ITEM_SERVER = 1
        const val ITEM_PURCHASE = 2
        const val ITEM_TEXT_CONTENT = 3
    }

    init {
        viewHolderFactory = HashMap()

        viewHolderFactory[ITEM_TITLE] = R.layout.item_server_title

        viewHolderFactory[ITEM_SERVER] = R.layout.item_server_linear

        viewHolderFactory[ITEM_PURCHASE] = R.layout.item_purchase

        viewHolderFactory[ITEM_TEXT_CONTENT] = R.layout.item_text_content
    }

    fun createViewHolder(parent: ViewGroup, itemType: Int, type: Int = -1): AbstractViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false for attachToRoot leaves attaching the view to the RecyclerView, while the
        // parent still supplies the layout parameters.
        val view: View = inflater.inflate(viewHolderFactory[itemType] ?: 0, parent, false)

        var viewHolder: AbstractViewHolder? = null
        when (itemType) {
            ITEM_TITLE -> viewHolder = TitleViewHolder(view)
            // type 2 picks the grid holder for server items, anything else the linear one
            ITEM_SERVER -> viewHolder = if (type == 2) ServerViewHolderGrid(view) else ServerViewHolderLinear(view)
            ITEM_TEXT_CONTENT -> viewHolder = TextContentViewHolder(view)
        }
        return viewHolder!!
    }
}
