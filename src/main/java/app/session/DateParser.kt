package app.session

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/** Reads and writes the server's date and time texts. */
object DateParser {

    /** The text read with the pattern; throws IllegalArgumentException when it does not fit. */
    fun parse(text: String, pattern: String): DateTime = DateTimeFormat.forPattern(pattern).parseDateTime(text)

    /** Epoch milliseconds, as text, written with the pattern. */
    fun format(millis: String, pattern: String): String = DateTime(millis.toLong()).toString(pattern)

    /** A date text read with one pattern and written with another. */
    fun convert(text: String, fromPattern: String, toPattern: String): String = parse(text, fromPattern).toString(toPattern)
}
