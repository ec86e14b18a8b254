package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Model of input request of the add-transaction API call.
 */
data class AddTransactionPrq(
    @SerializedName("act") val act: String,
    @SerializedName("api_key") val apikey: String, // API key
    @SerializedName("api_pass") val apiPass: String, // API pass
    @SerializedName("loginid") val loginId: String,
    @SerializedName("serialn") val serialN: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("devicecode") val deviceCode: String, // Device code
    @SerializedName("androidos") val androidOs: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("cardPin") val cardPin: String?
)
