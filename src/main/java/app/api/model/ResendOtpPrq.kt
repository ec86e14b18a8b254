/*
 * Holds one auth key, which Gson writes under "auth_key".
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class ResendOtpPrq(
    @SerializedName("auth_key") val authKey: String
)
