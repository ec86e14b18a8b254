/*
 * Declares the user and device suspend calls: registration, OTP verification, login, profile, PIN
 * and password changes, and device checks and activation. Each result is typed ApiResult with
 * MyException as its error type. Self-service device checks and activation use request and
 * response types separate from checkDevice and activateDevice. The interface holds no state, so
 * any ordering between calls is left to callers.
 */
package app.network.api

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
import com.telvenor.android.domain.exceptions.MyException

interface UserApi {

    suspend fun activateSelf(selfActivationPRQ: SelfActivationRequest): ApiResult<MyException, SelfActivationResponse>

    /**
     * Returns RegisterUserResponse, the same response type as registerUser.
     */
    suspend fun verifyOtp(verificationPRQ: OtpVerificationPrq): ApiResult<MyException, RegisterUserResponse>

    /**
     * Uses DeviceCheckRequest and DeviceCheckResponse, distinct from the types that
     * checkSelfDevice uses.
     */
    suspend fun checkDevice(deviceCheckPRQ: DeviceCheckRequest): ApiResult<MyException, DeviceCheckResponse>

    /**
     * Returns LoginUserResponse, like login and getProfile.
     */
    suspend fun changePhoto(changePhotoPRQ: ChangePhotoRequest): ApiResult<MyException, LoginUserResponse>

    suspend fun registerUser(registerUserPRQ: RegisterUserRequest): ApiResult<MyException, RegisterUserResponse>

    suspend fun login(loginPRQ: LoginRequest): ApiResult<MyException, LoginUserResponse>

    suspend fun changePin(changePasswordPRQ: ChangePasswordRequest): ApiResult<MyException, BaseResponse>

    /**
     * Same request and response types as changePin.
     */
    suspend fun changePassword(changePasswordPRQ: ChangePasswordRequest): ApiResult<MyException, BaseResponse>

    suspend fun resetPassword(resetPasswordPRQ: ResetPasswordRequest): ApiResult<MyException, ResetPasswordResponse>

    suspend fun checkSelfDevice(selfDeviceCheckPRQ: SelfDeviceCheckRequest): ApiResult<MyException, SelfDeviceCheckResponse>

    suspend fun forgotPin(forgotPinPRQ: ForgotPinRequest): ApiResult<MyException, ForgotPinResponse>

    /**
     * Unlike every other call here, it takes plain phone and pin strings instead of a request
     * object.
     */
    suspend fun getProfile(phone: String, pin: String): ApiResult<MyException, LoginUserResponse>

    /**
     * Shares BaseResponse with changePin and changePassword rather than having a dedicated
     * response type.
     */
    suspend fun resendOtp(resendOtpPRQ: ResendOtpPrq): ApiResult<MyException, BaseResponse>

    suspend fun activateDevice(deviceActivationPRQ: DeviceActivationRequest): ApiResult<MyException, DeviceActivationResponse>
}
