package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every field lacks a default, so callers must supply all five values.
 */
data class VerifyBusPassCardRequest(
    @SerializedName("act") var act: String,
    @SerializedName("api_key") var apikey: String,
    @SerializedName("api_pass") var apiPass: String,
    // Note the specific key "loginid" (lowercase, no underscore)
    @SerializedName("loginid") var loginId: String,
    @SerializedName("serialn") var serialNumber: String
)
