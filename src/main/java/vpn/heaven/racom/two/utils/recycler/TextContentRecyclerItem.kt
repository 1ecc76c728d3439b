package vpn.heaven.racom.two.utils.recycler

class TextContentRecyclerItem(
    val title: String,
    override var sortPriority: Int = 0,
    override var sortName: String = ""
) : AbstractRecyclerItem() {

    /**
     * Type 3 selects TextContentViewHolder.
     */
    override val viewHolderType: Int = 3

}
