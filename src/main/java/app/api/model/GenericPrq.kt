package app.api.model

import com.google.gson.annotations.SerializedName

/** A request that carries only the action and the API credentials. */
data class GenericPrq(
    @SerializedName("act") val valIdnt: String,
    @SerializedName("api_key") val screenCode: String,
    @SerializedName("api_pass") val buttonCode: String
)
