/*
 * Section header row; its ITEM_TITLE type is what BaseRecyclerAdapter.isHeader checks for.
 */
package vpn.heaven.racom.two.utils.recycler

class TitleRecyclerItem(
    val title: String,
    override var sortPriority: Int = 0,
    override var sortName: String = ""
) : AbstractRecyclerItem() {

    override val viewHolderType: Int = ViewHolderTypeProvider.ITEM_TITLE

}
