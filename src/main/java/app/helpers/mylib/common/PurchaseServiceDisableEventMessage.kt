/*
 * Event message for a disabled purchase service; the Int bundle defaults to null.
 */
package app.helpers.mylib.common

data class PurchaseServiceDisableEventMessage(
    override val bundle: Int?=null
) :  EventMessage()
