package app.permission

/** Handed to a rationale callback: proceed() goes on to ask the system for the permissions. */
interface PermissionToken {
    fun proceed()
}
