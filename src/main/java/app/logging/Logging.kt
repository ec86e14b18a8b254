package app.logging

/** Holds the logger the app's timing and container use; discards messages by default. */
object Logging {
    var logger: Logger = NoOpLogger()
}
