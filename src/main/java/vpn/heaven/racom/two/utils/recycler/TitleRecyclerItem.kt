package vpn.heaven.racom.two.utils.recycler

class TitleRecyclerItem(
    val title: String,
    override var sortPriority: Int = 0,
    override var sortName: String = ""
) : AbstractRecyclerItem() {

    /**
     * Type 0 is what isHeader checks for.
     */
    override val viewHolderType: Int = 0

}
