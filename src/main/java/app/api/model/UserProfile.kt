/*
 * The logged-in user's profile as the server sends it. Gson fills it from the login, registration,
 * reset and self activation answers, and BaseActivity rebuilds it from the JSON saved under the
 * "userprofile" preference. Every field is a nullable string that defaults to empty,
 * numeric-looking ones such as price and vendorid included, so callers must parse them. Only
 * qrNfc, priceStart, priceEnd and priceInterval are var and can be changed after parsing.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class UserProfile(

        @SerializedName("loginid")
        val loginId: String? = "",

        @SerializedName("firstname")
        val firstname: String? = "",

        @SerializedName("surname")
        val surname: String? = "",

        @SerializedName("email")
        val email: String? = "",

        @SerializedName("phone")
        val phone: String? = "",

        @SerializedName("code")
        val code: String? = "",

        @SerializedName("image")
        val image: String? = "",

        @SerializedName("vendorid")
        val vendorid: String? = "",

        @SerializedName("vendorcode")
        val vendorcode: String? = "",

        @SerializedName("vendorname")
        val vendorname: String? = "",

        @SerializedName("vendorphone")
        val vendorphone: String? = "",

        @SerializedName("vendorstate")
        val vendorstate: String? = "",

        @SerializedName("vendoraddress")
        val vendoraddress: String? = "",

        @SerializedName("city")
        val city: String? = "",

        @SerializedName("camera")
        val camera: String? = "",

        @SerializedName("qronly")
        val qronly: String? = "",

        @SerializedName("qrnfc")
        var qrNfc: String? = "",

        @SerializedName("screen")
        val screen: String? = "",

        @SerializedName("pricestart")
        var priceStart: String? = "",

        @SerializedName("priceend")
        var priceEnd: String? = "",

        @SerializedName("priceinterval")
        var priceInterval: String? = "",

        @SerializedName("deductiontype")
        val deductiontype: String? = "",

        @SerializedName("price")
        val price: String? = "",

        @SerializedName("vendorimage")
        val vendorimage: String? = ""
) {
    // Built again on each read: firstname "Ada" with surname "Lee" gives "Ada Lee", and two empty
    // defaults give a single space.
    val fullName: String
        get() = firstname + " " + surname

    val isVendorPhone: Boolean
        get() {
            return false
        }
}
