/*
 * shortName is the third dot-separated part, or the whole name when that part is missing.
 */
package app.permission

data class PermissionBean(val name: String, val isGranted: Boolean = false, val isPermanentlyDenied: Boolean = false) {
    val shortName = try {
        name.split(Regex("\\.")).get(2)
    } catch (e: Exception) {
        e.printStackTrace()
        name
    }
}
