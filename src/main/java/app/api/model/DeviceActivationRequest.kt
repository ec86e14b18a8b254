package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Several keys differ from property names. Account, invitation, pin and QR fields are mutable with
 * "" defaults, so they can be set after construction.
 */
data class DeviceActivationRequest (

        @SerializedName("act")
        val act: String,

        @SerializedName("api_key")
        val api_key: String,

        @SerializedName("api_pass")
        val api_pass: String,

        @SerializedName("accountid")
        var account_id: String? = "",

        @SerializedName("invitationcode")
        var invitation_code: String? = "",

        @SerializedName("pin")
        var verification_pin: String? = "",

        @SerializedName("inv_qrcode")
        var inv_qrcode: String? = "",

        @SerializedName("current_ip")
        val current_ip: String,

        @SerializedName("zele_phone")
        val phone: String,

        @SerializedName("branch_code")
        val branch_code: String,

        @SerializedName("inv_allcode")
        var inv_allcode: String
)
