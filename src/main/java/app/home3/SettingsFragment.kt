/*
 * Builds the settings screen: a header title, a fixed menu list, a version label with a contact
 * link, and a device code read from stored preferences. initViews fills the header, builds a
 * SettingMenuAdapter whose click handler dispatches on each item's numeric id, sets the version
 * label, and then parses the stored "device_check" JSON with Gson to show the device code. Menu
 * branches either pass the id to HomeActivity, toggle color mode on BaseActivity, show a dialog,
 * or start another activity. HomeViewModel supplies the profile image URL and the email used by
 * two of the entries.
 */
package app.home3

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.SettingMenuAdapter
import app.api.model.DeviceCheckResponse
import app.api.model.SettingMenuItem
import app.base.BaseActivity
import app.base.BaseErrorFragment
import app.databinding.SettingsBinding
import app.home2.HomeViewModel
import preferences.PreferenceStore
import app.session.ActivityIntents
import app.session.setVisible
import app.session.showAlertDialog
import app.ui.AddContactDialog
import com.google.gson.Gson
import com.telvenor.android.presentation.home.HomeActivity
import com.telvenor.android.presentation.home.modules.menu2.DeviceSettingActivity
import com.telvenor.android.presentation.utility.CustomLinearLayoutManager
import com.telvenor.tpassdriver.R
import di.viewModel

class SettingsFragment : BaseErrorFragment() {
    private lateinit var binding: SettingsBinding
    private var adapter: SettingMenuAdapter? = null
    private val homeViewModel by viewModel<HomeViewModel>()

    override fun getViewModel(): HomeViewModel = homeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        setupHeader()
        setupPlaceholder()
        setupMenu()
        setupVersion()
        showDeviceCode()
    }

    private fun setupPlaceholder() {

    }

    private fun showDeviceCode() {
        // The empty default means no stored value; in that case parsing is skipped and this method
        // never makes the device code label visible.
        val deviceCheckJson = PreferenceStore.getString("device_check", "")
        if (deviceCheckJson.isNotEmpty()) {
            val response = Gson().fromJson(deviceCheckJson, DeviceCheckResponse::class.java)
            response?.run {
                // The device_code string resource is used as a format pattern, with agdeviceCode
                // filling its placeholder.
                binding.tvDeviceCode.text = String.format(getString(R.string.device_code), agdeviceCode)
                binding.tvDeviceCode.setVisible()
            }
        }
    }

    private fun setupMenu() {
        // Insertion order is the display order, while the click handler matches on ids rather than
        // positions. An entry whose id has no branch in the when does nothing on click.
        val menuList = ArrayList<SettingMenuItem>()
        // The image URL is read once, when the menu is built, and falls back to an empty string
        // when there is no profile or image. A profile loaded later does not update this row until
        // setupMenu runs again.
        menuList.add(SettingMenuItem(50002, getString(R.string.my_profile), R.drawable.icn_placeholder_square, imageUrl = homeViewModel.userProfile?.image ?: ""))
        menuList.add(SettingMenuItem(50003, getString(R.string.device_settings), R.drawable.ic_more_settings))
        menuList.add(SettingMenuItem(50004, getString(R.string.change_password), R.drawable.ic_more_settings))
        menuList.add(SettingMenuItem(50005, getString(R.string.reset_password), R.drawable.ic_more_settings))
        menuList.add(SettingMenuItem(50001, getString(R.string.dev_docs_reference), R.drawable.ic_app_dev_doc))
        menuList.add(SettingMenuItem(5000, getString(R.string.location), R.drawable.icn_m_locations))
        menuList.add(SettingMenuItem(5051, getString(R.string.setting_menu_color_mode), R.drawable.setting_mode))
        menuList.add(SettingMenuItem(5002, getString(R.string.state), R.drawable.icn_m_schools))
        menuList.add(SettingMenuItem(5005, getString(R.string.city), R.drawable.icn_m_schools))
        menuList.add(SettingMenuItem(5001, getString(R.string.language), R.drawable.icn_m_shipping))

        // The id, not the title, selects the action, so titles can change freely while ids must
        // stay in step with the branches below.
        adapter = SettingMenuAdapter { item ->
            when(item.id) {
                // These ids are passed to HomeActivity.showScreen. The cast throws if the host
                // activity is not a HomeActivity.
                5001,
                5000,
                5002,
                5005,
                50002 -> (activity as HomeActivity).showScreen(item.id)

                // Like the HomeActivity cast, this throws if the host activity is not a
                // BaseActivity.
                5051 -> {
                    (activity as BaseActivity).toggleColorMode()
                }

                50001 -> {
                    // The dialog has a single button, and it only dismisses the dialog.
                    context?.showAlertDialog(
                        getString(R.string.app_name),
                        getString(R.string.dev_docs_reference),
                        getString(R.string.ok),
                        { dialog, _ ->
                            dialog.dismiss()
                        }
                    )
                }

                50003 -> {
                    startActivity(Intent(context, DeviceSettingActivity::class.java))
                }

                50004 -> startActivity(ActivityIntents.createChangePasswordIntent(requireContext()))

                // The email is passed even when the profile or email is null.
                50005 -> startActivity(ActivityIntents.createResetPasswordIntent(requireContext(), homeViewModel.userProfile?.email))
            }
        }

        adapter?.addAll(menuList)
        // The layout manager and adapter are attached after the list is filled, so the first
        // layout already has all entries.
        binding.recyclerView.layoutManager = CustomLinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    private fun setupVersion() {
        binding.tvAppVersion.text = "v2.0"
        binding.tvAppVersion.setVisible()

        binding.tvContactUs.setOnClickListener {
            showAboutDialog(it)
        }
    }

    private fun showAboutDialog(v: View) {
        val dialog = AddContactDialog {

        }
        // Showing the dialog through childFragmentManager makes this fragment its owner rather
        // than the activity.
        dialog.show(childFragmentManager, dialog.tag)
    }

    private fun setupHeader() {
        binding.toolbarMain.tvTitle.text = getString(R.string.more_options)
    }
}
