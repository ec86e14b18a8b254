/*
 * Holds one string, which Gson writes under the key "MEID".
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
    @SerializedName("MEID") val MEID: String
)
