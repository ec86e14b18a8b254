/*
 * A page of CityItem records from "Records", with total_rows_in_list and total_school_count,
 * defaulting to 0, "" and empty.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class CityItemListResponse (

        @SerializedName("total_rows_in_list")
    val totalRowsInList: Int? = 0,

        @SerializedName("total_school_count")
    val totalSchoolCount: String? = "",

    @SerializedName("Records")
    val records: List<CityItem>? = emptyList()

    ) : BaseResponse()
