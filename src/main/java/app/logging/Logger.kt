package app.logging

/** A logger interface. */
interface Logger {

    /**
     * Logs a debug message.
     *
     * @param message the message to log
     */
    fun logDebug(message: String)

    /**
     * Logs an info message.
     *
     * @param message the message to log
     */
    fun logInfo(message: String)

    /**
     * Logs an error message.
     *
     * @param message the message to log
     */
    fun logError(message: String)
}
