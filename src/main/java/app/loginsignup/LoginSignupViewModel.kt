/*
 * Backs the login, sign-up and account screens by sending requests through UserApi and exposing
 * each outcome in a LiveData field that the screen observes. Some actions take a ready request
 * object from the caller. Others build the request here from fixed action strings, the current
 * date-time and the loginId of the userProfile inherited from BaseViewModel. The profile refresh
 * reads the saved login from PreferenceStore. generateQr is the one action that needs no API call:
 * it turns a form id into a Bitmap. The actions share no state, so they can be called in any
 * order.
 */
package app.loginsignup

import app.api.model.ChangePasswordRequest
import app.api.model.ChangePhotoRequest
import app.api.model.DeviceActivationRequest
import app.api.model.DeviceActivationResponse
import app.api.model.DeviceCheckRequest
import app.api.model.DeviceCheckResponse
import app.api.model.ForgotPinRequest
import app.api.model.ForgotPinResponse
import app.api.model.BaseResponse
import app.api.model.LoginRequest
import app.api.model.LoginUserResponse
import app.api.model.RegisterUserRequest
import app.api.model.RegisterUserResponse
import app.api.model.ResendOtpPrq
import app.api.model.ResetPasswordRequest
import app.api.model.ResetPasswordResponse
import app.api.model.SelfActivationRequest
import app.api.model.SelfActivationResponse
import app.api.model.SelfDeviceCheckRequest
import app.api.model.SelfDeviceCheckResponse
import app.api.model.OtpVerificationPrq
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import preferences.PreferenceStore
import app.network.api.UserApi
import app.util.DateTimeUtils
import app.util.SingleLiveEvent
import kotlinx.coroutines.launch
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import me.ydcool.lib.qrmodule.encoding.QrGenerator

/**
 * Each public action launches a coroutine on the repo and hands the resulting Either, whose left
 * side is always a BaseResponse, to postEither along with the LiveData that belongs to that
 * action.
 */
class LoginSignupViewModel (private val loginSignupRepo: UserApi) : BaseViewModel() {
    /**
     * Each result field below is written only by its matching action further down, so a screen
     * reads an action's outcome by observing that field rather than from the function, which
     * returns nothing.
     */
    val loginResult = MutableLiveData<LoginUserResponse>()
    val registerResult = MutableLiveData<RegisterUserResponse>()
    val verifyResult = MutableLiveData<RegisterUserResponse>()
    val resendResult = MutableLiveData<BaseResponse>()
    val resetResult = MutableLiveData<RegisterUserResponse>()

    val passwordStatus = MutableLiveData<BaseResponse>()

    //password confirm request
    val resetPasswordResult = MutableLiveData<ResetPasswordResponse>()

    // change password request
    val changePasswordResult = MutableLiveData<BaseResponse>()

    // change pin request
    val changePinResult = MutableLiveData<BaseResponse>()
    val changePhotoResult = SingleLiveEvent<LoginUserResponse>()

    val deviceActivationResult = MutableLiveData<DeviceActivationResponse>()

    val deviceCheckResult = MutableLiveData<DeviceCheckResponse>()

    val profileResult = SingleLiveEvent<LoginUserResponse>()
    val selfActivationResult = MutableLiveData<SelfActivationResponse>()
    val forgotPinResult = MutableLiveData<ForgotPinResponse>()

    val selfDeviceCheckResult = MutableLiveData<SelfDeviceCheckResponse>()

    fun login(loginPRQ: LoginRequest) {
        launch {
            postEither(loginSignupRepo.login(loginPRQ), loginResult)
        }
    }
    fun registerUser(registerUserPRQ: RegisterUserRequest) {
        launch {
            postEither(loginSignupRepo.registerUser(registerUserPRQ), registerResult)
        }
    }
    fun verifyOtp(verificationPRQ: OtpVerificationPrq) {
        launch {
            postEither(loginSignupRepo.verifyOtp(verificationPRQ), verifyResult)

        }
    }
    fun resendOtp() {
        launch {
            // Only the current date-time is sent, and no user field is set here; because the
            // request is built inside the coroutine, the time is taken when the coroutine runs.
            val resendOtpPRQ = ResendOtpPrq(DateTimeUtils.currentDateTime())
            postEither(loginSignupRepo.resendOtp(resendOtpPRQ), resendResult)
        }

    }

    fun resetPassword(email : String, password : String, otp : String) {
        val resetPasswordPRQ = ResetPasswordRequest(email, password, otp)
        launch {
            postEither(loginSignupRepo.resetPassword(resetPasswordPRQ), resetPasswordResult)

        }
    }
    fun changePassword(old_password: String, new_password : String)
    {


        // The current date-time goes into authKey and the four trailing positional fields are left
        // empty. changePin fills those same four with loginId, an action string and two configured
        // values, so one request type serves both calls.
        val changePasswordPRQ = ChangePasswordRequest(
            authKey = DateTimeUtils.currentDateTime(),
            oldPassword = old_password,
            newPassword = new_password,
            "",
            "",
            "",
            ""
        )
        launch {
            postEither(loginSignupRepo.changePassword(changePasswordPRQ), changePasswordResult)
        }
    }
    fun changePhoto(photo: String) {
        // Without a stored profile the id falls back to an empty string, and the request is still
        // sent.
        val loginId = userProfile?.loginId ?: ""

        // The imei field carries the current timestamp rather than a device value, and act is
        // fixed to updpic for every photo change.
        val photoPRQ = ChangePhotoRequest(
            act = "updpic",
            apiKey = "YOUR_DEVICE_ID",
            apiPass = "YOUR_SECRET_KEY",
            imei = DateTimeUtils.currentTimestamp(),
            id = loginId,
            photo = photo
        )

        launch {
            postEither(loginSignupRepo.changePhoto(photoPRQ), changePhotoResult)
        }
    }




    // for change pin, the login id is passed along with the old and new pin
    fun changePin(old_pin: String, new_pin : String)
    {

        // As in changePhoto, a missing profile gives an empty loginId and the request still goes
        // out.
        val loginId = userProfile?.loginId ?: ""

        val changePasswordPRQ = ChangePasswordRequest(
            authKey = DateTimeUtils.currentDateTime(),
            oldPassword = old_pin,
            newPassword = new_pin,
            loginId,
            "changepin",
            "YOUR_DEVICE_ID",
            "YOUR_SECRET_KEY"
        )
        launch {
            postEither(loginSignupRepo.changePin(changePasswordPRQ), changePinResult)
        }
    }
    fun deviceActivation(deviceActivationPRQ: DeviceActivationRequest) {
        launch {
            postEither(loginSignupRepo.activateDevice(deviceActivationPRQ), deviceActivationResult)


        }
    }
    fun deviceCheck(imei : String) {
        // The action name and both credential fields are fixed, so only the imei differs from one
        // call to the next.
        val deviceCheckPRQ = DeviceCheckRequest("check_device", "YOUR_CHECK_DEVICE_ID", "YOUR_CHECK_DEVICE_KEY", imei)
        launch {
            postEither(loginSignupRepo.checkDevice(deviceCheckPRQ), deviceCheckResult)

        }
    }

    fun performSelfActivation(selfActivationPRQ: SelfActivationRequest) {
        launch {
            postEither(loginSignupRepo.activateSelf(selfActivationPRQ), selfActivationResult)
        }
    }

    fun performSelfDeviceCheck(selfDeviceCheckPRQ: SelfDeviceCheckRequest) {
        launch {
            postEither(loginSignupRepo.checkSelfDevice(selfDeviceCheckPRQ), selfDeviceCheckResult)
        }
    }

    fun performForgotPin(forgotPinPRQ: ForgotPinRequest) {
        launch {
            postEither(loginSignupRepo.forgotPin(forgotPinPRQ), forgotPinResult)
        }
    }

    fun getUserProfileRemote() {

        // With no saved login (a driver saved by sign-up's OTP screen) both parts are empty: the
        // refresh is refused and the start goes on with the saved profile.
        val loginPin: String = PreferenceStore.getString("login_email_pin", "")
        val parts = loginPin.split("/") // Splits the string into parts using "/" as the separator
        // With no userProfile nothing is launched and profileResult receives no value, so its
        // observer gets no callback for this call.
        if (userProfile != null) {

            launch {

                postEither(loginSignupRepo.getProfile(parts[0], parts.getOrElse(1) { "" }), profileResult)
            }
        }
    }
    val generalStatus = MutableLiveData<BaseResponse>()

    val qrBitmapResult = SingleLiveEvent<Bitmap>()

    fun generateQr(formId: String) {
        launch {
            // ErrorCorrectionLevel.H is the highest of the four QR correction levels, so the code
            // still scans when part of it is covered or damaged, at the cost of a denser pattern.
            val bitmap = QrGenerator.Builder()
                .content(formId)
                .qrSize(300)
                .margin(2)
                .color(Color.BLACK)
                .bgColor(Color.WHITE)
                .ecc(ErrorCorrectionLevel.H)
                .overlayXfermode(PorterDuff.Mode.SRC_ATOP)
                .encode()

            // postValue accepts a call from any thread, which suits the coroutine here. If several
            // values are posted before the main thread handles them, only the last one is
            // delivered.
            qrBitmapResult.postValue(bitmap) // post the bitmap to LiveData
        }
    }


}
