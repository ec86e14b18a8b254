package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Model of result of the add-transaction API calls.
 */
data class AddTransaction(
    @SerializedName("loginid")
    private val loginid: String? = "",
    @SerializedName("code")
    private val code: String? = "",
    @SerializedName("amount")
    private val amount: String? = "",
    @SerializedName("currency")
    private val currency: String? = "",
    @SerializedName("description")
    private val description: String? = "",
    @SerializedName("customerfirstname")
    private val customerfirstname: String? = "",
    @SerializedName("customersurname")
    private val customersurname: String? = "",
    @SerializedName("customerphone")
    private val customerphone: String? = "",
    @SerializedName("tpassimage")
    private val tpassimage: String? = "",
    @SerializedName("receipt_desc")
    private val receiptDesc: String? = "",
    @SerializedName("paidamount")
    private val paidamount: String? = ""
)
