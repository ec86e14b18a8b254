package app.api.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can be passed in a Bundle or Intent. Some JSON keys differ from the property
 * names: account_id is sent as "accountid" and verification_pin as "pin". Every field defaults to
 * an empty string. The var fields can be changed after construction, and Gson leaves a null field
 * out by default.
 */
@Parcelize
data class RegisterUserRequest(
    @SerializedName("act") val act: String? = "",
    @SerializedName("api_key") val api_key: String? = "",
    @SerializedName("api_pass") val api_pass: String? = "",
    @SerializedName("current_ip") val current_ip: String? = "",
    @SerializedName("accountid") var account_id: String? = "",
    @SerializedName("invitationcode") var invitation_code: String? = "",
    @SerializedName("pin") var verification_pin: String? = "",
    @SerializedName("inv_qrcode") var inv_qrcode: String? = "",
    @SerializedName("branch_code") val branch_code: String? = "",
    @SerializedName("agdevice_imei") val agdevice_imei: String? = "",
    @SerializedName("agent_fname") val agent_fname: String? = "",
    @SerializedName("agent_surname") val agent_surname: String? = "",
    @SerializedName("agent_gender") val agent_gender: String? = "",
    @SerializedName("agent_phone") val agent_phone: String? = "",
    @SerializedName("agent_dob") val agent_dob: String? = "",
    @SerializedName("agent_email") val agent_email: String? = "",
    @SerializedName("agent_pin1") val agent_pin1: String? = "",
    @SerializedName("agent_pin2") val agent_pin2: String? = "",
    @SerializedName("agent_pin3") val agent_pin3: String? = "",
    @SerializedName("agent_pin4") val agent_pin4: String? = "",
    @SerializedName("agent_pin5") val agent_pin5: String? = "",
    @SerializedName("agent_pin6") val agent_pin6: String? = "",
    @SerializedName("agent_image") val agent_image: String? = "",
    @SerializedName("state_id") val state_id: String? = "",
    @SerializedName("inv_allcode") var inv_allcode: String? = ""
) : Parcelable
