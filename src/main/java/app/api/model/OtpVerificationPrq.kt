package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Input request of the phone number verification API call.
 */
data class OtpVerificationPrq(
    @SerializedName("auth_key") val authKey: String,
    @SerializedName("iPhoneVerificationCode") val iPhoneVerificationCode: String
)
