package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Forgot-PIN request body; Gson sends each field under its SerializedName key.
 */
data class ForgotPinRequest(
    @SerializedName("act") val act: String,
    @SerializedName("api_key") val api_key: String,
    @SerializedName("api_pass") val api_pass: String,
    @SerializedName("agent_phone") val agent_phone: String
)
