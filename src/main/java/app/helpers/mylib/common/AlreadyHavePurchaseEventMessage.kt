/*
 * Event message carrying an optional list of strings as its payload, null by default.
 */
package app.helpers.mylib.common

data class AlreadyHavePurchaseEventMessage(
    override val bundle: List<String>? = null
) : EventMessage()
