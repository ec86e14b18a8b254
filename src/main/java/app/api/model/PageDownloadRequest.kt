/*
 * Request body that Gson serializes under the annotated keys, with page defaulting to an empty
 * string and Downloading to false.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

open class PageDownloadRequest(
    @SerializedName("act") val act: String,
    @SerializedName("api_key") val apikey: String, // API key
    @SerializedName("api_pass") val apiPass: String, // API pass
    @SerializedName("page") private val page: String? = "",
    @SerializedName("Downloading") val isDownloading: Boolean? = false
)
