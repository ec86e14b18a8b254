package testing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import app.core.DialogState
import app.databinding.LoginActivityBinding
import app.koin.KoinLocator
import app.koin.StandAloneContext
import backend.StubBackend
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import params.KoinDefaults
import java.io.File
import java.time.Duration

/**
 * The app as Robolectric starts it (MyApplication first), talking to the stub backend. The
 * container is dropped after each test, as a new process would start without it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var stub: StubBackend

    val app: Application
        get() = RuntimeEnvironment.getApplication()

    @Before
    fun startStub() {
        stub = StubBackend().start()
        System.setProperty("backend.url", stub.url)
        setOnline(true)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, System.getProperty("device", "robolectric-device"))
    }

    @After
    fun stopStub() {
        stub.stop()
        System.clearProperty("backend.url")
        DialogState.isShowing = false
        StandAloneContext::class.java.getDeclaredField("koinInstance").apply { isAccessible = true }.set(null, null)
        // FileProvider keeps each authority's folders, and every test has folders of its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    inline fun <reified T : Any> get(): T = KoinLocator.getKoin().get("", T::class, null, KoinDefaults.emptyParameters())

    fun setOnline(online: Boolean) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Runs the main looper until the live data holds a value, for at most ten seconds. */
    fun <T> await(liveData: LiveData<T>): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            liveData.value?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("No value posted")
    }

    /** Taps the positive button of the alert dialog showing last. */
    fun okOnDialog() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    fun grantPermissions() = shadowOf(app).grantPermissions(
        android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION
    )

    /** Opens the launcher activity as the host does and follows each screen it opens; the last one. */
    fun startApp(): Activity {
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            activity = launch(intent)
            intent = settle(activity)
        }
        return activity!!
    }

    /** Logs in on the login screen as a driver does; the screen that opens next, if any. */
    fun logIn(phone: String, pin: String): Intent? {
        ShadowToast.reset()
        val screen = launch(Intent(app, com.telvenor.android.presentation.loginsignup.LoginActivity::class.java))
        val binding = LoginActivityBinding.bind(content(screen))
        binding.edtMobile.setText(phone)
        binding.otpView.setText(pin)
        binding.btnContinue.performClick()
        return settle(screen) { ShadowToast.getTextOfLatestToast() != null }
    }

    /** Creates, starts and shows the intent's activity. */
    fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Home, logged in as the stub's driver, showing the screen of the id (HomeActivity.showScreen). */
    inline fun <reified T : androidx.fragment.app.Fragment> homeScreen(id: Int): Pair<com.telvenor.android.presentation.home.HomeActivity, T> {
        preferences.PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada","surname":"Obi","phone":"08031234567"}""")
        val home = launch(Intent(app, com.telvenor.android.presentation.home.HomeActivity::class.java)) as com.telvenor.android.presentation.home.HomeActivity
        home.showScreen(id)
        settle(home) { home.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return home to home.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /**
     * Plays the camera and the cropper for a screen that has just asked the camera for a photo:
     * a wide picture is taken, then cropped to the square the screen asks for. The cropper's own
     * screen needs OpenGL, which Robolectric lacks, so it is answered as it answers.
     */
    fun takeSquarePhoto(screen: Activity) {
        val capture = shadowOf(screen).nextStartedActivity
        @Suppress("DEPRECATION") val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(output)!!.use {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF2266AA.toInt()) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null)

        val cropRequest = shadowOf(screen).nextStartedActivity
        val request = cropRequest.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!
        @Suppress("DEPRECATION") val options = request.getParcelable<CropImageOptions>(CropImage.CROP_IMAGE_EXTRA_OPTIONS)!!
        assertTrue(options.fixAspectRatio && options.aspectRatioX == options.aspectRatioY)
        @Suppress("DEPRECATION") val source = request.getParcelable<Uri>(CropImage.CROP_IMAGE_EXTRA_SOURCE)!!
        val picture = app.contentResolver.openInputStream(source)!!.use { BitmapFactory.decodeStream(it) }
        val cropped = File(app.cacheDir, "cropped.jpg")
        cropped.outputStream().use { Bitmap.createBitmap(picture, 100, 0, 400, 400).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val answer = CropImage.ActivityResult(source, Uri.fromFile(cropped), null, floatArrayOf(), Rect(100, 0, 500, 400), 0, Rect(0, 0, 600, 400), 1)
        shadowOf(screen).receiveResult(cropRequest, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, answer))
    }

    /** The activity's own view, to bind its binding class to. */
    fun content(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    /** Lets the screen work (server calls, delays) until it opens another screen, or the rounds (a tenth of a second each) pass. */
    fun settle(activity: Activity, rounds: Int = 60, until: () -> Boolean = { false }): Intent? {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivity?.let { return it }
            if (until()) return null
            Thread.sleep(20)
        }
        return null
    }

    /** The texts (and empty fields' hints) the activity and its showing dialog show. */
    fun texts(activity: Activity): List<String> {
        val texts = ArrayList<String>()
        collect(activity.window.decorView, texts)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { collect(it, texts) }
        return texts
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView) {
            val text = view.text?.toString().orEmpty()
            when {
                text.isNotBlank() -> texts.add(text)
                view is EditText && !view.hint.isNullOrBlank() -> texts.add("[${view.hint}]")
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
