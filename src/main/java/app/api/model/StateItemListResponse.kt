/*
 * StateItem records under "Records", exposed as stateItems, with the list's row and school counts.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class StateItemListResponse(
    @SerializedName("total_rows_in_list") val totalRowsInList: Int? = 0,
    @SerializedName("total_school_count") val totalSchoolCount: String? = "",
    @SerializedName("Records") val stateItems: List<StateItem>? = emptyList()
) : BaseResponse()
