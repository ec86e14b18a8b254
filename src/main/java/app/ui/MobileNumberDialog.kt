/*
 * Collects a mobile number in a no-title dialog and hands it to the caller through onDismiss.
 * Pressing Send with an empty field shows a toast and keeps the dialog open. Otherwise Send passes
 * the text to onDismiss but does not dismiss the dialog, so closing is left to the caller. The
 * close icon passes an empty string and dismisses, so the caller can tell a cancel from a submit
 * by that value.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.SmsActivationInfoDialogBinding
import app.session.showShortToast
import com.telvenor.tpassdriver.R

class MobileNumberDialog(
    private val onDismiss: (String) -> Unit
) : DialogFragment() {

    private lateinit var binding: SmsActivationInfoDialogBinding

    // region Initialization

    private fun setupListeners() {

        binding.btnSend.setOnClickListener {

            submit()
        }

        binding.ivClose.setOnClickListener {

            onDismiss("")
            dismiss()
        }
    }

    // endregion

    // region Actions

    private fun submit() {

        val mobileNumber = binding.edtMobile.text.toString()
        // Only an empty string is rejected; input such as a single space is passed on unchanged.
        if (mobileNumber.isEmpty()) {

            context?.let {

                it.showShortToast(getString(R.string.validation_mobile))
            }

            return
        }

        onDismiss(mobileNumber)
    }

    // endregion

    // region View Lifecycle

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        setupListeners()
    }

    // endregion

    // region Fragment Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setStyle(
            STYLE_NO_TITLE,
            R.style.MyDialogTheme
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = SmsActivationInfoDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    // endregion
}
