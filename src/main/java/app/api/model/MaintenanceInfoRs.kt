package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Response body of API call to get maintenance information.
 */
data class MaintenanceInfoRs(
    @SerializedName("result")
    val maintenanceInfo: MaintenanceInfo? = null
): BaseResponse()
