/*
 * Shows a fixed message, icon and single positive button in a title-less dialog. onCreate sets the
 * MyDialogTheme style before any view exists, and onCreateView fills the CustomDialogBinding views
 * from the constructor arguments.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.CustomDialogBinding
import app.session.setGone
import com.telvenor.tpassdriver.R

/** A message with an icon and one button; the button closes it, then calls positiveListener. */
class ConfirmDialog(
    private val message: String,
    private val positiveText: String,
    private val positiveListener: (DialogFragment) -> Unit,
    private val icon: Int
) : DialogFragment() {
    private lateinit var binding: CustomDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomDialogBinding.inflate(inflater, container, false)
        binding.tvTitle.text = message
        binding.ivIcon.setImageResource(icon)
        binding.btnPositive.text = positiveText
        // The dialog is dismissed before the listener runs, so the listener receives a fragment
        // that is already closing.
        binding.btnPositive.setOnClickListener {
            dismiss()
            positiveListener(this)
        }
        // The shared layout's negative button is hidden, leaving the positive button as the only
        // way out.
        binding.btnNegative.setGone()
        return binding.root
    }
}
