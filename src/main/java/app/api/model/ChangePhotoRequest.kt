/*
 * Body of the change photo call: imei is sent as "agdevice_imei", and photo carries the picture as
 * a string.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class ChangePhotoRequest(
    @SerializedName("act") val act: String,
    @SerializedName("api_key") val apiKey: String,
    @SerializedName("api_pass") val apiPass: String,
    @SerializedName("agdevice_imei") val imei: String,
    @SerializedName("id") val id: String,
    @SerializedName("photo") val photo: String
)
