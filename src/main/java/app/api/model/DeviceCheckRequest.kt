package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Data class for device check request
 */
data class DeviceCheckRequest(
    @SerializedName("act") val act: String,
    @SerializedName("api_key") val apiKey: String,
    @SerializedName("api_pass") val apiPass: String,
    @SerializedName("agdevice_imei") val agdeviceImei: String
)
