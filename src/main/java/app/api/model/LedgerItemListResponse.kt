/*
 * Ledger rows with their totals. Gson reads balance from "balance" or "totalsalecount", totalIn
 * from "totalin", "income" or "deposits", and totalOut from "totalout", "expense" or "sales".
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class LedgerItemListResponse(
    @SerializedName("Records")
    var records: List<GLedgerItem>? = listOf(),

    @SerializedName(value = "balance", alternate = ["totalsalecount"])
    var balance: String? = "",
    @SerializedName("currency")
    var currency: String? = "",
    @SerializedName(value = "totalin", alternate = ["income", "deposits"])
    var totalIn: String? = "",
    @SerializedName(value = "totalout", alternate = ["expense", "sales"])
    var totalOut: String? = ""

) : BaseResponse()
