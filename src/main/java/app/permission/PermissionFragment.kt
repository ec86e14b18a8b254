/*
 * Headless fragment that runs one permission request for a PermissionMatcher and reports through
 * callbacks given to setCallbacks. requestWithRationale either requests the missing permissions at
 * once or passes rationale beans and a OnceToken to the rationale callbacks, and proceed on that
 * token sends the request. requestPending stops a second request from going out until
 * onRequestPermissionsResult clears it. The results become PermissionBeans: the single callback
 * gets the first one, and the multi callback also gets beans for permissions granted earlier.
 */
package app.permission

import android.app.Fragment
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import java.util.LinkedList

/**
 * Background fragment for handling app permissions
 */
class PermissionFragment : Fragment(), PermissionToken {
    /**
     * requestWithRationale sets this, and proceed and the result handler read it, so
     * requestWithRationale must run first or the lateinit read throws.
     */
    private lateinit var permissionMatcher: PermissionMatcher
    private var requestPending = false
    private var onSingleResult: ((PermissionBean) -> Unit)? = null
    private var onMultiResult: ((Array<PermissionBean>) -> Unit)? = null
    private var onSingleRationale: ((PermissionBean, PermissionToken) -> Unit)? = null
    private var onMultiRationale: ((Array<PermissionBean>, PermissionToken) -> Unit)? = null
    /**
     * Holds only the missing permissions for which the system asks for a rationale, which is those
     * denied before without a permanent denial.
     */
    private var rationalePermissions: List<String>? = null

    @RequiresApi(Build.VERSION_CODES.M)
    override fun proceed() {
        if (!requestPending)
            requestPermissions(permissionMatcher.missingPermissions.toTypedArray(), REQUEST_CODE_PERMISSIONS)
        requestPending = true
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun requestWithRationale(permissionMatcher: PermissionMatcher) {
        this.permissionMatcher = permissionMatcher
        rationalePermissions = permissionMatcher.missingPermissions.filter {
            shouldShowRequestPermissionRationale(
                it
            )
        }
        val permBeans = rationalePermissions!!.map {
            PermissionBean(
                it,
                isGranted = false,
                isPermanentlyDenied = false
            )
        }
        // With nothing to explain, or no rationale callback to explain it, it requests right away.
        // Otherwise the request waits until a callback calls proceed on its token.
        if (permBeans.isEmpty() || (onSingleRationale == null && onMultiRationale == null)) {
            if (!requestPending)
                requestPermissions(permissionMatcher.missingPermissions.toTypedArray(), REQUEST_CODE_PERMISSIONS)
            requestPending = true
        } else {
            // Each callback that is set gets its own OnceToken, but both tokens lead to this
            // fragment, so requestPending still lets only one request go out.
            onSingleRationale?.invoke(permBeans[0], OnceToken(this))
            onMultiRationale?.invoke(permBeans.toTypedArray(), OnceToken(this))
        }

    }

    /**
     * Call this before requestWithRationale, because that method decides from these rationale
     * callbacks whether to request at once.
     */
    fun setCallbacks(
        listenerResult: ((PermissionBean) -> Unit)?, listenerResultMulti: ((Array<PermissionBean>) -> Unit)?,
        rationaleSingle: ((PermissionBean, PermissionToken) -> Unit)?, rationaleMulti: ((Array<PermissionBean>, PermissionToken) -> Unit)?
    ) {
        onSingleResult = listenerResult
        onMultiResult = listenerResultMulti
        onSingleRationale = rationaleSingle
        onMultiRationale = rationaleMulti

    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            requestPending = false
            // An interrupted request reports empty results, and then no callback runs.
            if (grantResults.isEmpty()) return
            val beansResultList = LinkedList<PermissionBean>()
            for (index in permissions.indices) {
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    // A denial where the system no longer asks for a rationale is a "don't ask
                    // again" denial, so the bean is marked permanently denied.
                    if (shouldShowRequestPermissionRationale(permissions[index])) {
                        beansResultList.add(
                            PermissionBean(
                                permissions[index],
                                isGranted = false,
                                isPermanentlyDenied = false
                            )
                        )
                    } else {
                        beansResultList.add(
                            PermissionBean(
                                permissions[index],
                                isGranted = false,
                                isPermanentlyDenied = true
                            )
                        )
                    }
                } else
                    beansResultList.add(
                        PermissionBean(
                            permissions[index],
                            isGranted = true,
                            isPermanentlyDenied = false
                        )
                    )
            }
            onSingleResult?.invoke(beansResultList[0])
            onMultiResult?.let {
                // This list was taken when the matcher was built. For example, if CAMERA was
                // already granted and LOCATION was missing, the multi result holds LOCATION's
                // outcome plus CAMERA marked as granted.
                val grantedPermission = permissionMatcher.grantedPermissions.map { permString ->
                    PermissionBean(
                        permString, isGranted = true,
                        isPermanentlyDenied = false
                    )
                }
                it(((beansResultList + grantedPermission).toTypedArray()))
            }
        }
    }


    companion object {
        private const val REQUEST_CODE_PERMISSIONS = 1001
    }
}
