package app.session

import android.graphics.Bitmap

object BitmapUtils {
    /** The bitmap scaled to the given size, filtered. */
    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
}
