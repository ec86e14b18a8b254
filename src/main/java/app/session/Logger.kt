/*
 * Holds a tag and two logging functions whose bodies ignore every message.
 */
package app.session

class Logger {
    companion object instance {
        private val tag: String = "patibandha"
        fun logDebug(msg: String) {
            // No-op
        }

        fun logInfo(msg: String) {
            // No-op
        }
    }
}
