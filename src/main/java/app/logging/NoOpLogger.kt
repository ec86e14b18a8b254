package app.logging

/** A [Logger] that discards all messages. */
class NoOpLogger : Logger {
    /**
     * Each method ignores its message, so logging costs nothing.
     */
    override fun logDebug(message: String) {}
    override fun logInfo(message: String) {}
    override fun logError(message: String) {}
}
