/*
 * Event message whose payload is a single nullable string, null unless given.
 */
package app.helpers.mylib.common

data class AlreadyBuyItemEventMessage(
    override val bundle: String? = null
) : EventMessage()
