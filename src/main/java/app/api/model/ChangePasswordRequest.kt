/*
 * Body of the change password call; Gson writes each property under its annotated key. Only
 * loginid may be left out, and it is then sent as an empty string.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("auth_key") val authKey: String,
    @SerializedName("old_password") val oldPassword: String,
    @SerializedName("new_password") val newPassword: String,
    @SerializedName("loginid")
    val loginid: String? = "",
    @SerializedName("act") val act: String,
    @SerializedName("api_key") val apiKey: String,
    @SerializedName("api_pass") val apiPass: String
)
