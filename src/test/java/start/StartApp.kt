package start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.koin.StandAloneContext
import backend.StubBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Starts the app as the host does, against the stub backend: MyApplication first, then the
 * launcher activity of the manifest, following each screen it opens. Prints the screen it lands
 * on (activity and visible texts) and saves a picture of it. With -Dgrant=true the app's
 * permissions are granted first. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val stub = StubBackend().start()
        System.setProperty("backend.url", stub.url)
        try {
            val app: Application = RuntimeEnvironment.getApplication()
            // The device's own id, which the device check sends; -Ddevice picks it.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, System.getProperty("device", "robolectric-device"))
            if (System.getProperty("grant") == "true") {
                shadowOf(app).grantPermissions(
                    Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var activity: Activity? = null
            repeat(8) {
                val next = intent ?: return@repeat
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, next).setup().get()
                intent = settle(activity!!)
            }
            show(activity!!, File(System.getProperty("screen", "target/screen.png")))
        } finally {
            stub.stop()
            StandAloneContext::class.java.getDeclaredField("koinInstance").apply { isAccessible = true }.set(null, null)
        }
    }

    /** Lets the screen work (server calls, delays) until it opens another, or settles. */
    private fun settle(activity: Activity): Intent? {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun show(activity: Activity, picture: File) {
        val root = activity.window.decorView
        val texts = ArrayList<String>()
        collect(root, texts)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { collect(it, texts) }
        println("SCREEN ${activity.javaClass.name}")
        texts.forEach { println("  $it") }
        ShadowToast.getTextOfLatestToast()?.let { println("  toast: $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        picture.parentFile?.mkdirs()
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PICTURE ${picture.absolutePath}")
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
