package app.base

import android.database.SQLException
import app.result.ApiResult
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.telvenor.android.domain.exceptions.MyException
import java.io.IOException
import java.net.HttpURLConnection.HTTP_UNAVAILABLE
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/** Runs server and database calls off the main thread and turns each failure into a MyException. */
open class BaseRepository {

    suspend fun <T> safeApiCall(call: suspend () -> T): ApiResult<MyException, T> =
        withContext(Dispatchers.IO) {
            try {
                ApiResult.Right(call())
            } catch (e: Exception) {
                ApiResult.Left(toMyException(e))
            }
        }

    private fun toMyException(e: Exception): MyException = when (e) {
        is UnknownHostException, is ConnectException -> MyException.InternetConnectionException(NETWORK_ERROR, e)
        is SocketTimeoutException -> MyException.SlowNetworkOrNoInternetConnection(NETWORK_ERROR, e)
        // An answer that is not JSON (such as an HTML page) could not be read; Gson's reader
        // reports it as an IOException of its own.
        is JsonParseException, is MalformedJsonException -> MyException.JsonException(UNKNOWN_ERROR, e)
        // The server answers "service unavailable" while maintenance runs.
        is HttpException -> if (e.code() == HTTP_UNAVAILABLE) MyException.MaintenanceException(e.code(), e)
            else MyException.ServerNotAvailableException(e.code(), e)
        is CancellationException -> MyException.NetworkCallCancelException(UNKNOWN_ERROR, e)
        is SQLException -> MyException.DatabaseException(UNKNOWN_ERROR, e)
        is IOException -> MyException.InternetConnectionException(NETWORK_ERROR, e)
        else -> MyException.UnknownException(UNKNOWN_ERROR, e)
    }

    companion object {
        /** The code AnyErrorActivity shows its network message for. */
        const val NETWORK_ERROR = 1001
        const val UNKNOWN_ERROR = 0
    }
}
