/*
 * Event message whose payload is a nullable Boolean that every caller must pass explicitly.
 */
package app.helpers.mylib.common

data class ConnectedBillingServerEventMessage(
    override val bundle: Boolean?
) :EventMessage()
