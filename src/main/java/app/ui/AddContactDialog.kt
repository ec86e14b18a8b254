/*
 * Shows a no-title dialog where the user types a subject and a body, then passes both to sendEmail
 * on the current context when Send is pressed. Send and the close icon both call onDismiss before
 * dismissing, so the caller is told of either outcome the same way. Listeners are set in
 * onActivityCreated, after onCreateView has inflated the binding they use.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.DialogContactUsBinding
import app.session.sendEmail
import com.telvenor.tpassdriver.R

class AddContactDialog(
    private val onDismiss: () -> Unit = {}
) : DialogFragment() {

    private lateinit var binding: DialogContactUsBinding

    // region Initialization

    private fun setupListeners() {

        binding.btnSend.setOnClickListener {

            submit()
        }

        binding.ivClose.setOnClickListener {

            onDismiss()
            dismiss()
        }
    }

    // endregion

    // region Actions

    private fun submit() {

        val subject = binding.edtSubject.text.toString()
        val body = binding.edtBody.text.toString()

        // If the dialog is detached, context is null and no email is sent, but onDismiss still
        // runs and the dialog still closes.
        context?.apply {

            this.sendEmail(subject, body)
        }

        onDismiss()
        dismiss()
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

        binding = DialogContactUsBinding.inflate(inflater, container, false)

        return binding.root
    }

    // endregion
}
