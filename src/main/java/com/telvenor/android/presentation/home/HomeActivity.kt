/*
 * Hosts one fragment container under a five-item bottom navigation bar and routes tab taps and
 * numeric screen ids to fragments shown in it. onCreate inflates the binding, then init sets
 * MyApplication.isHomeOpen and setupBottomNav registers navListener and opens the tab saved in
 * MyApplication.selectedTab. Taps, selectTab and that first selection all reach onNavItemSelected,
 * while showScreen swaps in other fragments with optional arguments. Back presses pop the fragment
 * back stack, and once it is empty they ask before leaving. The logout dialog keeps two stored
 * values, clears the profile and starts login.
 */
package com.telvenor.android.presentation.home

import app.base.BaseViewModel

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.base.BaseActivity
import app.databinding.HomeActivityBinding
import app.home2.HomeViewModel
import app.document.DocumentFragment
import app.ui.LocationFragment
import fare.FareCollectionFragment
import app.ledger.fragment.LedgerFragment
import app.ledger.fragment.LedgerItemFragment
import app.ledger.fragment.NotificationFragment
import app.ledger.fragment.WalletFragment
import app.home3.ProfileFragment
import app.main.ReportFragment
import app.home3.SettingsFragment
import app.home3.TripFragment
import app.menu.Menu3Fragment
import app.nfc.verify.NfcScanFragment
import app.nfc.verify.NfcVerifyFragment
import preferences.PreferenceStore
import app.session.ActivityIntents
import app.session.Logger
import app.session.showAlertDialog
import app.tools.DriverToolsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.telvenor.android.MyApplication
import com.telvenor.tpassdriver.R
import di.viewModel

class HomeActivity : BaseActivity() {
    /**
     * Set in onCreate before init runs; because it is lateinit, calling selectTab or
     * setBottomBarVisible before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HomeActivityBinding


    /**
     * Nothing in this class reads this flag except hasPendingDownload, and only setPendingDownload
     * changes it.
     */
    private var downloadPending = false
    /**
     * Exposed to the base class only through the getViewModel override; this class calls nothing
     * on it.
     */
    private val viewModel: HomeViewModel by viewModel()

    /**
     * One listener instance serves both the bar's own tap callbacks and the direct call in
     * setupBottomNav, so the first fragment opens the same way a tap would open it.
     */
    private val navListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            onNavItemSelected(item)
        }


    /**
     * Each item id opens one fragment in R.id.container, tagged with its class's simple name. The
     * first tab alone goes through openRootFragment; the other four use openFragment. An unknown
     * id opens nothing.
     */
    private fun onNavItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.bottom_nav_menu1 -> {
                openRootFragment(R.id.container, FareCollectionFragment(), FareCollectionFragment::class.java.simpleName)
            }

            R.id.bottom_nav_menu2 -> {
                openFragment(R.id.container,
                    LedgerFragment(), LedgerFragment::class.java.simpleName)
            }

            R.id.bottom_nav_menu3 -> {
                openFragment(R.id.container,
                    Menu3Fragment(), Menu3Fragment::class.java.simpleName)
            }

            R.id.bottom_nav_menu4 -> {
                openFragment(R.id.container,
                    DriverToolsFragment(), DriverToolsFragment::class.java.simpleName)
            }

            R.id.bottom_nav_menu5 -> {
                        openFragment(R.id.container,
                            SettingsFragment(), SettingsFragment::class.java.simpleName)
            }
        }
        // Returning true for every item, matched or not, lets the bar mark the tapped item as
        // selected.
        return true
    }

    private fun setupBottomNav() {
        binding.navigation.setOnNavigationItemSelectedListener(navListener)
        // MyApplication.selectedTab must be 0 to 4; any other value leaves item null and the !! below
        // throws.
        val item = when (MyApplication.selectedTab) {
            0 -> binding.navigation.menu.findItem(R.id.bottom_nav_menu1)
            1 -> binding.navigation.menu.findItem(R.id.bottom_nav_menu2)
            2 -> binding.navigation.menu.findItem(R.id.bottom_nav_menu3)
            3 -> binding.navigation.menu.findItem(R.id.bottom_nav_menu4)
            4 -> binding.navigation.menu.findItem(R.id.bottom_nav_menu5)
            else -> null
        }
        // The item is checked by hand because calling the listener directly below does not change
        // the bar's selection.
        item?.isChecked = true
        navListener.onNavigationItemSelected(item!!)
    }

    private fun resetNavChecks() {
        // Clears all five checks so that onBackPressed can then check only the first item.
        binding.navigation.menu.findItem(R.id.bottom_nav_menu1).isChecked = false
        binding.navigation.menu.findItem(R.id.bottom_nav_menu2).isChecked = false
        binding.navigation.menu.findItem(R.id.bottom_nav_menu3).isChecked = false
        binding.navigation.menu.findItem(R.id.bottom_nav_menu4).isChecked = false
        binding.navigation.menu.findItem(R.id.bottom_nav_menu5).isChecked = false
    }

    /**
     * Unlike onNavItemSelected, this always uses replaceFragment and leaves the bar's checked item
     * as it is.
     */
    fun showScreen(screenId: Int, bundle: Bundle? = null) {
        // maps a screen id to its fragment
        val fragment = when (screenId) {
            5000 -> LocationFragment()
            5001 -> ProfileFragment()
            5002 -> TripFragment()
            5005 -> ReportFragment()
            7004 -> NfcScanFragment()
            7005 -> NfcVerifyFragment()
            7012 -> LedgerFragment()
            7015 -> WalletFragment()
            7016 -> NotificationFragment()
            7009 -> LedgerItemFragment()
            50002 -> DocumentFragment()
            else -> {
                null
            }
        }

        // A bundle given with an unmatched id is dropped. For example, showScreen(7015, b) puts b
        // on a new WalletFragment, while showScreen(1, b) does nothing.
        if (bundle != null) {
            fragment?.arguments = bundle
        }
        fragment?.let {
            replaceFragment(R.id.container, fragment, fragment.javaClass.simpleName)
        }
    }

    fun hasPendingDownload() = downloadPending

    fun setPendingDownload(pending: Boolean) {
        downloadPending = pending
    }

    fun setBottomBarVisible(visible: Boolean) {
        // GONE, not INVISIBLE, so the bar gives up its layout space when hidden.
        binding.navigation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun confirmLogout() {
       showAlertDialog(getString(R.string.app_name),
           getString(R.string.logout_question),
                    getString(R.string.yes),
           { dialogInterface: DialogInterface, i: Int ->
               dialogInterface.dismiss()
               // Both values are read before the clear and written back after it, so they survive
               // logout.
               val emailPin = PreferenceStore.getString("login_email_pin", "")
               val offlineProfileData = PreferenceStore.getString("userprofile_offline", "")

               // lets erase everything
               PreferenceStore.putString("userprofile", "")

               // but for email pin and profile data we'll put these back
               PreferenceStore.putString("login_email_pin", emailPin)
               PreferenceStore.putString("userprofile_offline", offlineProfileData)
               // The login intent is built with isClearFlag = true; this method does not call
               // finish itself.
               startActivity(ActivityIntents.createLoginIntent(this, isClearFlag = true))
           },
           getString(R.string.cancel), { dialogInterface: DialogInterface, i: Int ->
                          dialogInterface.dismiss()
           })
    }

    /**
     * Index is 1-based, unlike MyApplication.selectedTab: 1 selects the first tab, and 0, 5 or any
     * other value falls through to the fifth. Setting selectedItemId fires navListener, so the
     * fragment opens too.
     */
    fun selectTab(index: Int) {
        when (index) {
            1 -> binding.navigation.selectedItemId = R.id.bottom_nav_menu1
            2 -> binding.navigation.selectedItemId = R.id.bottom_nav_menu2
            3 -> binding.navigation.selectedItemId = R.id.bottom_nav_menu3
            4 -> binding.navigation.selectedItemId = R.id.bottom_nav_menu4
            else -> binding.navigation.selectedItemId = R.id.bottom_nav_menu5
        }
    }

    override fun onBackPressed() {
        // With entries on the stack, one is popped immediately, so the second log line shows the
        // count after the pop. Three entries become two and no check changes; two become one and
        // only the first item is checked again.
        if (supportFragmentManager.backStackEntryCount > 0) {
            Logger.logDebug("BackStackEntryCount : ${supportFragmentManager.backStackEntryCount}")
            supportFragmentManager.popBackStackImmediate()
            Logger.logDebug("BackStackEntryCount : ${supportFragmentManager.backStackEntryCount}")
            if (supportFragmentManager.backStackEntryCount == 1) {
                resetNavChecks()
                binding.navigation.menu.findItem(R.id.bottom_nav_menu1).isChecked = true
            }
        } else {
            // With an empty back stack the user must confirm. OK clears isHomeOpen before handing
            // over to the superclass's back handling, and Cancel only dismisses the dialog.
            showAlertDialog(getString(R.string.app_name),
                "Are you sure do you want to exit from App?",
                getString(R.string.ok),
                { dialogInterface: DialogInterface, i: Int ->
                    dialogInterface.dismiss()
                    MyApplication.isHomeOpen = false
                    super.onBackPressed()
                }, getString(R.string.cancel), { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.dismiss()
                })
        }
    }

    override fun getViewModel(): BaseViewModel? = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated and set as content before init, because setupBottomNav reads
        // binding.navigation.
        binding = HomeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onStop() {
        // init, reached only from onCreate, is the one place that sets this flag back to true.
        MyApplication.isHomeOpen = false
        super.onStop()
    }

    /**
     * Runs once per creation: it marks home as open, then checks and opens the saved tab.
     */
    private fun init() {
        MyApplication.isHomeOpen = true
        setupBottomNav()
    }
}
