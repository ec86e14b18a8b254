/*
 * Answer to the forgot PIN call: the act value plus BaseResponse's fields.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class ForgotPinResponse(
    @SerializedName("act") val act: String
) : BaseResponse()
