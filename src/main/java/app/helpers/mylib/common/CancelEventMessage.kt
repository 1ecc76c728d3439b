/*
 * Event message with an optional integer payload, null unless given at construction.
 */
package app.helpers.mylib.common

data class CancelEventMessage(
    override val bundle: Int? = null
) :EventMessage()
