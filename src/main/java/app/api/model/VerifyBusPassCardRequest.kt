package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every field lacks a default, so callers must supply all five values.
 */
data class VerifyBusPassCardRequest(
    @SerializedName("act") var act: String,
    @SerializedName("api_key") var api_key: String,
    @SerializedName("api_pass") var api_pass: String,
    // Note the specific key "loginid" (lowercase, no underscore)
    @SerializedName("loginid") var loginid: String,
    @SerializedName("serialn") var serialn: String
)
