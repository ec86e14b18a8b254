/*
 * Checks how a screen reacts when the errors value of its view model is set. A connection error
 * with code 1001 must start the error screen with that code, and a database error must show an
 * alert with the database message. An alert shown before a recreate must not show a second time,
 * while later alerts still appear. Both tests take the view model from the screen itself, so the
 * value they set is the one that screen observes.
 */
package app.base

import android.content.Intent
import app.loginsignup.LoginSignupViewModel
import com.telvenor.android.domain.exceptions.MyException
import com.telvenor.android.presentation.core.errors.AnyErrorActivity
import com.telvenor.android.presentation.loginsignup.LoginActivity
import app.session.showAlertDialog
import com.telvenor.tpassdriver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

class ErrorDisplayTest : AppTest() {

    @Test
    fun aScreensViewModelErrorOpensTheErrorScreenOrShowsADialogByItsKind() {
        val screen = launch(Intent(app, LoginActivity::class.java)) as BaseActivity
        val errors = (screen.getViewModel() as LoginSignupViewModel).errors
        // The code 1001 set here comes back as the "code" extra of the started intent, so a
        // connection error leaves the screen instead of showing a dialog.
        errors.value = MyException.InternetConnectionException(1001, java.net.ConnectException())
        val opened = settle(screen)!!
        assertEquals(AnyErrorActivity::class.java.name, opened.component!!.className)
        assertEquals(1001, opened.getIntExtra("code", 0))

        errors.value = MyException.DatabaseException(0, RuntimeException())
        // settle gets a condition here because what follows is a dialog text, not a started
        // intent.
        settle(screen) { texts(screen).contains(app.getString(R.string.exception_error_database)) }
        assertTrue(texts(screen).contains(app.getString(R.string.exception_error_database)))
    }

    @Test
    fun anErrorShowsOnceAndARotatedScreenNeitherShowsItAgainNorBlocksTheNextDialog() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        ((controller.get() as BaseActivity).getViewModel() as LoginSignupViewModel).errors.value = MyException.DatabaseException(0, RuntimeException())
        // A lambda, so the shown dialogs are read anew at each check. The count of 1 before and
        // after recreate means the recreated screen did not show the same error again.
        val alerts = { ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>() }
        assertEquals(1, alerts().size)

        controller.recreate()
        settle(controller.get(), rounds = 5)
        assertEquals(1, alerts().size)
        // After recreate, controller.get() is the new instance, so this checks that a fresh alert
        // still shows on it.
        controller.get().showAlertDialog(msg = "Next")
        assertTrue(texts(controller.get()).contains("Next"))
    }
}
