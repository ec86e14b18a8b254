package com.telvenor.android.presentation.loginsignup.activities

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import app.api.model.LoginUserResponse
import app.base.BaseActivity
import app.databinding.ChangePhotoBinding
import app.loginsignup.LoginSignupViewModel
import app.session.ActivityIntents
import app.session.BitmapUtils
import app.session.Logger
import app.session.launchActivity
import app.session.loadImage
import app.session.openAppSettings
import app.session.setGone
import app.session.showAlertDialog
import app.session.showShortToast
import com.canhub.cropper.CropImageView
import com.telvenor.tpassdriver.R
import app.permission.PermissionBean
import app.permission.PermissionToken
import app.permission.c_2
import java.io.File
import java.io.OutputStream
import b2.j_2
import b2.k_2
import b2.l_2

class ChangePhotoActivity : BaseActivity() {
    private lateinit var binding: ChangePhotoBinding

    private val viewModel: LoginSignupViewModel by la.a_2.e(
        this,
        LoginSignupViewModel::class,
        null,
        null,
        null,
        qa.b_2.a()
    )

    override fun requireViewModel(): LoginSignupViewModel = viewModel

    /**
     * Empty until createImageFile or the crop result sets it.
     */
    private var imagePath: String = ""
    private var photoUri: Uri? = null

    private val compositeDisposable = l8.a_2()

    private val cropImageLauncher: ActivityResultLauncher<k_2> =
        registerForActivityResult(j_2()) { result ->
            if (result.k()) {
                result.g()?.let {
                    // From here on, imagePath names the cropped output, which is the source for
                    // resizing.
                    imagePath = result.i(this).orEmpty()

                    val file = File(imagePath)
                    compressAndUpload(file)
                }
            } else {
                showShortToast(this, result.c()?.message.orEmpty())
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // REQUEST_CAMERA pairs this result with the startActivityForResult call in launchCamera.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            Logger.instance.logDebug("Selected Image URI : $photoUri")
            Logger.instance.logDebug("Selected Image Path : $imagePath")
            // The cropper reads the camera output through photoUri and enforces a 1:1 aspect
            // ratio.
            cropImageLauncher.launch(
                l_2.a(photoUri) {
                    it.d(CropImageView.e_2.ON)
                    it.c(1, 1) // square crop
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChangePhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun setupToolbar() {
        binding.toolbarMain.title.text = getString(R.string.change_photo)
        binding.toolbarMain.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        binding.toolbarMain.toolbar.setNavigationOnClickListener {
            onNavigateBack()
        }
    }


    private fun onNavigateBack() {
        onBackPressed()
    }

    private fun permissionResultMulti(permissions: Array<PermissionBean>) {
        when {
            // Kotlin's all() is true on an empty array, so an empty result takes this
            // permanently-denied branch. Keep this check before the all-granted one.
            permissions.all { it.b() } -> {
                // All permissions permanently denied
                showAlertDialog(
                    title = getString(R.string.app_name),
                    message = getString(R.string.permission_always_denied),
                    positiveButtonText = getString(R.string.settings),
                    positiveButtonCallback = { dialog, _ ->
                        dialog.dismiss()
                        openAppSettings(this)
                    },
                    negativeButtonText = getString(R.string.cancel),
                    negativeButtonCallback = { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            }

            permissions.all { it.a() } -> {
                // All permissions granted
                launchCamera()
            }

            else -> {
                // Some permissions denied
                showAlertDialog(
                    title = getString(R.string.app_name),
                    message = getString(R.string.permission_denied),
                    positiveButtonText = getString(R.string.grant),
                    positiveButtonCallback = { dialog, _ ->
                        dialog.dismiss()
                        requestMediaPermissions()
                    },
                    negativeButtonText = getString(R.string.cancel),
                    negativeButtonCallback = { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            }
        }
    }

    private fun observeUploadState() {
        viewModel.changePhotoResult.observe(this) { result ->
            handleUploadResult(result)
        }
    }
    private fun uploadProfilePhoto() {
            // photoUri becomes non-null as soon as launchCamera creates its file, so this check
            // only shows that a capture file exists.
            if (photoUri == null) {
                showShortToast(this, getString(R.string.validation_profile_image))
                return
            }
            showProgress()
            // After compressAndUpload, imagePath is the resized file, not the camera capture.
            viewModel.changePhoto(imagePath)
    }

    private fun setClickListeners() {
        with(binding) {
            submitButton.setOnClickListener { onUploadClicked() }
            profilePhotoLayout.setOnClickListener { onPickClicked() }
        }
    }

    // handle upload button click
    private fun onUploadClicked() {
        uploadProfilePhoto()
    }

    // handle pick photo click
    private fun onPickClicked() {
        requestMediaPermissions()
    }

    private fun init() {
        setupToolbar()
        observeUploadState()
        setClickListeners()
    }

    private fun handleUploadResult(result: LoginUserResponse?) {
        // A null result is ignored and the progress indicator stays as it is.
        result?.let {
            hideProgress()

            if (it.success) {
                // success
                showAlertDialog(
                    title = getString(R.string.app_name),
                    message = getString(R.string.change_photo_success),
                    positiveButtonText = getString(R.string.ok),
                    positiveButtonCallback = { dialog, _ ->
                        dialog.dismiss()
                        launchActivity(ActivityIntents.factory.createIntent(this, true))
                    }
                )
            } else {
                // failure
                showShortToast(this, it.message.orEmpty())
            }
        }
    }

    /**
     * Requests the storage/media and camera permissions needed to take a photo
     */
    private fun requestMediaPermissions() {
        // From API 33, READ_EXTERNAL_STORAGE no longer grants image access, so READ_MEDIA_IMAGES
        // is requested instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            c_2.j.a(this)
                .h(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA
                )
                .g(::permissionRationaleMulti)
                .b(::permissionResultMulti)
                .c(::inCaseOfError)
                .a()

        } else {

            c_2.j.a(this)
                .h(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
                .g(::permissionRationaleMulti)
                .b(::permissionResultMulti)
                .c(::inCaseOfError)
                .a()

        }
    }

    /**
     * Opens native camera
     */
    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Camera facing extras depend on the API level
        when {
            // These facing extras are not part of the documented ACTION_IMAGE_CAPTURE contract, so
            // a camera app may ignore them.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.O ->
                intent.putExtra("android.intent.extras.CAMERA_FACING", 0)

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                intent.putExtra("android.intent.extras.CAMERA_FACING", 0)
                intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
            }

            else ->
                intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        }

        // If the file cannot be created, imagePath becomes empty and the camera is not started.
        val file = try {
            createImageFile()
        } catch (_: Exception) {
            null
        }

        imagePath = file?.absolutePath.orEmpty()

        if (file != null) {
            photoUri = FileProvider.getUriForFile(
                this,
                "$packageName.fileprovider",
                file
            )

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            startActivityForResult(intent, REQUEST_CAMERA)
        }
    }


    // Permission callbacks

    private fun permissionRationaleMulti(
        permissions: Array<PermissionBean>,
        permissionToken: PermissionToken
    ) {
        showAlertDialog(
            title = getString(R.string.app_name),
            message = getString(R.string.permission_storage),
            positiveButtonText = getString(R.string.ok),
            positiveButtonCallback = { dialog, _ ->
                dialog.dismiss()
                permissionToken.a()
            }
        )
    }

    private fun inCaseOfError(error: Exception) {
        showAlertDialog(
            title = getString(R.string.app_name),
            message = "Error for permission : ${error.message}",
            positiveButtonText = getString(R.string.ok),
            positiveButtonCallback = { dialog, _ ->
                dialog.dismiss()
            }
        )
    }
    /**
     * This only resizes and previews the image; the upload runs later, from the submit button.
     */
    private fun compressAndUpload(file: File) {
        showProgress()

        compositeDisposable.d(
            i8.e_2
                .c {
                    // Any exception thrown here reaches onImageSaveError instead of onImageSaved.
                    saveResizedBitmap(file)
                }
                .l(y8.a_2.a())
                .e(k8.a_2.a())
                .i(
                    { resizedFile ->
                        onImageSaved(resizedFile)
                    },
                    { throwable ->
                        onImageSaveError(throwable)
                    }
                )
        )
    }

    private fun saveResizedBitmap(file: File): File {
        val originalBitmap = BitmapFactory.decodeFile(file.absolutePath)
        // Scales to a 200 by 200 target before saving.
        val resizedBitmap = BitmapUtils.scaleBitmap(originalBitmap, 200, 200)

        // Create file for saving
        val resizedFile = createImageFile()

        // photoUri now points at the resized copy rather than the camera file, so the preview and
        // the null check in uploadProfilePhoto both see this file.
        photoUri = FileProvider.getUriForFile(
            this,
            "$packageName.fileprovider",
            resizedFile
        )

        val outputStream: OutputStream? = contentResolver.openOutputStream(photoUri!!)
        // JPEG at quality 100, so size is reduced by the resize only, not by compression.
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        outputStream?.close()

        return resizedFile
    }

    private fun onImageSaved(file: File?) {
        hideProgress()

        if (file != null) {
            Logger.instance.logDebug("Cropped Image URI After : $photoUri")
            Logger.instance.logDebug("Cropped Image Path After : $imagePath")

            photoUri?.let {
                binding.ivProfile.loadImage(it)
                binding.ivProfilePlus.setGone()
            }
        }
    }

    private fun onImageSaveError(throwable: Throwable) {
        hideProgress()
        throwable.printStackTrace()
        showShortToast(this, throwable.toString())
    }

    private fun createImageFile(): File {
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val file = File(storageDir, "profilepic${System.currentTimeMillis()}.png")
        // The timestamp keeps names unique per millisecond. On a collision, the old file is
        // deleted so createNewFile yields a fresh empty file.
        if (file.exists()) file.delete()
        file.createNewFile()
        // Every created file becomes the current imagePath, so the path that is uploaded is
        // whichever file was created last: the camera file, then the cropped result, then the
        // resized copy.
        this.imagePath = file.absolutePath
        return file
    }
    private companion object {
        private const val REQUEST_CAMERA = 1000
    }
}
