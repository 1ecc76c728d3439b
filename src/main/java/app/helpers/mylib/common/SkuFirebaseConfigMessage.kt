/*
 * Holds a state ID, -1 by default, and a list of SKU names, empty by default.
 */
package app.helpers.mylib.common

data class SkuFirebaseConfigMessage (val stateID: Int = -1, val skuNames: ArrayList<String> = ArrayList())
