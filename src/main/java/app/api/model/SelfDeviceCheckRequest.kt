package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Self device check request body. Gson sends each field under its SerializedName key, and the PIN
 * goes as six separate fields, agent_pin1 to agent_pin6.
 */
data class SelfDeviceCheckRequest(
    @SerializedName("act") val act: String,
    @SerializedName("api_key") val api_key: String,
    @SerializedName("api_pass") val api_pass: String,
    @SerializedName("agdevice_imei") val agdevice_imei: String,
    @SerializedName("agdevice_code") val agdevice_code: String,
    @SerializedName("agent_phone") val agent_phone: String,
    @SerializedName("agent_pin1") val agent_pin1: String,
    @SerializedName("agent_pin2") val agent_pin2: String,
    @SerializedName("agent_pin3") val agent_pin3: String,
    @SerializedName("agent_pin4") val agent_pin4: String,
    @SerializedName("agent_pin5") val agent_pin5: String,
    @SerializedName("agent_pin6") val agent_pin6: String
)
