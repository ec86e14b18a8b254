/*
 * Connects a fragment to its view model's error stream. From onCreate it observes the errors
 * LiveData, and each emission hides the host activity's progress, shows the error through
 * Context.showError, then clears the stored value. Progress calls reach the activity only when it
 * is a BaseActivity that is not finishing. Context.showError picks a dialog, an error screen or
 * nothing by exception kind.
 */
package app.base

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.session.ActivityIntents
import app.session.showAlertDialog
import com.telvenor.android.domain.exceptions.MyException
import com.telvenor.tpassdriver.R

abstract class BaseErrorFragment : Fragment() {

    /**
     * observeErrors calls this once, in onCreate, so the view model must be available by then;
     * returning null means errors are never observed.
     */
    abstract fun getViewModel(): BaseViewModel?

    private fun observeErrors() {
        // The fragment is the lifecycle owner, so errors are delivered only while it is started
        // and the observer is removed when it is destroyed.
        getViewModel()?.errors?.observe(this, Observer { handleErrorEvent(it) })
    }

    private fun handleErrorEvent(exception: MyException?) {
        // Progress is hidden even for the null that follows a clear, because this runs before the
        // null check.
        hideProgress()
        showError(exception)
        // Handled once: a fragment made again for the retained view model (after a rotation)
        // then receives null, which shows nothing.
        if (exception != null) getViewModel()?.errors?.value = null
    }

    fun hideProgress() {
        if (activity != null && activity?.isFinishing == false) {
            if (activity is BaseActivity) {
                (activity as BaseActivity).hideProgress()
            }
        }
    }

    fun showProgress() {
        if (activity != null && activity?.isFinishing == false) {
            if (activity is BaseActivity) {
                (activity as BaseActivity).showProgress()
            }
        }
    }

    fun showError(e: Exception?) {
        context?.showError(e)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeErrors()
    }

}

/**
 * Null is ignored and cancelled calls stay silent. Connection and server-unavailable errors
 * open an error screen with the exception code, maintenance the maintenance screen; other kinds
 * show a dialog.
 */
fun Context.showError(e: Exception?) {
    if (e == null) return
    when (e) {
        is MyException.SlowNetworkOrNoInternetConnection ->
            showAlertDialog(getString(R.string.app_name), getString(R.string.exception_error_network), getString(R.string.ok))
        is MyException.InternetConnectionException -> {
            // The three kinds that open a screen set BaseActivity's error-screen flag before
            // starting it.
            BaseActivity.setErrorScreenOpen(true)
            startActivity(ActivityIntents.createAnyErrorIntent(this, e.code))
        }
        is MyException.JsonException -> {
            // Falls back to localizedMessage when message is null or empty; a null fallback is
            // appended as the text "null".
            val msg = if (e.message.isNullOrEmpty()) e.localizedMessage else e.message
            showErrorDialog(getString(R.string.exception_error_unparceble) + "\n" + msg)
        }

        is MyException.ServerNotAvailableException -> {
            BaseActivity.setErrorScreenOpen(true)
            startActivity(ActivityIntents.createAnyErrorIntent(this, e.code))
        }

        is MyException.MaintenanceException -> {
            BaseActivity.setErrorScreenOpen(true)
            startActivity(ActivityIntents.createMaintenanceIntent(this))
        }

        is MyException.DatabaseException -> showErrorDialog(getString(R.string.exception_error_database))

        is MyException.NetworkCallCancelException -> {
            // cancelled calls are not reported
        }
        else -> {
            val msg = if (e.message.isNullOrEmpty()) e.localizedMessage else e.message
            // Any other kind gets the fixed prefix and the unparceable text, followed by its
            // message chosen the same way as above.
            showErrorDialog("Unknown error : " + getString(R.string.exception_error_unparceble) + "\n" + msg)
        }
    }
}

/**
 * All error dialogs share the app name as their title and OK as their only button.
 */
private fun Context.showErrorDialog(string: String) {
    showAlertDialog(getString(R.string.app_name), string, getString(R.string.ok))
}
