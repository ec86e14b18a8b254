package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so unset values are sent as "" instead of being
 * omitted. JSON keys come from the annotations, not property names: agent_androidos goes out as
 * "androidos", deviceCode as "devicecode".
 */
data class LoginRequest(

    @SerializedName("act")
    var act: String? = "",

    @SerializedName("api_key")
    var api_key: String? = "",

    @SerializedName("api_pass")
    var api_pass: String? = "",

    @SerializedName("current_ip")
    var current_ip: String? = "",

    @SerializedName("agent_phone")
    var agent_phone: String? = "",

    @SerializedName("agent_pin1")
    var agent_pin1: String? = "",

    @SerializedName("agent_pin2")
    var agent_pin2: String? = "",

    @SerializedName("agent_pin3")
    var agent_pin3: String? = "",

    @SerializedName("agent_pin4")
    var agent_pin4: String? = "",

    @SerializedName("agent_pin5")
    var agent_pin5: String? = "",

    @SerializedName("agent_pin6")
    var agent_pin6: String? = "",

    @SerializedName("androidos")
    var agent_androidos: String? = "",

    @SerializedName("appversion")
    var agent_appversion: String? = "",

    @SerializedName("agent_lat")
    var agent_lat: String? = "",

    @SerializedName("agent_lon")
    var agent_lon: String? = "",

    @SerializedName("devicecode")
    var deviceCode: String? = "",

    @SerializedName("batterylevel")
    var batteryLevel: String? = "",

    @SerializedName("serialnumber")
    var serialNumber: String? = "",

    @SerializedName("agdevice_imei")
    var agdevice_imei: String? = ""
)
