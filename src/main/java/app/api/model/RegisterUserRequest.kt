package app.api.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed in a Bundle or Intent. Some JSON keys differ from the property
 * names: accountId is sent as "accountid" and verificationPin as "pin". Every field defaults to
 * an empty string. The var fields can be changed after construction, and Gson leaves a null field
 * out by default.
 */
@Parcelize
data class RegisterUserRequest(
    @SerializedName("act") val action: String? = "",
    @SerializedName("api_key") val apiKey: String? = "",
    @SerializedName("api_pass") val apiPass: String? = "",
    @SerializedName("current_ip") val currentIp: String? = "",
    @SerializedName("accountid") var accountId: String? = "",
    @SerializedName("invitationcode") var invitationCode: String? = "",
    @SerializedName("pin") var verificationPin: String? = "",
    @SerializedName("inv_qrcode") var invQrcode: String? = "",
    @SerializedName("branch_code") val branchCode: String? = "",
    @SerializedName("agdevice_imei") val agdeviceImei: String? = "",
    @SerializedName("agent_fname") val agentFname: String? = "",
    @SerializedName("agent_surname") val agentSurname: String? = "",
    @SerializedName("agent_gender") val agentGender: String? = "",
    @SerializedName("agent_phone") val agentPhone: String? = "",
    @SerializedName("agent_dob") val agentDob: String? = "",
    @SerializedName("agent_email") val agentEmail: String? = "",
    @SerializedName("agent_pin1") val agentPin1: String? = "",
    @SerializedName("agent_pin2") val agentPin2: String? = "",
    @SerializedName("agent_pin3") val agentPin3: String? = "",
    @SerializedName("agent_pin4") val agentPin4: String? = "",
    @SerializedName("agent_pin5") val agentPin5: String? = "",
    @SerializedName("agent_pin6") val agentPin6: String? = "",
    @SerializedName("agent_image") val agentImage: String? = "",
    @SerializedName("state_id") val stateId: String? = "",
    @SerializedName("inv_allcode") var invAllcode: String? = ""
) : Parcelable
