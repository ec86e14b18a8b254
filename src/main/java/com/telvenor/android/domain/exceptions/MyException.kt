/*
 * Sorts failures into a closed set of subclasses, each with a numeric code and a wrapped
 * exception, so when-expressions over MyException can be exhaustive.
 */
package com.telvenor.android.domain.exceptions

/**
 * Exception() gets no cause or message, so original is the only link to the wrapped error.
 */
sealed class MyException(val code: Int, val original: Throwable) : Exception() {
    class InternetConnectionException(code: Int, e: Exception) : MyException(code, e)
    class JsonException(code: Int, e: Exception) : MyException(code, e)
    class NetworkCallCancelException(code: Int, e: Exception) : MyException(code, e)
    class ServerNotAvailableException(code: Int, e: Exception) : MyException(code, e)
    class DatabaseException(code: Int, e: Exception) : MyException(code, e)
    class UnknownException(code: Int, e: Exception) : MyException(code, e)
    class SlowNetworkOrNoInternetConnection(code: Int, e: Exception) : MyException(code, e)
    class MaintenanceException(code: Int, e: Exception) : MyException(code, e)
}
