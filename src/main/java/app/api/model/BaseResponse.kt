/*
 * Holds the status flag and message that Gson reads from API responses, for subclasses to extend.
 */
package app.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseResponse(
    @Expose @SerializedName("Status") var status: Boolean? = false,
    @Expose @SerializedName(value = "Message", alternate = ["msg"]) var message: String? = ""
) {

    /**
     * A null status reads as false.
     */
    val isStatus: Boolean
        get() = status ?: false
}
