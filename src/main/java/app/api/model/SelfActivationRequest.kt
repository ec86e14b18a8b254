/*
 * Body of the self activation call; Gson sends each property under its annotated key. No field has
 * a default or is nullable, so all eleven values must be given when it is built, including the six
 * agent_pin keys.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class SelfActivationRequest (

        @SerializedName("act")
    val act: String,

        @SerializedName("api_key")
    val apiKey: String,

        @SerializedName("api_pass")
    val apiPass: String,

        @SerializedName("agent_phone")
    val agentPhone: String,

        @SerializedName("agent_pin1")
    val agentPin1: String,

        @SerializedName("agent_pin2")
    val agentPin2: String,

        @SerializedName("agent_pin3")
    val agentPin3: String,

        @SerializedName("agent_pin4")
    val agentPin4: String,

        @SerializedName("agent_pin5")
    val agentPin5: String,

        @SerializedName("agent_pin6")
    val agentPin6: String,

        @SerializedName("current_ip")
    val currentIp: String

    )
