/*
 * A dialog in the full-screen style whose content is set to the progress layout when it is
 * created.
 */
package app.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.telvenor.tpassdriver.R

class ProgressDialog(context: Context) : Dialog(context, R.style.full_screen_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_progress)
    }
}
