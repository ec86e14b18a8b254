package dialogs

import app.qr.QrPaymentDialog

/** The refund counterpart of the collect dialog: the same card steps, then a refund of the amount. */
class RefundAmountDialog(
    amount: String,
    location: String,
    soundPath: String? = "",
    onClose: (Boolean) -> Unit
) : QrPaymentDialog(amount, location, soundPath, onClose) {

    override fun requestPayment(serialNumber: String, pin: String?) = viewModel.addRefund(serialNumber, amount)

    override fun paymentResult() = viewModel.refundResult
}
