/*
 * Shows a screen with underlined links to the terms, privacy and permission pages and a continue
 * button that asks for runtime permissions, then returns whether they were granted to the calling
 * activity. onCreate inflates the binding before init uses it to set the toolbar, texts and click
 * listeners. Pressing continue either finishes at once when nothing is missing or opens the system
 * dialog, whose answer arrives in onRequestPermissionsResult. Both granted paths store "Y" under
 * "permission_location" in PreferenceStore before finishing with IS_GRANTED true.
 */
package com.telvenor.android.presentation.splash

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.base.BaseViewModel
import app.databinding.PermissionPrivacyBinding
import app.session.Logger
import app.session.openUrl
import com.telvenor.tpassdriver.R
import preferences.PreferenceStore

class PermissionRequestActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: PermissionPrivacyBinding
    private var tocUrl: String? = null
    private var permissionUrl: String? = null
    private var privacyUrl: String? = null
    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult, so answers carrying
     * any other request code are ignored.
     */
    private val requestCode = 2221

    override fun getMenuResId() = null

    override fun getViewModel(): BaseViewModel? = null

    /**
     * Collects every permission not yet granted and requests them in one dialog. Returns true only
     * when the list is empty or the API level is below M, and false when a dialog was launched, in
     * which case the outcome comes later through onRequestPermissionsResult.
     */
    private fun checkAndRequestPermissions(): Boolean {
        var status = false
        val version = Build.VERSION.SDK_INT
        Logger.logDebug("PermissionVersion :$version")
        if (version >= Build.VERSION_CODES.M) {
            val permissionsList = ArrayList<String>()
            // On API 33 and up, notification and media-image permissions are checked instead of
            // the storage pair, while location and camera are checked on every version. Example:
            // on API 34 with only camera granted, the list holds four entries.
            if (version >= 33) {
                if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
                    permissionsList.add(Manifest.permission.POST_NOTIFICATIONS)

                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                    permissionsList.add(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE)

                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                    permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }

            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION)

            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION)

            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.CAMERA)

            if (permissionsList.isNotEmpty()) {
                requestPermissions(permissionsList.toTypedArray(), requestCode)
            } else {
                status = true
            }
        } else {
            status = true
        }
        return status
    }

    /**
     * Only link is opened; name is not used.
     */
    private fun openLink(link: String, name: String?) {
        this@PermissionRequestActivity.openUrl(link)
    }

    private fun init() {
        this.setupToolbar(
            binding.llToolbarMain.toolbar,
            getString(R.string.app_name),
            true,
            -1,
            ContextCompat.getColor(this, R.color.colorPrimary)
        )

        // The visible text is the string resource itself, underlined over its whole length, while
        // the address opened on click comes from a separate link resource.
        tocUrl = getString(R.string.str_url_toc)
        val tocText = SpannableString(tocUrl)
        tocText.setSpan(UnderlineSpan(), 0, tocUrl!!.length, 0)
        binding.txtToc.text = tocText

        privacyUrl = getString(R.string.str_url_privacy)
        val privacyText = SpannableString(privacyUrl)
        privacyText.setSpan(UnderlineSpan(), 0, privacyUrl!!.length, 0)
        binding.txtPrivacypolicy.text = privacyText

        permissionUrl = getString(R.string.str_url_permission)
        val permissionText = SpannableString(permissionUrl)
        permissionText.setSpan(UnderlineSpan(), 0, permissionUrl!!.length, 0)
        binding.txtPermission.text = permissionText

        binding.txtToc.setOnClickListener(this)
        binding.txtPrivacypolicy.setOnClickListener(this)
        binding.txtPermission.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)
    }

    /**
     * Always sets RESULT_OK, so the grant outcome is carried only by the boolean IS_GRANTED extra
     * and callers must read that rather than the result code.
     */
    fun finishWithResult(result: Boolean) {
        val intent = Intent()
        intent.putExtra("IS_GRANTED", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onClick(view: View) {
        val id = view.id
        // link stays empty for any id not matched below, including the continue button, so the
        // check after the when opens nothing in that case.
        var link: String = ""
        var name: String? = ""

        when (id) {
            R.id.btn_continue -> {
                // When this returns false the activity stays open and is finished later by the
                // permission callback.
                if (checkAndRequestPermissions())
                     {
                         PreferenceStore.putString("permission_location", "Y")
                        finishWithResult(true)
                }
            }
            R.id.txt_toc -> {
                link = getString(R.string.str_url_toc_link)
                name = tocUrl
            }
            R.id.txt_privacypolicy -> {
                link = getString(R.string.str_url_privacy_link)
                name = this.privacyUrl
            }
            R.id.txt_permission -> {
                link = getString(R.string.str_url_permission_link)
                name = permissionUrl
            }
        }
        if (link.isNotEmpty()) {
            openLink(link, name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PermissionPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.requestCode) {
            // all on an empty array returns true, so a result with no grant entries is treated as
            // granted.
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                PreferenceStore.putString("permission_location", "Y")
                finishWithResult(true)
            } else {
                // finishWithResult already calls finish, so the activity is finished here with
                // IS_GRANTED false.
                finishWithResult(false)
                finish()
            }
        }
    }
}
