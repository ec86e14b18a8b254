package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testing.AppTest
import java.io.File

/**
 * Starts the app as the host does, against the stub backend: MyApplication first, then the
 * launcher activity of the manifest, following each screen it opens. Prints the screen it lands
 * on (activity and visible texts) and saves a picture of it. With -Dgrant=true the app's
 * permissions are granted first. Run by the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp : AppTest() {

    @Test
    fun start() {
        if (System.getProperty("grant") == "true") grantPermissions()
        show(startApp(), File(System.getProperty("screen", "target/screen.png")))
    }

    private fun show(activity: Activity, picture: File) {
        println("SCREEN ${activity.javaClass.name}")
        texts(activity).forEach { println("  $it") }
        ShadowToast.getTextOfLatestToast()?.let { println("  toast: $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        picture.parentFile?.mkdirs()
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PICTURE ${picture.absolutePath}")
    }
}
