// Stand-in for the QR image builder of me.ydcool.lib.qrmodule (not served): ZXing's served
// com.google.zxing:core encodes the content; this draws its modules into a Bitmap.
package me.ydcool.lib.qrmodule.encoding

import android.graphics.Bitmap
import android.graphics.PorterDuff
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

class QrGenerator {

    class Builder {
        private var content = ""
        private var size = 256
        private var margin = 4
        private var color = 0xFF000000.toInt()
        private var bgColor = 0xFFFFFFFF.toInt()
        private var ecc = ErrorCorrectionLevel.L

        fun content(content: String) = apply { this.content = content }

        fun qrSize(size: Int) = apply { this.size = size }

        fun margin(margin: Int) = apply { this.margin = margin }

        fun color(color: Int) = apply { this.color = color }

        fun bgColor(color: Int) = apply { this.bgColor = color }

        fun ecc(ecc: ErrorCorrectionLevel) = apply { this.ecc = ecc }

        /** How an overlay image would blend in; no overlay is drawn here. */
        fun overlayXfermode(mode: PorterDuff.Mode) = this

        fun encode(): Bitmap {
            val hints = mapOf(EncodeHintType.ERROR_CORRECTION to ecc, EncodeHintType.MARGIN to margin)
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
            val pixels = IntArray(size * size) { i -> if (matrix.get(i % size, i / size)) color else bgColor }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
        }
    }
}
