/*
 * Base for list rows: each subclass reports the view-holder type that renders it, plus a
 * sortPriority and sortName that can be used to order rows.
 */
package vpn.heaven.racom.two.utils.recycler

import android.view.View

abstract class AbstractRecyclerItem {

    abstract val viewHolderType: Int

    abstract var sortPriority: Int

    abstract var sortName: String

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onClickListener: View.OnClickListener

    companion object {

        const val PRIORITY_PURCHASE_ITEM = 1
        const val PRIORITY_PURCHASE_DESCRIPTIONS = 2

        const val PRIORITY_SEARCH_TITLE = 1

        /**
         * Favorite values 1 to 4 sit below the all-server values 5 to 8, so an ascending order by
         * priority keeps favorites together ahead of the full list.
         */
        const val PRIORITY_FAVORITE_TITLE = 1
        const val PRIORITY_FAVORITE_OPTIMAL = 2
        const val PRIORITY_FAVORITE_STREAMING = 3
        const val PRIORITY_FAVORITE_USUAL = 4

        const val PRIORITY_ALL_TITLE = 5
        const val PRIORITY_ALL_OPTIMAL = 6
        const val PRIORITY_ALL_STREAMING = 7
        const val PRIORITY_ALL_USUAL = 8
    }

}
