/*
 * Body of the forgot PIN call, which names the agent by phone under "agent_phone".
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class ForgotPinRequest(
    @SerializedName("act") val act: String,
    @SerializedName("api_key") val apiKey: String,
    @SerializedName("api_pass") val apiPass: String,
    @SerializedName("agent_phone") val agentPhone: String
)
