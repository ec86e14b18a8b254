/*
 * The answer to the self device check: the act value and BaseResponse's fields.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class SelfDeviceCheckResponse(
    @SerializedName("act") val act: String
) : BaseResponse()
