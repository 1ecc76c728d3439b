/*
 * Carries one operation's outcome and classifies it by which fields are set.
 */
package vpn.heaven.racom.two.utils

data class Result<out T>(
        val success: T? = null,
        val error: Throwable? = null,
        val exception: Exception? = null
) {

    /**
     * A non-null value still counts as failure when either error field is set.
     */
    val isSuccess: Boolean
        get(){
            return success!=null && !isException && !isError
        }

    val isException: Boolean
        get(){
            return exception != null
        }

    val isError: Boolean
        get(){
            return error != null
        }

}
