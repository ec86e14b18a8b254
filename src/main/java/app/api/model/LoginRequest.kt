package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so unset values are sent as "" instead of being
 * omitted. JSON keys come from the annotations, not property names: androidOs goes out as
 * "androidos", deviceCode as "devicecode".
 */
data class LoginRequest(

    @SerializedName("act")
    var act: String? = "",

    @SerializedName("api_key")
    var apiKey: String? = "",

    @SerializedName("api_pass")
    var apiPass: String? = "",

    @SerializedName("current_ip")
    var currentIp: String? = "",

    @SerializedName("agent_phone")
    var agentPhone: String? = "",

    @SerializedName("agent_pin1")
    var agentPin1: String? = "",

    @SerializedName("agent_pin2")
    var agentPin2: String? = "",

    @SerializedName("agent_pin3")
    var agentPin3: String? = "",

    @SerializedName("agent_pin4")
    var agentPin4: String? = "",

    @SerializedName("agent_pin5")
    var agentPin5: String? = "",

    @SerializedName("agent_pin6")
    var agentPin6: String? = "",

    @SerializedName("androidos")
    var androidOs: String? = "",

    @SerializedName("appversion")
    var appVersion: String? = "",

    @SerializedName("agent_lat")
    var agentLat: String? = "",

    @SerializedName("agent_lon")
    var agentLon: String? = "",

    @SerializedName("devicecode")
    var deviceCode: String? = "",

    @SerializedName("batterylevel")
    var batteryLevel: String? = "",

    @SerializedName("serialnumber")
    var serialNumber: String? = "",

    @SerializedName("agdevice_imei")
    var agdeviceImei: String? = ""
)
