/*
 * A chained request contract: the listener setters return the request so calls can be chained, and
 * execute starts it.
 */
package app.permission

interface PermissionRequest {
    fun execute()
    fun onError(listener: (Exception) -> Unit): PermissionRequest


    interface MultiPermissionRequest : PermissionRequest {
        fun onMultipleResult(listener: (Array<PermissionBean>) -> Unit): MultiPermissionRequest
    }

}
