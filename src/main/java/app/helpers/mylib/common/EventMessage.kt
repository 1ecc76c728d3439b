/*
 * Base for event messages: each subclass supplies a typed bundle payload, and eventName is a
 * mutable label that starts empty.
 */
package app.helpers.mylib.common

abstract class EventMessage {

    var eventName =""
    abstract val bundle: Any?

}
