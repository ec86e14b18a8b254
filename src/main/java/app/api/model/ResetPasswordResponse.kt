/*
 * The answer to a password reset, with the profile read from "data".
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordResponse(
        @SerializedName("data")
        val user: UserProfile? = null

) :  BaseResponse()
