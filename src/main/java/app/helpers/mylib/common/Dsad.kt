/*
 * Holds a member extension that runs the given action only when the receiver Boolean is true.
 */
package app.helpers.mylib.common

class Dsad {

    fun Boolean.isTrue(action: () -> Unit){
        if (this){
            action.invoke()
        }
    }
}
