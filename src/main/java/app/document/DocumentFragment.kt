/*
 * Shows the driver's profile and routes its buttons to the change-photo and change-PIN activities,
 * or to the hosting HomeActivity's logout confirmation. Views are wired once in onViewCreated.
 * onResume refills the fields each time the screen returns, using the HomeViewModel's user profile
 * and the activation JSON saved in PreferenceStore.
 */
package app.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.model.DeviceActivationResponse
import app.base.BaseErrorFragment
import app.databinding.ProfileBinding
import app.home2.HomeViewModel
import app.session.ActivityIntents
import app.session.loadRoundedImage
import com.google.gson.Gson
import com.telvenor.android.presentation.home.HomeActivity
import com.telvenor.tpassdriver.R
import di.viewModel
import preferences.PreferenceStore

/**
 * My profile (screen 50002): the saved driver's photo, name and mobile, with the account id and
 * invitation code of the device's activation; change photo, change PIN and logout.
 */
class DocumentFragment : BaseErrorFragment() {
    private val homeViewModel by viewModel<HomeViewModel>()
    private lateinit var binding: ProfileBinding

    override fun getViewModel() = homeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarMain.tvTitle.text = getString(R.string.my_profile)
        binding.toolbarMain.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        binding.toolbarMain.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        binding.btnChangePhoto.setOnClickListener { startActivity(ActivityIntents.createChangePhotoIntent(requireContext())) }
        binding.btnChangePin.setOnClickListener { startActivity(ActivityIntents.createChangePinIntent(requireContext())) }
        // The cast assumes the host is a HomeActivity and throws ClassCastException in any other
        // activity.
        binding.btnLogout.setOnClickListener { (activity as HomeActivity).confirmLogout() }
    }

    override fun onResume() {
        super.onResume()
        // Read again on return, so a changed photo shows.
        homeViewModel.loadUserProfile()
        // When userProfile is null, name and mobile get null text, which shows empty. The image
        // loader gets an empty string, with ic_user_placeholder as its placeholder.
        val user = homeViewModel.userProfile
        binding.ivProfile.loadRoundedImage(user?.image ?: "", R.drawable.ic_user_placeholder)
        binding.edtName.setText(user?.fullName)
        binding.edtMobile.setText(user?.phone)
        val activation = PreferenceStore.getString("device_activation", "")
        // With no saved activation, the account id and invitation code keep whatever they held.
        // Otherwise the stored JSON is parsed by Gson, which throws on malformed JSON.
        if (activation.isNotEmpty()) {
            val saved = Gson().fromJson(activation, DeviceActivationResponse::class.java)
            binding.edtAccountId.setText(saved.accountId)
            binding.edtInvitationCode.setText(saved.invitationCode)
        }
    }
}
