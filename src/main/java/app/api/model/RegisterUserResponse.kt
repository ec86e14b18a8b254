/*
 * The registration answer: a Records string and the new profile under "data".
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class RegisterUserResponse(
    @SerializedName("Records") var records: String? = "",
    @SerializedName("data") var user: UserProfile? = null
) : BaseResponse()
