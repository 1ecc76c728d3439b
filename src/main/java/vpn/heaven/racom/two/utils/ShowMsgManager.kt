/*
 * Builds alert dialogs and toasts through static companion helpers that take the Context as a
 * parameter. showAlertDialog returns a dialog that is not yet shown. The get*Toast helpers return
 * toasts that are not yet shown, and the show*Toast helpers display theirs at once.
 */
package vpn.heaven.racom.two.utils

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ShowMsgManager @Inject constructor(private val context: Context) {

    companion object {
        /**
         * The positive button is always added; the title and negative button are added only when
         * their text is neither null nor empty. With a null callback, the button just closes the
         * dialog.
         */
        internal fun showAlertDialog(
            context: Context,
            title: String? = null,
            msg: String,
            positiveBtnTitle: String,
            positiveBtnCallback: Runnable? = null,
            negativeBtnTitle: String? = null,
            negativeBtnCallback: Runnable? = null
        ): AlertDialog {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(msg)
            builder.setPositiveButton(positiveBtnTitle, { _, _ -> positiveBtnCallback?.run() })
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title)
            }
            if (!TextUtils.isEmpty(negativeBtnTitle)) {
                builder.setNegativeButton(negativeBtnTitle, { _, _ -> negativeBtnCallback?.run() })
            }
            // create() does not show the dialog, so the caller must call show() on it.
            return builder.create()
        }

        internal fun getLongToast(context: Context, msg: String) = Toast.makeText(context, msg, Toast.LENGTH_LONG)

        internal fun getShortToast(context: Context, msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT)

        internal fun showLongToast(context: Context, msg: String) = Toast.makeText(context, msg, Toast.LENGTH_LONG).show()

        internal fun showShortToast(context: Context, msg: String) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

}
