package app.permission

import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Single permission token that automatically invalidates after 1 call
 * @property token PermissionToken
 */
class OnceToken(private val token: PermissionToken) : PermissionToken {
    private var proceeded = false

    @RequiresApi(Build.VERSION_CODES.M)
    override fun proceed() {
        // The flag is set after the first call whether or not it forwarded, so repeat calls from a
        // rationale callback are ignored.
        if (!proceeded) {
            token.proceed()
        }
        proceeded = true
    }
}
