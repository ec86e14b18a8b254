package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Model of input request of the add-transaction API call.
 */
data class AddTransactionPrq(
    @SerializedName("act") val act: String,
    @SerializedName("api_key") val api_key: String, // API key
    @SerializedName("api_pass") val api_pass: String, // API pass
    @SerializedName("loginid") val loginid: String,
    @SerializedName("serialn") val serialn: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("devicecode") val deviceCode: String, // Device code
    @SerializedName("androidos") val os: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("cardPin") val pin: String?
)
