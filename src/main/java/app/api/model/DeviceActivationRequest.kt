/*
 * Body of the device activation call. Gson sends accountId as "accountid" and verificationPin as
 * "pin". The var fields accountId, invitationCode, verificationPin, invQrcode and invAllcode can
 * be set after construction, and the first four default to empty strings.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class DeviceActivationRequest (

        @SerializedName("act")
        val act: String,

        @SerializedName("api_key")
        val apiKey: String,

        @SerializedName("api_pass")
        val apiPass: String,

        @SerializedName("accountid")
        var accountId: String? = "",

        @SerializedName("invitationcode")
        var invitationCode: String? = "",

        @SerializedName("pin")
        var verificationPin: String? = "",

        @SerializedName("inv_qrcode")
        var invQrcode: String? = "",

        @SerializedName("current_ip")
        val currentIp: String,

        @SerializedName("zele_phone")
        val zelePhone: String,

        @SerializedName("branch_code")
        val branchCode: String,

        @SerializedName("inv_allcode")
        var invAllcode: String
)
