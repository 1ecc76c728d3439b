/*
 * Plain text row whose sort fields default to 0 and empty, shown by the text-content holder.
 */
package vpn.heaven.racom.two.utils.recycler

class TextContentRecyclerItem(
    val title: String,
    override var sortPriority: Int = 0,
    override var sortName: String = ""
) : AbstractRecyclerItem() {

    override val viewHolderType: Int = ViewHolderTypeProvider.ITEM_TEXT_CONTENT

}
