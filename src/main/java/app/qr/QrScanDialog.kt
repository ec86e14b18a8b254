/*
 * Shows a scanned QR code's text in a timed dialog and reports back through onClose once it
 * closes. setupViews fills the texts and starts two CountDownTimers. The signal timer blinks four
 * indicator icons green or red, depending on isValidQr. The countdown shows the seconds left, then
 * calls startClosing, which the close icon also calls. The closing flag lets only the first of
 * these proceed. It posts dismissAndNotify one second later on the handler, and onDestroy cancels
 * both timers and any pending post.
 */
package app.qr

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.SafaQrCodeDialogBinding
import app.session.setVisible
import com.telvenor.tpassdriver.R

/**
 * onClose is only ever called with true, whether the countdown ran out or the close icon was
 * tapped.
 */
class QrScanDialog(
    private val qrCode: String,
    private val isValidQr: Boolean = false,
    private val otherInfo: String? = "",
    private val onClose: (Boolean) -> Unit
) : DialogFragment() {

    private lateinit var binding: SafaQrCodeDialogBinding
    private var countdownTimer: CountDownTimer? = null
    private var signalTimer: CountDownTimer? = null
    /**
     * False means the next signal tick shows the neutral icon, so the first tick is neutral and
     * each later tick flips it.
     */
    private var blinking = false
    private var closing = false
    /**
     * Runs the one-second delayed dismissal on the looper of the thread that creates the dialog.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialogTheme)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SafaQrCodeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Stops the timers and a pending close, so none of them runs or writes to the views after
        // destruction.
        countdownTimer?.cancel()
        signalTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    private fun startClosing() {
        // Shows zero for one second before dismissing, both after the countdown and when the close
        // icon is tapped; once only, so a second tap or the countdown's end closes nothing again.
        if (closing) return
        closing = true
        binding.timerSecondText.text = "0"
        binding.progressIndicator.setProgress(0.0, 4.0)
        handler.postDelayed({
            dismissAndNotify()
        }, 1000)
    }

    private fun dismissAndNotify() {
        // Stops both timers, so a close started by the icon is not followed by more ticks or by a
        // second startClosing from the countdown's end.
        countdownTimer?.cancel()
        signalTimer?.cancel()
        onClose(true)
        dismiss()
    }

    private fun setupViews() {
        binding.qrCodeText.text = qrCode
        // With extra info, the second text line is shown and the signal animation below is
        // skipped.
        if (otherInfo.isNullOrEmpty().not()) {
            binding.qrCodeText2.setVisible()
            binding.qrCodeText2.text = otherInfo
        }
        binding.closeIcon.setOnClickListener {
            startClosing()
        }
        startSignalAnimation()
        startCountdown()
    }

    private fun startSignalAnimation() {
        // The indicator row and its blinking appear only when otherInfo is null or empty.
        if(otherInfo.isNullOrEmpty().not()) return
        binding.indicatorLayout.setVisible()
        // A 3000 ms run at 200 ms intervals gives about fifteen ticks, and the icons keep whatever
        // the last tick set.
        signalTimer = object : CountDownTimer(3000, 200) {
            override fun onTick(millisUntilFinished: Long) {
                // Alternates between the result colour and the neutral icon on every tick
                if (blinking) {
                    if (isQrValid()) {
                        binding.image1.setImageResource(R.drawable.icn_signal_green)
                        binding.image2.setImageResource(R.drawable.icn_signal_green)
                        binding.image3.setImageResource(R.drawable.icn_signal_green)
                        binding.image4.setImageResource(R.drawable.icn_signal_green)
                    } else {
                        binding.image1.setImageResource(R.drawable.icn_signal_red)
                        binding.image2.setImageResource(R.drawable.icn_signal_red)
                        binding.image3.setImageResource(R.drawable.icn_signal_red)
                        binding.image4.setImageResource(R.drawable.icn_signal_red)
                    }
                } else {
                    binding.image1.setImageResource(R.drawable.icn_signal_normal)
                    binding.image2.setImageResource(R.drawable.icn_signal_normal)
                    binding.image3.setImageResource(R.drawable.icn_signal_normal)
                    binding.image4.setImageResource(R.drawable.icn_signal_normal)
                }
                blinking = blinking.not()
            }

            override fun onFinish() {

            }
        }.apply { start() }
    }

    private fun startCountdown() {
        countdownTimer = object : CountDownTimer(2000, 1000) {
            override fun onFinish() {
                startClosing()
            }

            override fun onTick(millis: Long) {
                // Adds one so the text never reaches zero during ticks; for example, 1995 ms left
                // gives 1 + 1 = 2 and 995 ms gives 1, while startClosing later writes the "0".
                val currentTime = ((millis / 1000) + 1).toInt()
                binding.timerSecondText.text = currentTime.toString()
                binding.progressIndicator.setProgress(currentTime.toDouble(), 2.0)
            }
        }.apply { start() }

    }

    /**
     * Returns the constructor flag unchanged; the blink uses it to choose green or red.
     */
    fun isQrValid(): Boolean {
        return isValidQr
    }

}
