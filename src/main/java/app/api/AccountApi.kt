/*
 * Declares the Retrofit endpoints for sign-in, profile loading, one-time codes, profile pictures,
 * and PIN or password changes. Each suspend method becomes one HTTP POST whose annotated
 * parameters go out as form fields or multipart parts. Two request styles sit side by side. The
 * bare paths carry the act, api_key and api_pass trio from the caller. The api/-prefixed paths
 * carry an auth_key plus a language that defaults to the stored preference.
 */
package app.api

import app.api.model.BaseResponse
import app.api.model.ForgotPinResponse
import app.api.model.LoginUserResponse
import app.api.model.RegisterUserResponse
import app.api.model.ResetPasswordResponse
import app.session.UserPrefs
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * This is the interface for all authentication related APIs
 */
interface AccountApi {

    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @Field("act")
        act: String,

        @Field("api_key")
        apiKey: String,

        @Field("api_pass")
        apiPass: String,

        @Field("phone")
        phone: String,

        @Field("pin")
        pin: String,

        @Field("devicecode")
        devicecode: String,

        @Field("lat")
        lat: String,

        @Field("lon")
        lon: String,

        @Field("appversion")
        agent_appversion: String,

        @Field("androidos")
        agent_androidos: String,

        @Field("batterylevel")
        batterylevel: String,

        @Field("serialnumber")
        serialnumber: String,

        @Field("imei")
        agdevice_imei: String

    ): LoginUserResponse


    /**
     * Sends phone and PIN again on each request instead of a session token. The reply decodes into
     * the same type as login.
     */
    @FormUrlEncoded
    @POST("getprofile")
    suspend fun getProfile(
        @Field("act")
        act: String,

        @Field("api_key")
        apiKey: String,

        @Field("api_pass")
        apiPass: String,

        @Field("phone")
        phone: String,

        @Field("pin")
        pin: String
    ): LoginUserResponse

    /**
     * The language default is evaluated at each call that omits it, so it reflects the preference
     * stored at that moment, not when the interface was created.
     */
    @FormUrlEncoded
    @POST("api/resend_otp")
    suspend fun resendOtp(
        @Field("auth_key") vAuthKey: String,
        @Field("language") language: String = UserPrefs.instance.getLanguage(),
    ): RegisterUserResponse

    @FormUrlEncoded
    @POST("api/verify_otp")
    suspend fun verifyOtp(
        @Field("auth_key") vAuthKey: String,
        @Field("otp") otp: String,
        @Field("language") language: String = UserPrefs.instance.getLanguage(),
    ): RegisterUserResponse

    /**
     * A null photo is left out of the multipart body, so the call still goes through with only the
     * four text parts.
     */
    @Multipart
    @POST("updpic")
    suspend fun updatePicture(
        @Part("act") act: RequestBody,
        @Part("api_key") api_key: RequestBody,
        @Part("api_pass") api_pass: RequestBody,
        @Part("loginid") id: RequestBody,
        @Part photo: MultipartBody.Part?,
    ): LoginUserResponse

    @FormUrlEncoded
    @POST("api/reset_password")
    suspend fun resetPassword(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("otp") otp: String,
        @Field("language") language: String = UserPrefs.instance.getLanguage(),
    ): ResetPasswordResponse

    @FormUrlEncoded
    @POST("sms_to_repin")
    suspend fun smsToRepin(
        @Field("act") act: String,
        @Field("api_key") apiKey: String,
        @Field("api_pass") apiPass: String,
        @Field("agent_phone") agent_phone: String,
    ): ForgotPinResponse

    /**
     * Both newpin and confirmnewpin are sent as given; nothing here checks that they match.
     */
    @FormUrlEncoded
    @POST("changepin")
    suspend fun changePin(
        @Field("act") act: String,
        @Field("api_key") apiKey: String,
        @Field("api_pass") apiPass: String,
        @Field("loginid") loginid: String,
        @Field("currentpin") currentpin: String,
        @Field("newpin") newpin: String,
        @Field("confirmnewpin") confirmnewpin: String,
    ): BaseResponse

    @FormUrlEncoded
    @POST("api/change_password")
    suspend fun changePassword(
        @Field("auth_key") vAuthKey: String,
        @Field("old_password") oldPassword: String,
        @Field("new_password") newPassword: String,
        @Field("language") language: String = UserPrefs.instance.getLanguage(),
    ): BaseResponse

}
