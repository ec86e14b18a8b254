/*
 * Lets the user take a new profile photo with the camera, crop it square, shrink it and send it
 * through LoginSignupViewModel. Tapping the photo area requests media and camera permissions. Once
 * all are granted, launchCamera writes the capture into a new app-specific file, onActivityResult
 * opens the cropper on it, and the crop callback hands the cropped file to compressAndUpload,
 * which writes a 200 by 200 JPEG on an IO thread and previews it. imagePath and photoUri are the
 * shared state: each step overwrites them, so the submit button uploads whatever file the last
 * step produced. The upload result arrives through the changePhotoResult LiveData observed in
 * init.
 */
package com.telvenor.android.presentation.loginsignup.activities

import app.base.BaseViewModel

import di.viewModel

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
import app.session.loadImage
import app.session.openAppSettings
import app.session.setGone
import app.session.showAlertDialog
import app.session.showShortToast
import com.canhub.cropper.CropImageView
import com.telvenor.tpassdriver.R
import app.permission.PermissionBean
import app.permission.PermissionToken
import app.permission.Mayi
import java.io.File
import java.io.OutputStream
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ChangePhotoActivity : BaseActivity() {
    /**
     * Set in onCreate before init runs, so every listener and callback can use it.
     */
    private lateinit var binding: ChangePhotoBinding

    /**
     * Also returned by getViewModel below, so the base class override sees this same instance.
     */
    private val viewModel: LoginSignupViewModel by viewModel<LoginSignupViewModel>()

    override fun getViewModel(): BaseViewModel? = viewModel

    /**
     * Path of the newest image file. launchCamera, createImageFile and the crop callback all
     * overwrite it, and uploadProfilePhoto sends whatever it holds.
     */
    private var imagePath: String = ""
    /**
     * Content URI of the newest image file: first the camera target, later the resized copy. The
     * cropper reads it as its source and onImageSaved shows it.
     */
    private var photoUri: Uri? = null

    /**
     * Holds the subscription started by compressAndUpload.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    private val cropImageLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                // A successful result without a content URI is dropped with no progress and no
                // toast.
                result.uriContent?.let {
                    // The cropper's output file replaces the camera file in imagePath.
                    // saveResizedBitmap later replaces it again with the resized copy.
                    imagePath = result.getUriFilePath(this).orEmpty()

                    val file = File(imagePath)
                    compressAndUpload(file)
                }
            } else {
                // Falls back to an empty toast text when the error carries no message.
                this.showShortToast(result.error?.message.orEmpty())
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful camera capture continues. Any other request code, or a cancelled
        // capture, is ignored here.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            Logger.instance.logDebug("Selected Image URI : $photoUri")
            Logger.instance.logDebug("Selected Image Path : $imagePath")
            // photoUri still points at the file launchCamera passed as EXTRA_OUTPUT, so the
            // cropper opens the freshly taken picture.
            cropImageLauncher.launch(
                CropImageContractOptions(
                    photoUri,
                    CropImageOptions(guidelines = CropImageView.Guidelines.ON, fixAspectRatio = true, aspectRatioX = 1, aspectRatioY = 1) // square crop
                )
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
        binding.toolbarMain.tvTitle.text = getString(R.string.change_photo)
        binding.toolbarMain.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        binding.toolbarMain.toolbar.setNavigationOnClickListener {
            onNavigateBack()
        }
    }


    private fun onNavigateBack() {
        onBackPressed()
    }

    private fun permissionResultMulti(permissions: Array<PermissionBean>) {
        // Permanent denial is checked before grant, so the order matters. For example, camera
        // granted and media permanently denied fails both all checks and falls to the else branch,
        // which offers to ask again. An empty array satisfies the first all, so it shows the
        // settings dialog.
        when {
            permissions.all { it.isPermanentlyDenied } -> {
                // All permissions permanently denied
                showAlertDialog(
                    title = getString(R.string.app_name),
                    msg = getString(R.string.permission_always_denied),
                    positiveText = getString(R.string.settings),
                    listener = { dialog, _ ->
                        dialog.dismiss()
                        this.openAppSettings()
                    },
                    negativeText = getString(R.string.cancel),
                    negativeListener = { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            }

            permissions.all { it.isGranted } -> {
                // All permissions granted
                launchCamera()
            }

            else -> {
                // Some permissions denied
                showAlertDialog(
                    title = getString(R.string.app_name),
                    msg = getString(R.string.permission_denied),
                    positiveText = getString(R.string.grant),
                    listener = { dialog, _ ->
                        dialog.dismiss()
                        requestMediaPermissions()
                    },
                    negativeText = getString(R.string.cancel),
                    negativeListener = { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            }
        }
    }

    private fun observeUploadState() {
        // Observing with this activity as owner ties delivery to its lifecycle. Each new value
        // goes to handleUploadResult.
        viewModel.changePhotoResult.observe(this) { result ->
            handleUploadResult(result)
        }
    }
    private fun uploadProfilePhoto() {
            // photoUri becomes non-null as soon as launchCamera creates its file, so the file must
            // also hold a picture: a cancelled capture leaves it empty.
            if (photoUri == null || File(imagePath).length() == 0L) {
                this.showShortToast(getString(R.string.validation_profile_image))
                return
            }
            // Progress stays visible until handleUploadResult receives a non-null response.
            showProgress()
            viewModel.changePhoto(imagePath)
    }

    private fun setClickListeners() {
        with(binding) {
            btnSubmit.setOnClickListener { onUploadClicked() }
            llProfilePhoto.setOnClickListener { onPickClicked() }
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
        // A null response is ignored, which also leaves the progress indicator showing.
        result?.let {
            hideProgress()

            if (it.isStatus) {
                // success
                showAlertDialog(
                    title = getString(R.string.app_name),
                    msg = getString(R.string.change_photo_success),
                    positiveText = getString(R.string.ok),
                    listener = { dialog, _ ->
                        dialog.dismiss()
                        startActivity(ActivityIntents.factory.createOtpVerificationIntent(this, true))
                    }
                )
            } else {
                // failure
                this.showShortToast(it.message.orEmpty())
            }
        }
    }

    /**
     * Requests the storage/media and camera permissions needed to take a photo
     */
    private fun requestMediaPermissions() {
        // Android 13 and later get READ_MEDIA_IMAGES, while older versions ask for both external
        // storage permissions instead. Both lists include CAMERA, and both send rationale, result
        // and errors to the same three handlers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            Mayi.withActivity(this)
                .withPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA
                )
                .onRationale(::permissionRationaleMulti)
                .onResult(::permissionResultMulti)
                .onErrorListener(::inCaseOfError)
                .check()

        } else {

            Mayi.withActivity(this)
                .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
                .onRationale(::permissionRationaleMulti)
                .onResult(::permissionResultMulti)
                .onErrorListener(::inCaseOfError)
                .check()

        }
    }

    /**
     * Opens native camera
     */
    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Camera facing extras depend on the API level
        when {
            // Extras are picked by SDK level. For example, SDK 26 takes the second branch and sets
            // both extras, while SDK 24 takes the first and sets only CAMERA_FACING.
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

        // If the file cannot be created, imagePath becomes empty, the error is shown and the camera
        // is not started.
        val file = try {
            createImageFile()
        } catch (e: Exception) {
            this.showShortToast(e.toString())
            null
        }

        // createImageFile already set imagePath. This line repeats it, and clears it when creation
        // failed.
        imagePath = file?.absolutePath.orEmpty()

        if (file != null) {
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws.
            photoUri = FileProvider.getUriForFile(
                this,
                "$packageName.fileprovider",
                file
            )

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            // The result comes back through onActivityResult with REQUEST_CAMERA.
            startActivityForResult(intent, REQUEST_CAMERA)
        }
    }


    // Permission callbacks

    private fun permissionRationaleMulti(
        permissions: Array<PermissionBean>,
        permissionToken: PermissionToken
    ) {
        // Only a positive button is offered. Proceeding with the token continues the pending
        // permission request.
        showAlertDialog(
            title = getString(R.string.app_name),
            msg = getString(R.string.permission_storage),
            positiveText = getString(R.string.ok),
            listener = { dialog, _ ->
                dialog.dismiss()
                permissionToken.proceed()
            }
        )
    }

    private fun inCaseOfError(error: Exception) {
        // Shows the raw exception message, and nothing is retried.
        showAlertDialog(
            title = getString(R.string.app_name),
            msg = "Error for permission : ${error.message}",
            positiveText = getString(R.string.ok),
            listener = { dialog, _ ->
                dialog.dismiss()
            }
        )
    }
    /**
     * Only resizes and previews the image. The server upload starts later from the submit button
     * through uploadProfilePhoto.
     */
    private fun compressAndUpload(file: File) {
        showProgress()

        compositeDisposable.add(
            Single
                .fromCallable {
                    // Runs on an IO thread, so saveResizedBitmap assigns imagePath and photoUri
                    // off the main thread, before onImageSaved reads them on it.
                    saveResizedBitmap(file)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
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
        // Decodes the whole cropped file, scales it to 200 by 200 through BitmapUtils, and writes
        // the result to a new file.
        val originalBitmap = BitmapFactory.decodeFile(file.absolutePath)
        val resizedBitmap = BitmapUtils.scaleBitmap(originalBitmap, 200, 200)

        // Create file for saving
        val resizedFile = createImageFile()

        photoUri = FileProvider.getUriForFile(
            this,
            "$packageName.fileprovider",
            resizedFile
        )

        val outputStream: OutputStream? = contentResolver.openOutputStream(photoUri!!)
        // Quality 100 is the best JPEG setting; the size cut comes from the 200 by 200 scaling. If
        // openOutputStream returns null, the !! throws and the Single routes the error to
        // onImageSaveError.
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream!!)
        outputStream?.close()

        return resizedFile
    }

    private fun onImageSaved(file: File?) {
        hideProgress()

        if (file != null) {
            Logger.instance.logDebug("Cropped Image URI After : $photoUri")
            Logger.instance.logDebug("Cropped Image Path After : $imagePath")

            // photoUri now points at the resized file, so the preview shows exactly what will be
            // uploaded.
            photoUri?.let {
                binding.ivProfile.loadImage(it)
                binding.ivProfilePlus.setGone()
            }
        }
    }

    private fun onImageSaveError(throwable: Throwable) {
        hideProgress()
        // imagePath and photoUri keep whatever saveResizedBitmap had set before the failure.
        throwable.printStackTrace()
        this.showShortToast(throwable.toString())
    }

    private fun createImageFile(): File {
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // The millisecond timestamp keeps names distinct across calls. Files live in the
        // app-specific external pictures directory.
        val file = File(storageDir, "profilepic${System.currentTimeMillis()}.png")
        // Deleting first means createNewFile always starts from an empty file.
        if (file.exists()) file.delete()
        file.createNewFile()
        // Every caller of this method moves imagePath to the new file as a side effect.
        this.imagePath = file.absolutePath
        return file
    }
    private companion object {
        /**
         * Request code matched in onActivityResult to recognise the camera result.
         */
        private const val REQUEST_CAMERA = 1000
    }
}
