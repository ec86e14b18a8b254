/*
 * Holds a user's profile and payment fields as parsed by Gson, and passes them between Android
 * components as a Parcelable. For firstname, surname, phone and image, Gson also accepts the
 * customer-prefixed alternate keys. writeToParcel and the CREATOR's createFromParcel must handle
 * the sixteen strings in the same order, because a Parcel is read back by position and not by
 * name.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NfcUserInfo(
    @SerializedName("loginid")
    private val loginid: String? = "",
    @SerializedName("firstname", alternate = [ "customerfirstname" ])
    val firstname: String? = "",
    @SerializedName("surname", alternate = [ "customersurname" ])
    val surname: String? = "",
    @SerializedName("phone", alternate = [ "customerphone" ])
    val phone: String? = "",
    @SerializedName("image", alternate = [ "customerimage" ])
    val image: String? = "",
    @SerializedName("url")
    private val url: String? = "",
    @SerializedName("balance")
    val balance: String? = "",
    @SerializedName("code")
    private val code: String? = "",
    @SerializedName("amount")
    private val amount: String? = "",
    @SerializedName("currency")
    private val currency: String? = "",
    @SerializedName("description")
    private val description: String? = "",
    @SerializedName("webview")
    private val webview: String? = "",
    @SerializedName("pdf")
    private val pdf: String? = "",
    @SerializedName("receipt_desc")
    private val receipt_desc: String? = "",
    @SerializedName("paidamount")
    private val paidamount: String? = "",
    @SerializedName("pin")
    val pin: String? = ""
): Parcelable {
    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents() = 0
    /**
     * Writes the properties in declaration order. writeString accepts null, so null values survive
     * the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(loginid)
        out.writeString(firstname)
        out.writeString(surname)
        out.writeString(phone)
        out.writeString(image)
        out.writeString(url)
        out.writeString(balance)
        out.writeString(code)
        out.writeString(amount)
        out.writeString(currency)
        out.writeString(description)
        out.writeString(webview)
        out.writeString(pdf)
        out.writeString(receipt_desc)
        out.writeString(paidamount)
        out.writeString(pin)
    }
    companion object CREATOR: Parcelable.Creator<NfcUserInfo> {
        /**
         * Reads the strings back in exactly the order writeToParcel wrote them. Adding, removing
         * or reordering a property means changing both methods together, or values land in the
         * wrong properties.
         */
        override fun createFromParcel(parcel: Parcel) = NfcUserInfo(
            loginid = parcel.readString(),
            firstname = parcel.readString(),
            surname = parcel.readString(),
            phone = parcel.readString(),
            image = parcel.readString(),
            url = parcel.readString(),
            balance = parcel.readString(),
            code = parcel.readString(),
            amount = parcel.readString(),
            currency = parcel.readString(),
            description = parcel.readString(),
            webview = parcel.readString(),
            pdf = parcel.readString(),
            receipt_desc = parcel.readString(),
            paidamount = parcel.readString(),
            pin = parcel.readString()
        )
        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int) = kotlin.arrayOfNulls<NfcUserInfo?>(size)
    }
}
