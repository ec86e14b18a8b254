/*
 * Body of the ledger list call. Gson writes isDownloading as "Downloading" and endDate as
 * "endtdate". date, startDate and endDate default to empty strings, and isDownloading defaults to
 * false.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class LedgerItemListRequest(

    @SerializedName("act")
    var act: String,

    @SerializedName("api_key")
    var apikey: String,

    @SerializedName("api_pass")
    var apiPass: String,

    @SerializedName("loginid")
    var loginId: String,

    @SerializedName("Downloading")
    var isDownloading: Boolean? = false,

    @SerializedName("date")
    var date: String? = "",

    @SerializedName("startdate")
    var startDate: String? = "",

    @SerializedName("endtdate")
    var endDate: String? = ""
)
