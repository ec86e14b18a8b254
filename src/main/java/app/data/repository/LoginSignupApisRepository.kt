/*
 * Implements UserApi by turning each request object into the arguments of one AccountApi or
 * AgentApi call, and runs that call inside safeApiCall from BaseRepository, so every method
 * returns an ApiResult with MyException as its error type. Most methods pass fields straight
 * through. changePhoto and registerUser instead wrap each text field as a multipart/form-data
 * RequestBody and add an optional image file part. login and checkSelfDevice join six separate PIN
 * fields into one string. No method depends on another having run first, so calls may come in any
 * order.
 */
package app.data.repository

import app.api.AccountApi
import app.api.AgentApi
import app.api.model.BaseResponse
import app.api.model.ChangePasswordRequest
import app.api.model.ChangePhotoRequest
import app.api.model.DeviceActivationRequest
import app.api.model.DeviceActivationResponse
import app.api.model.DeviceCheckRequest
import app.api.model.DeviceCheckResponse
import app.api.model.ForgotPinRequest
import app.api.model.ForgotPinResponse
import app.api.model.LoginRequest
import app.api.model.LoginUserResponse
import app.api.model.OtpVerificationPrq
import app.api.model.RegisterUserRequest
import app.api.model.RegisterUserResponse
import app.api.model.ResendOtpPrq
import app.api.model.ResetPasswordRequest
import app.api.model.ResetPasswordResponse
import app.api.model.SelfActivationRequest
import app.api.model.SelfActivationResponse
import app.api.model.SelfDeviceCheckRequest
import app.api.model.SelfDeviceCheckResponse
import app.result.ApiResult
import app.base.BaseRepository
import app.network.api.UserApi
import com.telvenor.android.domain.exceptions.MyException
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Its own state is just the two injected API clients, which are never reassigned, so one instance
 * can serve any number of suspend calls.
 */
class LoginSignupApisRepository(
    private val accountApi: AccountApi,
    private val agentApi: AgentApi
) :
    BaseRepository(), UserApi {

    /**
     * Passes all eleven request fields positionally to selfActivate. Their order must follow that
     * method's parameter list, since the names are not checked here. The six PIN fields stay
     * separate arguments, unlike login, which joins them.
     */
    override suspend fun activateSelf(selfActivationRequest: SelfActivationRequest): ApiResult<MyException, SelfActivationResponse> {
        return safeApiCall {
            agentApi.selfActivate(
                selfActivationRequest.act,
                selfActivationRequest.apiKey,
                selfActivationRequest.apiPass,
                selfActivationRequest.currentIp,
                selfActivationRequest.agentPhone,
                selfActivationRequest.agentPin1,
                selfActivationRequest.agentPin2,
                selfActivationRequest.agentPin3,
                selfActivationRequest.agentPin4,
                selfActivationRequest.agentPin5,
                selfActivationRequest.agentPin6
            )
        }
    }

    /**
     * Sends the auth key and the verification code, and types the reply as RegisterUserResponse,
     * the same response type as registerUser.
     */
    override suspend fun verifyOtp(otpVerificationPrq: OtpVerificationPrq): ApiResult<MyException, RegisterUserResponse> =
        safeApiCall {
            accountApi.verifyOtp(
                otpVerificationPrq.authKey, otpVerificationPrq.iPhoneVerificationCode
            )
        }

    /**
     * Identifies the device to the agent API by its agdeviceImei field, together with the act, key
     * and pass fields.
     */
    override suspend fun checkDevice(deviceCheckRequest: DeviceCheckRequest): ApiResult<MyException, DeviceCheckResponse> {
        return safeApiCall {
            agentApi.checkDevice(
                deviceCheckRequest.act,
                deviceCheckRequest.apiKey,
                deviceCheckRequest.apiPass,
                deviceCheckRequest.agdeviceImei
            )
        }
    }

    /**
     * Each text field becomes its own multipart/form-data body. A null field is sent as an empty
     * part rather than being left out, so the server always receives every field name.
     */
    override suspend fun changePhoto(changePhotoPRQ: ChangePhotoRequest): ApiResult<MyException, LoginUserResponse> {
        val formData = MediaType.parse("multipart/form-data")
        val act: RequestBody = RequestBody.create(formData, changePhotoPRQ.act ?: "")
        val apiKey: RequestBody = RequestBody.create(formData, changePhotoPRQ.apiKey ?: "")
        val apiPass: RequestBody = RequestBody.create(formData, changePhotoPRQ.apiPass ?: "")
        val imei: RequestBody = RequestBody.create(formData, changePhotoPRQ.imei ?: "")
        val id: RequestBody = RequestBody.create(formData, changePhotoPRQ.id ?: "")
        // The photo path is taken as a local file path, and an empty or null path means no file
        // part is built.
        val photo: String = changePhotoPRQ.photo ?: ""

        var photoMultipart: MultipartBody.Part? = null
        if (photo.isNotEmpty()) {
            val file = File(photo)
            // The part is named "photo", and its filename is the last segment of the path, so
            // "/sdcard/pics/me.jpg" is sent as "me.jpg". OkHttp reads the file only when the body
            // is written, so a missing file is not detected at this point.
            photoMultipart = MultipartBody.Part.createFormData(
                "photo",
                file.name,
                RequestBody.create(MediaType.parse("image/*"), file)
            )
        }
        return safeApiCall {
            accountApi.updatePicture(
                act,
                apiKey,
                apiPass,
                id,
                photoMultipart!!
            )
        }

    }

    /**
     * Builds twenty-two text parts in the same way as changePhoto, with null mapped to an empty
     * part. It then adds the agent image as an optional file part, and all of them go to
     * agentRegistration in a single multipart request.
     */
    override suspend fun registerUser(registerUserPRQ: RegisterUserRequest): ApiResult<MyException, RegisterUserResponse> {
        val formData = MediaType.parse("multipart/form-data")
        val act: RequestBody = RequestBody.create(formData, registerUserPRQ.action ?: "")
        val apiKey: RequestBody = RequestBody.create(formData, registerUserPRQ.apiKey ?: "")
        val apiPass: RequestBody =
            RequestBody.create(formData, registerUserPRQ.apiPass ?: "")

        val accountId: RequestBody =
            RequestBody.create(formData, registerUserPRQ.accountId ?: "")

        val invitationCode: RequestBody =
            RequestBody.create(formData, registerUserPRQ.invitationCode ?: "")

        val currentIp: RequestBody =
            RequestBody.create(formData, registerUserPRQ.currentIp ?: "")
        val verificationPin: RequestBody =
            RequestBody.create(formData, registerUserPRQ.verificationPin ?: "")
        val agdeviceImei: RequestBody =
            RequestBody.create(formData, registerUserPRQ.agdeviceImei ?: "")
        val agentFname: RequestBody =
            RequestBody.create(formData, registerUserPRQ.agentFname ?: "")
        val agentSurname: RequestBody =
            RequestBody.create(formData, registerUserPRQ.agentSurname ?: "")
        val agentGender: RequestBody =
            RequestBody.create(formData, registerUserPRQ.agentGender ?: "")
        val agentPhone: RequestBody =
            RequestBody.create(formData, registerUserPRQ.agentPhone ?: "")
        val agentDob: RequestBody =
            RequestBody.create(formData, registerUserPRQ.agentDob ?: "")

        val agentEmail: RequestBody =
            RequestBody.create(formData, registerUserPRQ.agentEmail ?: "")

        val agentPin1: RequestBody =
            RequestBody.create(formData, registerUserPRQ.agentPin1 ?: "")
        val agentPin2: RequestBody =
            RequestBody.create(formData, registerUserPRQ.agentPin2 ?: "")
        val agentPin3: RequestBody =
            RequestBody.create(formData, registerUserPRQ.agentPin3 ?: "")
        val agentPin4: RequestBody =
            RequestBody.create(formData, registerUserPRQ.agentPin4 ?: "")
        val agentPin5: RequestBody =
            RequestBody.create(formData, registerUserPRQ.agentPin5 ?: "")
        val agentPin6: RequestBody =
            RequestBody.create(formData, registerUserPRQ.agentPin6 ?: "")
        val stateId: RequestBody =
            RequestBody.create(formData, registerUserPRQ.stateId ?: "")
        val invAllcode: RequestBody =
            RequestBody.create(formData, registerUserPRQ.invAllcode ?: "")
        var photoMultipart: MultipartBody.Part? = null

        val agentImage = registerUserPRQ.agentImage
        // The image is optional: when agentImage is null or empty, photoMultipart stays null and
        // is passed on as null, so agentRegistration receives no image part.
        if (agentImage != null && agentImage.isNotEmpty()) {
            val file = File(agentImage)
            // The form field name "agent_image" differs from changePhoto's "photo" field, and each
            // name must match its own endpoint.
            photoMultipart = MultipartBody.Part.createFormData(
                "agent_image",
                file.name,
                RequestBody.create(MediaType.parse("image/*"), file)
            )
        }
        return safeApiCall {
            // Arguments are positional. Many of them are RequestBody values of the same type, so
            // reordering them would still compile but would send values under the wrong fields.
            agentApi.agentRegistration(
                act,
                apiKey,
                apiPass,
                accountId,
                invitationCode,
                currentIp,
                verificationPin,
                agdeviceImei,
                agentFname,
                agentSurname,
                agentGender,
                agentPhone,
                agentDob,
                agentEmail,
                agentPin1,
                agentPin2,
                agentPin3,
                agentPin4,
                agentPin5,
                agentPin6,
                stateId,
                invAllcode,
                photoMultipart,

                )
        }


    }

    /**
     * Every nullable field is replaced by an empty string before the call, so the API never
     * receives a null here.
     */
    override suspend fun login(loginPRQ: LoginRequest): ApiResult<MyException, LoginUserResponse> {
        // The six PIN digits are sent as one string
        val pin =
            (loginPRQ.agentPin1 ?: "") + (loginPRQ.agentPin2 ?: "") + (loginPRQ.agentPin3 ?: "") + (loginPRQ.agentPin4 ?: "") + (loginPRQ.agentPin5
                ?: "") + (loginPRQ.agentPin6 ?: "")
        return safeApiCall {
            accountApi.login(
                loginPRQ.act ?: "",
                loginPRQ.apiKey ?: "",
                loginPRQ.apiPass ?: "",
                loginPRQ.agentPhone ?: "",
                pin,
                loginPRQ.deviceCode ?: "",
                loginPRQ.agentLat ?: "",
                loginPRQ.agentLon ?: "",
                loginPRQ.appVersion ?: "",
                loginPRQ.androidOs ?: "",
                loginPRQ.batteryLevel ?: "",
                loginPRQ.serialNumber ?: "",
                loginPRQ.agdeviceImei ?: ""
            )
        }
    }

    /**
     * Shares its request type with changePassword but reads different fields: act, key, pass and
     * loginid go to changePin, and null passwords and a null loginid become empty strings.
     */
    override suspend fun changePin(changePasswordRequest: ChangePasswordRequest): ApiResult<MyException, BaseResponse> {
        val oldPassword = changePasswordRequest.oldPassword ?: ""
        val newPassword = changePasswordRequest.newPassword ?: ""
        val newPasswordAgain = changePasswordRequest.newPassword ?: ""
        return safeApiCall {
            accountApi.changePin(
                changePasswordRequest.act,
                changePasswordRequest.apiKey,
                changePasswordRequest.apiPass,
                changePasswordRequest.loginid ?: "",
                oldPassword,
                newPassword,
                newPasswordAgain
            )
        }
    }

    /**
     * Uses authKey and the two passwords as they stand, with no empty-string defaults, unlike
     * changePin.
     */
    override suspend fun changePassword(changePasswordRequest: ChangePasswordRequest): ApiResult<MyException, BaseResponse> {
        return safeApiCall {
            accountApi.changePassword(
                changePasswordRequest.authKey,
                changePasswordRequest.oldPassword,
                changePasswordRequest.newPassword
            )
        }
    }

    /**
     * Forwards the email, the new password and the OTP unchanged. The caller is expected to have
     * obtained the OTP beforehand.
     */
    override suspend fun resetPassword(resetPasswordRequest: ResetPasswordRequest): ApiResult<MyException, ResetPasswordResponse> {
        return safeApiCall {
            accountApi.resetPassword(
                resetPasswordRequest.email,
                resetPasswordRequest.password,
                resetPasswordRequest.otp
            )
        }
    }

    override suspend fun checkSelfDevice(selfDeviceCheckPRQ: SelfDeviceCheckRequest): ApiResult<MyException, SelfDeviceCheckResponse> {
        // Joins the PIN the same way login does, so a null digit is dropped and the resulting
        // string gets shorter.
        val pin =
            (selfDeviceCheckPRQ.agentPin1 ?: "") + (selfDeviceCheckPRQ.agentPin2 ?: "") + (selfDeviceCheckPRQ.agentPin3 ?: "") + (selfDeviceCheckPRQ.agentPin4 ?: "") + (selfDeviceCheckPRQ.agentPin5
                ?: "") + (selfDeviceCheckPRQ.agentPin6 ?: "")
        return safeApiCall {
            // Apart from the joined PIN, the fields are passed unchanged, including both the IMEI
            // and the separate device code.
            agentApi.selfDeviceCheck(
                selfDeviceCheckPRQ.act,
                selfDeviceCheckPRQ.apiKey,
                selfDeviceCheckPRQ.apiPass,
                selfDeviceCheckPRQ.agdeviceImei,
                selfDeviceCheckPRQ.agdeviceCode,
                selfDeviceCheckPRQ.agentPhone,
                pin

            )
        }


    }

    /**
     * Only the phone number identifies the agent. The server-side smsToRepin call is what handles
     * the request.
     */
    override suspend fun forgotPin(forgotPinRequest: ForgotPinRequest): ApiResult<MyException, ForgotPinResponse> {
        return safeApiCall {
            accountApi.smsToRepin(
                forgotPinRequest.act,
                forgotPinRequest.apiKey,
                forgotPinRequest.apiPass,
                forgotPinRequest.agentPhone
            )
        }
    }


    /**
     * Unlike the other methods, this takes the phone and PIN directly. The action, key and pass
     * are fixed literals here rather than values supplied by the caller.
     */
    override suspend fun getProfile(
        agentPhone: String,
        agentPin: String
    ): ApiResult<MyException, LoginUserResponse> {
        return safeApiCall {
            accountApi.getProfile(
                "getprofile",
                "YOUR_API_KEY",
                "YOUR_API_PASS",
                agentPhone,
                agentPin
            )
        }
    }

    /**
     * Needs only the auth key, which is the same value that verifyOtp sends with the code.
     */
    override suspend fun resendOtp(resendOtpPrq: ResendOtpPrq): ApiResult<MyException, BaseResponse> {
        return safeApiCall {
            accountApi.resendOtp(resendOtpPrq.authKey)
        }
    }

    override suspend fun activateDevice(deviceActivationRequest: DeviceActivationRequest): ApiResult<MyException, DeviceActivationResponse> {
        return safeApiCall {
            // Forwards eleven fields positionally. The verification PIN is a single field here,
            // not six digits, and invQrcode and invAllcode are passed alongside it.
            agentApi.activateDevice(
                deviceActivationRequest.act,
                deviceActivationRequest.apiKey,
                deviceActivationRequest.apiPass,
                deviceActivationRequest.accountId,
                deviceActivationRequest.invitationCode,
                deviceActivationRequest.verificationPin,
                deviceActivationRequest.invQrcode,
                deviceActivationRequest.currentIp,
                deviceActivationRequest.zelePhone,
                deviceActivationRequest.branchCode,
                deviceActivationRequest.invAllcode
            )
        }

    }
}
