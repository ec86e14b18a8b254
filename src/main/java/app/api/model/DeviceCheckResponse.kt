package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Data class for device check response
 */
data class DeviceCheckResponse(
    @SerializedName("agdevice_code", alternate = ["code"]) var agdeviceCode: String? = "",
    @SerializedName("Records") var records: String? = ""
) : BaseResponse()
