/*
 * Times a block with System.nanoTime and divides by 1,000,000.0 to get milliseconds, so 2,500,000
 * ns becomes 2.5.
 */
package app.perf

import app.logging.Logging

inline fun <T> measure(logMessage: String?, code: () -> T): T {
    val start = System.nanoTime()
    val ret = code()
    val end = System.nanoTime()
    val time = (end - start) / 1_000_000.0
    // A null message skips logging, but the block is still timed and its result returned.
    logMessage?.let {
        Logging.logger.logDebug("$logMessage in $time ms")
    }
    return ret
}

// Returns the elapsed time in milliseconds
inline fun measureMillis(code: () -> Unit): Double {
    val start = System.nanoTime()
    code.invoke()
    val end = System.nanoTime()
    return (end - start) / 1_000_000.0
}
