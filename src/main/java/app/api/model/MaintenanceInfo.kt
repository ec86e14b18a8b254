package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * The server's maintenance state: Status is true while maintenance runs, Message tells of it.
 * date is when the app last read it.
 */
data class MaintenanceInfo(
    @SerializedName("date")
    var date: String? = ""
) : BaseResponse()
