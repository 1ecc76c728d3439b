/*
 * Event message whose bundle is a nullable pair of two strings.
 */
package app.helpers.mylib.common

data class SuccessEventMessage(
    override val bundle: Pair<String,String>?
) :  EventMessage()
