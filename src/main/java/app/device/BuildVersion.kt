/*
 * Answers SDK-level checks by comparing the running device's SDK_INT with the Oreo and Q version
 * codes.
 */
package app.device

import android.os.Build

object BuildVersion {

    fun isSupported(): Boolean = true

    fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun isQOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
