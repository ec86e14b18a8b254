/*
 * Sorts the permissions once, at construction, into denied and granted lists by asking the
 * activity. If the weak reference is already cleared, no permission lands in either list, so
 * allGranted is true.
 */
package app.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import java.lang.ref.WeakReference

@RequiresApi(Build.VERSION_CODES.M)
class PermissionMatcher(private val permissions: Array<String>, activity: WeakReference<Activity>) {

    val missingPermissions: List<String> = permissions.filter { activity.get()?.checkSelfPermission(it) == PackageManager.PERMISSION_DENIED }

    val grantedPermissions: List<String> = permissions.filter { activity.get()?.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    val allGranted = missingPermissions.isEmpty()

}
