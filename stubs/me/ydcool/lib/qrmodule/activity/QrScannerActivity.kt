// Stand-in for me.ydcool.lib.qrmodule's QR scanner activity (not served; scanning needs a camera,
// a device): a person types or pastes the code it would have read, and it is returned under
// "result" with RESULT_OK, as the scanner returns it.
package me.ydcool.lib.qrmodule.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

class QrScannerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val code = EditText(this).apply { hint = "QR code text" }
        val use = Button(this).apply {
            text = "Use code"
            setOnClickListener {
                setResult(RESULT_OK, Intent().putExtra("result", code.text.toString()))
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(code)
            addView(use)
        })
    }
}
