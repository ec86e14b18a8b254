package app.util

import org.joda.time.DateTime

/** The time a request is made, as the server takes it. */
object DateTimeUtils {

    fun currentDateTime(): String = DateTime.now().toString("yyyy-MM-dd HH:mm:ss")

    fun currentTimestamp(): String = DateTime.now().millis.toString()
}
