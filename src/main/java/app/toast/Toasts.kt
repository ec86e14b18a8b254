/*
 * Builds short and long toasts without showing them; callers call show() on the returned Toast.
 */
package app.toast

import android.content.Context
import android.widget.Toast

object Toasts {
    fun makeShortToast(context: Context, msg: String): Toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)

    fun makeLongToast(context: Context, msg: String): Toast = Toast.makeText(context, msg, Toast.LENGTH_LONG)
}
