package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Data class for device check request
 */
data class DeviceCheckRequest(
    @SerializedName("act") val act: String,
    @SerializedName("api_key") val api_key: String,
    @SerializedName("api_pass") val api_pass: String,
    @SerializedName("agdevice_imei") val agdevice_imei: String
)
