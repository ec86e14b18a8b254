/*
 * Builds the explicit Intents that open each screen, so callers get a ready Intent from one place
 * and launch it themselves. All builders sit in the companion object, keep no state and take the
 * Context that resolves the target class. Some accept isClearFlag, which sets CLEAR_TASK plus
 * NEW_TASK so the target starts a fresh task with no earlier screens behind it. Two pass data as
 * extras: an email string under "email" and an int error code under "code".
 */
package app.session

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telvenor.android.presentation.core.errors.AnyErrorActivity
import com.telvenor.android.presentation.core.errors.MaintenanceRunningActivity
import com.telvenor.android.presentation.home.HomeActivity
import com.telvenor.android.presentation.loginsignup.LoginActivity
import com.telvenor.android.presentation.loginsignup.SignupActivity
import com.telvenor.android.presentation.loginsignup.activities.ChangePasswordActivity
import com.telvenor.android.presentation.loginsignup.activities.ChangePhotoActivity
import com.telvenor.android.presentation.loginsignup.activities.ChangePinActivity
import com.telvenor.android.presentation.loginsignup.activities.DeviceActivationActivity
import com.telvenor.android.presentation.loginsignup.activities.DeviceActivationSelectionActivity
import com.telvenor.android.presentation.loginsignup.activities.ForgotPasswordActivity
import com.telvenor.android.presentation.loginsignup.activities.LoginIssueActivity
import com.telvenor.android.presentation.loginsignup.activities.OtpVerificationActivity
import com.telvenor.android.presentation.loginsignup.activities.ResetPasswordActivity
import com.telvenor.android.presentation.loginsignup.activities.SelfActivationActivity
import com.telvenor.android.presentation.loginsignup.activities.StateSelectionActivity
import com.telvenor.android.presentation.splash.PermissionRequestActivity
import com.telvenor.android.presentation.splash.SplashActivity

class ActivityIntents {

    companion object factory {

        fun createMaintenanceIntent(
            context: Context
        ): Intent {
            // No extras or flags are set, so the caller chooses how to start it, for example
            // through startActivityWithOptionalCode.
            return Intent(context, MaintenanceRunningActivity::class.java)
        }

        fun createPermissionRequestIntent(
            context: Context
        ): Intent {
            return Intent(context, PermissionRequestActivity::class.java)
        }

        fun createSplashIntent(
            context: Context,
            isClearFlag: Boolean?
        ): Intent {
            return Intent(context, SplashActivity::class.java).run {
                // Any non-null value, false included, sets the flags below; only null leaves the
                // intent with its default flags.
                isClearFlag?.let {
                    // Assigning flags replaces rather than adds. CLEAR_TASK only takes effect
                    // together with NEW_TASK, and it finishes every activity in the task so this
                    // screen becomes its root.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // The labelled return hands back the same Intent that run configured.
                return@run this
            }
        }

        fun createChangePhotoIntent(
            context: Context
        ): Intent {
            return Intent(context, ChangePhotoActivity::class.java)
        }

        fun createSelfActivationIntent(
            context: Context
        ): Intent {
            return Intent(context, SelfActivationActivity::class.java)
        }

        fun createDeviceActivationIntent(
            context: Context,
            isClearFlag: Boolean? = false
        ): Intent {
            return Intent(context, DeviceActivationActivity::class.java).run {
                // Here only an explicit true sets the flags; false, null and the default all leave
                // the intent unchanged.
                if (isClearFlag == true) {
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                return@run this
            }
        }

        fun createDeviceActivationSelectionIntent(
            context: Context,
            isClearFlag: Boolean? = false
        ): Intent {
            return Intent(context, DeviceActivationSelectionActivity::class.java).run {
                // Same true-only rule as device activation: the task is cleared before this screen
                // opens.
                if (isClearFlag == true) {
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }

                return@run this
            }
        }

        fun createChangePinIntent(
            context: Context
        ): Intent {
            return Intent(context, ChangePinActivity::class.java)
        }

        fun createLoginIntent(
            context: Context,
            isClearFlag: Boolean? = false
        ): Intent {
            return Intent(context, LoginActivity::class.java).run {
                // With true the login screen starts alone in a fresh task, so Back has no earlier
                // screen of this app to return to.
                if (isClearFlag == true) {
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                return@run this
            }
        }

        /** The OTP verification that follows a registration. */
        fun createOtpVerificationIntent(
            context: Context,
            isClearFlag: Boolean? = false
        ): Intent {
            return Intent(context, OtpVerificationActivity::class.java).run {
                // Same true-only check as login; null or false keeps the default flags.
                if (isClearFlag == true) {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                return@run this
            }
        }

        fun createLoginIssueIntent(
            context: Context
        ): Intent {
            return Intent(context, LoginIssueActivity::class.java)
        }

        fun createSignupIntent(
            context: Context
        ): Intent {
            return Intent(context, SignupActivity::class.java)
        }

        fun createStateSelectionIntent(
            context: Context
        ): Intent {
            return Intent(context, StateSelectionActivity::class.java)
        }

        fun createChangePasswordIntent(
            context: Context
        ): Intent {
            return Intent(context, ChangePasswordActivity::class.java)
        }

        /** ResetPasswordActivity reads the driver's email from the "email" extra. */
        fun createResetPasswordIntent(
            context: Context,
            email: String?
        ): Intent {
            // putExtra returns the Intent itself, so the chained call is the result. A null email
            // still stores the "email" key, with a null value.
            return Intent(context, ResetPasswordActivity::class.java).putExtra("email", email)
        }

        fun createForgotPasswordIntent(
            context: Context
        ): Intent {
            return Intent(context, ForgotPasswordActivity::class.java)
        }

        fun createHomeIntent(
            context: Context,
            isClearFlag: Boolean? = false
        ): Intent {
            return Intent(context, HomeActivity::class.java).run {
                // As in createSplashIntent, any non-null value sets the flags, so with the default
                // false this builder clears the task unless null is passed explicitly.
                isClearFlag?.let {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                return@run this
            }
        }

        fun createAnyErrorIntent(
            context: Context,
            code: Int
        ): Intent {
            return Intent(context, AnyErrorActivity::class.java).run {
                // The code travels in a Bundle under the "code" key; the let block only returns
                // the filled Bundle.
                val bundle = Bundle().let { bundle ->
                    bundle.putInt("code", code)
                    return@let bundle
                }
                // putExtras adds the Bundle's entries to the intent's extras, so the receiver can
                // read the value with getIntExtra("code", …).
                putExtras(bundle)
                return@run this
            }
        }
    }
}
