/*
 * Debug logging switch: d writes to Android's log under "#!" plus the caller's class name, and
 * only after setDebug(true).
 */
package app.global.library.common

import android.util.Log

object Logger {
    private var isDebug = false

    fun setDebug(isDebug: Boolean) {
        Logger.isDebug = isDebug
    }

    fun d(currentClass: Any, message: String) {
        if (isDebug) {
            Log.d("#!" + currentClass.javaClass.simpleName, message)
        }
    }
}
