package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Self device check request body. Gson sends each field under its SerializedName key, and the PIN
 * goes as six separate fields, agentPin1 to agentPin6.
 */
data class SelfDeviceCheckRequest(
    @SerializedName("act") val act: String,
    @SerializedName("api_key") val apiKey: String,
    @SerializedName("api_pass") val apiPass: String,
    @SerializedName("agdevice_imei") val agdeviceImei: String,
    @SerializedName("agdevice_code") val agdeviceCode: String,
    @SerializedName("agent_phone") val agentPhone: String,
    @SerializedName("agent_pin1") val agentPin1: String,
    @SerializedName("agent_pin2") val agentPin2: String,
    @SerializedName("agent_pin3") val agentPin3: String,
    @SerializedName("agent_pin4") val agentPin4: String,
    @SerializedName("agent_pin5") val agentPin5: String,
    @SerializedName("agent_pin6") val agentPin6: String
)
