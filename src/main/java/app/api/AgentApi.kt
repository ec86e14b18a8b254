/*
 * Declares the Retrofit endpoints for agent onboarding: registration, self activation, device
 * activation and two device checks. Each suspend method is one POST carrying the act, api_key and
 * api_pass trio. Registration is multipart, so an image can be attached. The others are
 * form-encoded, and null optional values are dropped from the request rather than sent empty.
 */
package app.api

import app.api.model.DeviceActivationResponse
import app.api.model.DeviceCheckResponse
import app.api.model.RegisterUserResponse
import app.api.model.SelfActivationResponse
import app.api.model.SelfDeviceCheckResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * This is the interface for all Agent related APIs
 */
interface AgentApi {

    /**
     * Uses multipart rather than form encoding so the optional agent image can travel with the
     * text fields. Any nullable RequestBody passed as null is dropped from the body, so callers
     * can leave out the account, invitation, PIN, surname, gender and inv_allcode parts. The six
     * agent_pin values go as separate parts, one per value.
     */
    @Multipart
    @POST("agent_registration")
    suspend fun agentRegistration(
        @Part("act") act: RequestBody,
        @Part("api_key") api_key: RequestBody,
        @Part("api_pass") api_pass: RequestBody,
        @Part("accountid") account_id: RequestBody?,
        @Part("invitationcode") invitation_code: RequestBody?,
        @Part("current_ip") current_ip: RequestBody,
        @Part("pin") verification_pin: RequestBody?,
        @Part("agdevice_imei") agdevice_imei: RequestBody,
        @Part("agent_fname") agent_fname: RequestBody,
        @Part("agent_surname") agent_surname: RequestBody?,
        @Part("agent_gender") agent_gender: RequestBody?,
        @Part("agent_phone") agent_phone: RequestBody,
        @Part("agent_dob") agent_dob: RequestBody,
        @Part("agent_email") agent_email: RequestBody,
        @Part("agent_pin1") agent_pin1: RequestBody,
        @Part("agent_pin2") agent_pin2: RequestBody,
        @Part("agent_pin3") agent_pin3: RequestBody,
        @Part("agent_pin4") agent_pin4: RequestBody,
        @Part("agent_pin5") agent_pin5: RequestBody,
        @Part("agent_pin6") agent_pin6: RequestBody,
        @Part("agent_state") stateIdBody: RequestBody,
        @Part("inv_allcode") inv_allcode: RequestBody?,
        @Part agent_image: MultipartBody.Part?
    ): RegisterUserResponse

    /**
     * Sends plain form fields: the six agent_pin values alongside driver_phone and current_ip.
     */
    @FormUrlEncoded
    @POST("self_activation")
    suspend fun selfActivate(
        @Field("act") act: String,
        @Field("api_key") apiKey: String,
        @Field("api_pass") apiPass: String,
        @Field("current_ip") current_ip: String,
        @Field("driver_phone") driver_phone: String,
        @Field("agent_pin1") agent_pin1: String,
        @Field("agent_pin2") agent_pin2: String,
        @Field("agent_pin3") agent_pin3: String,
        @Field("agent_pin4") agent_pin4: String,
        @Field("agent_pin5") agent_pin5: String,
        @Field("agent_pin6") agent_pin6: String
    ): SelfActivationResponse

    /**
     * Null values among the optional fields are omitted from the form. A caller can therefore
     * activate with any mix of account id, invitation code, PIN, QR code, branch code or
     * inv_allcode. The phone goes out under the field name zele_phone.
     */
    @FormUrlEncoded
    @POST("device_activation")
    suspend fun activateDevice(
        @Field("act") act: String,
        @Field("api_key") apiKey: String,
        @Field("api_pass") apiPass: String,
        @Field("accountid") account_id: String?,
        @Field("invitationcode") invitation_code: String?,
        @Field("pin") verification_pin: String?,
        @Field("inv_qrcode") inv_qrcode: String?,
        @Field("current_ip") current_ip: String,
        @Field("zele_phone") phone: String,
        @Field("branch_code") branch_code: String?,
        @Field("inv_allcode") inv_allcode: String?
    ): DeviceActivationResponse

    @FormUrlEncoded
    @POST("check_device")
    suspend fun checkDevice(
        @Field("act") act: String,
        @Field("api_key") apiKey: String,
        @Field("api_pass") apiPass: String,
        @Field("agdevice_imei") agdevice_imei: String,
    ): DeviceCheckResponse


    /**
     * Adds a code, agent phone and PIN to the device identifier that checkDevice sends, and
     * returns its own response type.
     */
    @FormUrlEncoded
    @POST("self_device_check")
    suspend fun selfDeviceCheck(
        @Field("act") act: String,
        @Field("api_key") apiKey: String,
        @Field("api_pass") apiPass: String,
        @Field("agdevice_imei") agdevice_imei: String,
        @Field("code") agdevice_code: String,
        @Field("agent_phone") agent_phone: String,
        @Field("pin") pin: String,
    ): SelfDeviceCheckResponse

}
