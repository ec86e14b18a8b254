package app.permission

import android.app.Activity
import android.os.Build
import java.lang.ref.WeakReference

/**
 * Asks for permissions from an activity. Those already granted are reported at once; for the
 * missing ones a PermissionFragment is added to the activity, which shows the rationale where the
 * system advises one and then asks the system. Results and rationales come as arrays of beans.
 */
class Mayi private constructor(private val activity: Activity) {
    private var permissions: Array<out String> = emptyArray()
    private var onRationale: ((Array<PermissionBean>, PermissionToken) -> Unit)? = null
    private var onResult: ((Array<PermissionBean>) -> Unit)? = null
    private var onError: ((Exception) -> Unit)? = null

    fun withPermissions(vararg permissions: String) = apply { this.permissions = permissions }

    fun onRationale(listener: (Array<PermissionBean>, PermissionToken) -> Unit) = apply { onRationale = listener }

    fun onResult(listener: (Array<PermissionBean>) -> Unit) = apply { onResult = listener }

    fun onErrorListener(listener: (Exception) -> Unit) = apply { onError = listener }

    fun check() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                onResult?.invoke(permissions.map { PermissionBean(it, isGranted = true) }.toTypedArray())
                return
            }
            val matcher = PermissionMatcher(arrayOf(*permissions), WeakReference(activity))
            if (matcher.allGranted) {
                onResult?.invoke(matcher.grantedPermissions.map { PermissionBean(it, isGranted = true) }.toTypedArray())
                return
            }
            @Suppress("DEPRECATION")
            val manager = activity.fragmentManager
            val fragment = manager.findFragmentByTag(TAG) as? PermissionFragment
                ?: PermissionFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
            fragment.setCallbacks(null, onResult, null, onRationale)
            fragment.requestWithRationale(matcher)
        } catch (e: Exception) {
            onError?.invoke(e)
        }
    }

    companion object {
        private const val TAG = "app.permission.PermissionFragment"

        fun withActivity(activity: Activity) = Mayi(activity)
    }
}
