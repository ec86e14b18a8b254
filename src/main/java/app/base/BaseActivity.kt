package app.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.api.model.UserProfile
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import preferences.PreferenceStore
import kotlin.coroutines.CoroutineContext

/**
 * Base of every screen: a coroutine scope cancelled with the screen, the screen's view model
 * whose errors show as BaseErrorFragment shows them, the progress dialog, the toolbar, fragment
 * navigation and who is logged in.
 */
abstract class BaseActivity : AppCompatActivity(), CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var progressDialog: ProgressDialog? = null

    abstract fun getViewModel(): BaseViewModel?

    /** The options menu the toolbar shows; none by default. */
    open fun getMenuResId(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getViewModel()?.errors?.observe(this) {
            hideProgress()
            showError(it)
            // Handled once, as BaseErrorFragment does: a screen made again after a rotation gets null.
            if (it != null) getViewModel()?.errors?.value = null
        }
    }

    override fun onDestroy() {
        hideProgress()
        cancel()
        super.onDestroy()
    }

    fun showProgress() {
        if (isFinishing) return
        val dialog = progressDialog ?: ProgressDialog(this).also { progressDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun hideProgress() {
        progressDialog?.dismiss()
    }

    /** Sets the toolbar as the action bar with its title, colour, back arrow (icon) and menu (-1 for none). */
    fun setupToolbar(toolbar: Toolbar, title: String, back: Boolean, menu: Int, colour: Int, icon: Int? = null) {
        setSupportActionBar(toolbar)
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(back)
        toolbar.setBackgroundColor(colour)
        icon?.let { toolbar.setNavigationIcon(it) }
        if (menu != -1) toolbar.inflateMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuResId()?.let { menuInflater.inflate(it, menu) }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Shows the fragment in the container above the current one; back returns to it. */
    fun openFragment(containerId: Int, fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit()
    }

    /** Shows the fragment in the container as the root of its stack. */
    fun openRootFragment(containerId: Int, fragment: Fragment, tag: String) {
        supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).commit()
    }

    /** Shows the fragment in place of the current one, keeping the way back. */
    fun replaceFragment(containerId: Int, fragment: Fragment, tag: String) = openFragment(containerId, fragment, tag)

    /** The saved profile of who is logged in, or null when nobody is. */
    fun getAuthToken(): String? = PreferenceStore.getString("userprofile", "").ifEmpty { null }

    fun getUserProfile(): UserProfile? = getAuthToken()?.let { Gson().fromJson(it, UserProfile::class.java) }

    /** Switches between the light and the dark colour mode. */
    fun toggleColorMode() {
        AppCompatDelegate.setDefaultNightMode(
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) AppCompatDelegate.MODE_NIGHT_NO
            else AppCompatDelegate.MODE_NIGHT_YES
        )
    }

    companion object {
        /** Set when an error screen is opened over the current one. */
        var isErrorScreenOpen = false
            private set

        fun setErrorScreenOpen(value: Boolean) {
            isErrorScreenOpen = value
        }
    }
}
