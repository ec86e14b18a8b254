package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is required, and each of the six pin entries is sent under its own key.
 */
data class SelfActivationRequest (

        @SerializedName("act")
    val act: String,

        @SerializedName("api_key")
    val api_key: String,

        @SerializedName("api_pass")
    val api_pass: String,

        @SerializedName("agent_phone")
    val agent_phone: String,

        @SerializedName("agent_pin1")
    val agent_pin1: String,

        @SerializedName("agent_pin2")
    val agent_pin2: String,

        @SerializedName("agent_pin3")
    val agent_pin3: String,

        @SerializedName("agent_pin4")
    val agent_pin4: String,

        @SerializedName("agent_pin5")
    val agent_pin5: String,

        @SerializedName("agent_pin6")
    val agent_pin6: String,

        @SerializedName("current_ip")
    val current_ip: String

    )
