/*
 * Splash screen that records the device's Android ID, makes sure the needed permissions are
 * granted, and then picks the next screen. With a network, a stored loginId first triggers a
 * remote profile load, and its result then triggers the device check; without a loginId the device
 * check runs directly. The device check result, delivered through the view model's LiveData, leads
 * to home, login or device activation. Offline, the server calls are skipped and the screen is
 * chosen by whether getAuthToken returns a value. Observers must be registered before any request
 * is started.
 */
package com.telvenor.android.presentation.splash

import app.base.BaseViewModel

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import com.google.gson.Gson
import databinding.ActivitySplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loginsignup.LoginSignupViewModel
import app.api.model.DeviceCheckResponse
import app.api.model.LoginUserResponse
import di.viewModel
import app.session.ActivityIntents
import app.session.AppConstants
import app.session.Logger
import app.session.UserPrefs
import app.session.getAndroidId
import app.session.isNetworkAvailable
import app.session.setVisible
import app.session.showShortToast
import app.session.startActivityAndFinish
import preferences.PreferenceStore

class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding

    private val viewModel by viewModel<LoginSignupViewModel>()

    override fun getViewModel(): BaseViewModel? = viewModel

    /**
     * Handles the return from the permission screen started with request code 1007. It continues
     * only when the returned intent has IS_GRANTED and a non-empty "permission_location"
     * preference is stored. A null intent, a missing extra or an empty preference shows a toast
     * and closes the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1007) {
            val logCheckPermission: String = PreferenceStore.getString("permission_location", "")

            if (data?.hasExtra("IS_GRANTED") == true) {
                if (logCheckPermission.isNotEmpty()) {
                    checkPermissionAndThenDeviceCheck()
                    return
                }
            }
            this.showShortToast("Please grant all permission to use the application",)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }

        init()
    }

    /**
     * The observers are registered before checkPermissionAndThenDeviceCheck, so that results of
     * the request it starts reach the handlers. The Android ID is stored under vDeviceUniqueId
     * before any server call.
     */
    private fun init() {
        observeViewModel()
        Logger.logDebug("Firebase push : ${PreferenceStore.getString("push_token_key", "")}")
        Logger.logDebug("Device Android ID : ${this.getAndroidId()}")
        PreferenceStore.putString("vDeviceUniqueId", this.getAndroidId())
        binding.tvAppVersion.text = "v2.0"
        binding.tvAppVersion.setVisible()
        checkPermissionAndThenDeviceCheck()
    }

    /**
     * Both LiveData observers are tied to this activity's lifecycle through observe(this).
     */
    private fun observeViewModel() {
        viewModel.deviceCheckResult.observe(this) { result ->
           onDeviceCheckResult(result)
        }
        viewModel.profileResult.observe(this) { result ->
            onLoginResult(result)
        }
    }

    /**
     * A null result is ignored completely: the progress stays visible and there is no navigation.
     * Only a successful response is saved as JSON under "device_check", but a failed one still
     * goes to checkForNext and so to device activation.
     */
    private fun onDeviceCheckResult(result: DeviceCheckResponse?) {
        if (result != null) {
            if (result.isStatus) {
                PreferenceStore.putString("device_check", Gson().toJson(result))
            }
            hideProgress()
            checkForNext(result)
        }
    }

    /**
     * The user is saved only when the status is true and the user is non-null. The device check
     * follows in every non-null case, so a failed profile load still reaches routing.
     */
    private fun onLoginResult(result: LoginUserResponse?) {
        if (result != null) {
             if (!isFinishing) {
                 hideProgress()
            }
            val user = result.user
            if (result.isStatus && user != null) {
                UserPrefs.saveUser(user)
                UserPrefs.saveOfflineUser(user)
            }
            callDeviceCheck()
        }
    }

    /**
     * Routing: status true with a token goes to home, status true without a token goes to login,
     * and a null or failed result goes to device activation. Each branch opens the next screen
     * with startActivityAndFinish on the main dispatcher.
     */
    private fun checkForNext(result: DeviceCheckResponse?) {
        if (result != null && result.isStatus) {
            if (getAuthToken() != null) {
                launch {
                    withContext(Dispatchers.Main) {
                        startActivityAndFinish(
                            this@SplashActivity,
                            ActivityIntents.createHomeIntent(this@SplashActivity),
                        )
                    }
                }
            } else {
                launch {
                    withContext(Dispatchers.Main) {
                        startActivityAndFinish(
                            this@SplashActivity,
                            ActivityIntents.createLoginIntent(this@SplashActivity),
                        )
                    }
                }
            }
        } else {
            launch {
                withContext(Dispatchers.Main) {
                    startActivityAndFinish(
                        this@SplashActivity,
                        ActivityIntents.createDeviceActivationSelectionIntent(this@SplashActivity),
                    )
                }
            }
        }
    }


    private fun checkPermissionAndThenDeviceCheck() {
        if (hasRequiredPermissions()) {
            if (this.isNetworkAvailable()) {
                // Example: if loginId is "abc", the profile is loaded first and onLoginResult then
                // calls callDeviceCheck. If loginId is null or "", the device check starts at
                // once.
                val loginId = viewModel.userProfile?.loginId
                if (loginId.isNullOrEmpty()) {
                    callDeviceCheck()
                } else {
                    loadUserProfileIfNetwork()
                }
            } else {
                // With no network, the screen is chosen after AppConstants.shortDelayMillis from
                // the stored token alone, and the device check is skipped.
                if (getAuthToken() != null) {
                    launch {
                        withContext(Dispatchers.Main) {
                            delay(AppConstants.shortDelayMillis)
                            startActivityAndFinish(
                                this@SplashActivity,
                                ActivityIntents.createHomeIntent(this@SplashActivity),
                            )
                        }
                    }
                } else {
                    launch {
                        withContext(Dispatchers.Main) {
                            delay(AppConstants.shortDelayMillis)
                            startActivityAndFinish(
                                this@SplashActivity,
                                ActivityIntents.createLoginIntent(this@SplashActivity),
                            )
                        }
                    }
                }
            }
        } else {
            // Request code 1007 must match the check in onActivityResult, or the result of the
            // permission screen is never handled.
            startActivityForResult(
                ActivityIntents.createPermissionRequestIntent(this),
                1007,
            )
        }
    }

    private fun callDeviceCheck() {
        viewModel.deviceCheck(this.getAndroidId())
    }

    /**
     * The network is checked again here. If it has dropped since the earlier check, no request is
     * sent, no profile result arrives and no device check follows.
     */
    private fun loadUserProfileIfNetwork() {
        if (this.isNetworkAvailable()) {
            showProgress()
            viewModel.getUserProfileRemote()
        }
    }

    /**
     * On API 33 and above, it requires POST_NOTIFICATIONS and READ_MEDIA_IMAGES. Below API 33, it
     * requires READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE. If either permission of the pair
     * is missing, it returns false at once.
     */
    private fun hasRequiredPermissions(): Boolean {
        val storagePermissionsGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) ==
                    PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
        }

        if (!storagePermissionsGranted) return false

        val locationPermissionsGranted =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED

        // Only the storage permissions decide the result; camera and location do not block startup.
        return if (locationPermissionsGranted) true else storagePermissionsGranted
    }
}
