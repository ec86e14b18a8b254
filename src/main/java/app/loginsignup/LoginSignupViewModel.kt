package app.loginsignup

import app.data.model.ChangePasswordPRQ
import app.data.model.ChangePhotoPRQ
import app.data.model.DeviceActivationPRQ
import app.api.model.DeviceActivationResponse
import app.data.model.DeviceCheckPRQ
import app.api.model.DeviceCheckResponse
import app.data.model.ForgotPinPRQ
import app.api.model.ForgotPinResponse
import app.data.model.GeneralResponse
import app.data.model.LoginPRQ
import app.data.model.LoginResponse
import app.data.model.RegisterUserPRQ
import app.api.model.RegisterUserResponse
import app.data.model.ResendOtpPRQ
import app.data.model.ResetPasswordPRQ
import app.api.model.ResetPasswordResponse
import app.data.model.SelfActivationPRQ
import app.api.model.SelfActivationResponse
import app.data.model.SelfDeviceCheckPRQ
import app.api.model.SelfDeviceCheckResponse
import app.data.model.VerificationPRQ
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.result.ApiResult
import preferences.PreferenceStore
import app.network.api.UserApi
import app.util.DateTimeUtils
import app.util.SingleLiveEvent
import kotlinx.coroutines.launch
import s6.f_2
import s9.a_2

/**
 * Each public action launches a coroutine on the repo and hands the resulting Either, whose left
 * side is always a GeneralResponse, to postEither along with the LiveData that belongs to that
 * action.
 */
class LoginSignupViewModel (private val loginSignupRepo: UserApi) : BaseViewModel() {
    val loginResult = MutableLiveData<LoginResponse>()
    val registerResult = MutableLiveData<RegisterUserResponse>()
    val verifyResult = MutableLiveData<RegisterUserResponse>()
    val resendResult = MutableLiveData<GeneralResponse>()
    val resetResult = MutableLiveData<RegisterUserResponse>()

    val passwordStatus = MutableLiveData<GeneralResponse>()

    //password confirm request
    val resetPasswordResult = MutableLiveData<ResetPasswordResponse>()

    // change password request
    val changePasswordResult = MutableLiveData<GeneralResponse>()

    // change pin request
    val changePinResult = MutableLiveData<GeneralResponse>()
    val changePhotoResult = SingleLiveEvent<LoginResponse>()

    val deviceActivationResult = MutableLiveData<DeviceActivationResponse>()

    val deviceCheckResult = MutableLiveData<DeviceCheckResponse>()

    val resendOtpResult = SingleLiveEvent<LoginResponse>()
    val selfActivationResult = MutableLiveData<SelfActivationResponse>()
    val forgotPinResult = MutableLiveData<ForgotPinResponse>()

    val selfDeviceCheckResult = MutableLiveData<SelfDeviceCheckResponse>()

    fun login(loginPRQ: LoginPRQ) {
        launch {
            val x: ApiResult<GeneralResponse, LoginResponse> = loginSignupRepo.login(loginPRQ)
            postEither(x, loginResult)
        }
    }
    fun registerUser(registerUserPRQ: RegisterUserPRQ) {
        launch {
            val x : ApiResult<GeneralResponse, RegisterUserResponse> = loginSignupRepo.registerUser(registerUserPRQ)
            postEither(x, registerResult)
        }
    }
    fun verifyOtp(verificationPRQ: VerificationPRQ) {
        launch {
            val x : ApiResult<GeneralResponse, RegisterUserResponse> = loginSignupRepo.verify(verificationPRQ)
            postEither(x, verifyResult)

        }
    }
    fun resendOtp() {
        launch {
            // The timestamp is taken inside the coroutine, so it reflects when the request runs
            // rather than when resendOtp was called.
            val resendOtpPRQ = ResendOtpPRQ(DateTimeUtils.currentDateTime())
            val x : ApiResult<GeneralResponse, GeneralResponse> = loginSignupRepo.resendOtp(resendOtpPRQ)
            postEither(x, resendResult)
        }

    }

    fun resetPassword(email : String, password : String, otp : String) {
        // The request object is built before launch, so any later change to the arguments cannot
        // affect the call already in flight.
        val resetPasswordPRQ = ResetPasswordPRQ(email, password, otp)
        launch {
            val x : ApiResult<GeneralResponse, ResetPasswordResponse> = loginSignupRepo.resetPassword(resetPasswordPRQ)
            postEither(x, resetPasswordResult)

        }
    }
    fun changePassword(old_password: String, new_password : String)
    {


        // Kotlin places positional arguments after named ones in declaration order, so the four
        // empty strings fill the fourth to seventh parameters. changePin fills the same slots with
        // loginId, the type and the two keys.
        val changePasswordPRQ = ChangePasswordPRQ(
            requestDateTime = DateTimeUtils.currentDateTime(),
            oldpassword = old_password,
            newPassword = new_password,
            "",
            "",
            "",
            ""
        )
        launch {
            // Password changes go through updatePassword, while changePin uses changePassword with
            // the same request type.
            val x : ApiResult<GeneralResponse, GeneralResponse> = loginSignupRepo.updatePassword(changePasswordPRQ)
            postEither(x, changePasswordResult)
        }
    }
    fun changePhoto(photo: String) {
        // Without a profile the request is still sent, with an empty loginId.
        val loginId = userProfile?.loginId ?: ""

        val photoPRQ = ChangePhotoPRQ(
            type = "updpic",
            imei = "YOUR_DEVICE_ID",
            secKey = "YOUR_SECRET_KEY",
            requestDateTime = DateTimeUtils.currentTimestamp(),
            loginId = loginId,
            photo = photo
        )

        launch {
            val x: ApiResult<GeneralResponse, LoginResponse> = loginSignupRepo.changePhoto(photoPRQ)
            postEither(x, changePhotoResult)
        }
    }




    // for change pin, the login id is passed along with the old and new pin
    fun changePin(old_pin: String, new_pin : String)
    {

        // With no userProfile the pin change is still sent, with an empty loginId.
        val loginId = userProfile?.loginId ?: ""

        val changePasswordPRQ = ChangePasswordPRQ(
            requestDateTime = DateTimeUtils.currentDateTime(),
            oldpassword = old_pin,
            newPassword = new_pin,
            loginId,
            "changepin",
            "YOUR_DEVICE_ID",
            "YOUR_SECRET_KEY"
        )
        launch {
            val x : ApiResult<GeneralResponse, GeneralResponse> = loginSignupRepo.changePassword(changePasswordPRQ)
            postEither(x, changePinResult)
        }
    }
    fun deviceActivation(deviceActivationPRQ: DeviceActivationPRQ) {
        launch {
            val x: ApiResult<GeneralResponse, DeviceActivationResponse> = loginSignupRepo.activateDevice(deviceActivationPRQ)
            postEither(x, deviceActivationResult)


        }
    }
    fun deviceCheck(imei : String) {
        val deviceCheckPRQ = DeviceCheckPRQ("check_device", "YOUR_CHECK_DEVICE_ID", "YOUR_CHECK_DEVICE_KEY", imei)
        launch {
            val x: ApiResult<GeneralResponse, DeviceCheckResponse> = loginSignupRepo.checkDevice(deviceCheckPRQ)
            postEither(x, deviceCheckResult)

        }
    }

    fun performSelfActivation(selfActivationPRQ: SelfActivationPRQ) {
        launch {
            val x: ApiResult<GeneralResponse, SelfActivationResponse> = loginSignupRepo.activateSelf(selfActivationPRQ)
            postEither(x, selfActivationResult)
        }
    }

    fun performSelfDeviceCheck(selfDeviceCheckPRQ: SelfDeviceCheckPRQ) {
        launch {
            val x: ApiResult<GeneralResponse, SelfDeviceCheckResponse> = loginSignupRepo.checkSelfDevice(selfDeviceCheckPRQ)
            postEither(x, selfDeviceCheckResult)
        }
    }

    fun performForgotPin(forgotPinPRQ: ForgotPinPRQ) {
        launch {
            val x: ApiResult<GeneralResponse, ForgotPinResponse> = loginSignupRepo.forgotPin(forgotPinPRQ)
            postEither(x, forgotPinResult)
        }
    }

    fun getUserProfileRemote() {

        // The stored value must contain at least one "/". Otherwise split returns a single part
        // and parts[1] is out of range.
        val loginPin: String = PreferenceStore.getString("login_email_pin", "")
        val parts = loginPin.split("/") // Splits the string into parts using "/" as the separator
        // The split always runs, but the remote call is made only when a profile is already
        // loaded.
        if (userProfile != null) {

            launch {

                val x: ApiResult<GeneralResponse, LoginResponse> = loginSignupRepo.loginWithPin(
                    parts[0],
                    parts[1]
                )
                // The login response is posted to resendOtpResult, so observers of that event
                // receive it.
                postEither(x, resendOtpResult)
            }
        }
    }
    val generalStatus = MutableLiveData<GeneralResponse>()

    val qrBitmapResult = SingleLiveEvent<Bitmap>()

    fun generateQr(formId: String) {
        launch {
            val bitmap = a_2.b_2()
                .n(formId)
                .s(300)
                .q(2)
                .m(Color.BLACK)
                .l(Color.WHITE)
                .o(f_2.H)
                .r(PorterDuff.Mode.SRC_ATOP)
                .p()

            // postValue is used because the coroutine may not be on the main thread, and setValue
            // is restricted to it.
            qrBitmapResult.postValue(bitmap) // post the bitmap to LiveData
        }
    }


}
