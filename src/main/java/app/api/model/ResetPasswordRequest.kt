/*
 * Body of the password reset: email, password and OTP, none optional.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("otp") val otp: String
)
