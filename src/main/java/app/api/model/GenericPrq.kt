package app.api.model

import com.google.gson.annotations.SerializedName

/** A request that carries only the action and the API credentials. */
data class GenericPrq(
    @SerializedName("act") val act: String,
    @SerializedName("api_key") val apiKey: String,
    @SerializedName("api_pass") val apiPass: String
)
