/*
 * Event message whose bundle is a nullable list of SKU details.
 */
package app.helpers.mylib.common

data class PurchaseDetailsEventMessage(
    override val bundle: java.util.ArrayList<MySkuDetails>?
) :  EventMessage()
