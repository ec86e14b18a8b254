package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Response body of the add-transaction API calls.
 */
data class AddTransactionRs(
    @SerializedName("Records")
    val records: AddTransaction? = null
): BaseResponse()
