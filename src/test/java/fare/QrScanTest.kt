/*
 * Checks the fare screen's scan path. A QR text is returned from the scanner and opens a
 * QrScanDialog, whose signal image shows whether the code is valid. The second test checks that a
 * payment dialog and a scan dialog each report a close once, even when its close icon is clicked
 * twice.
 */
package fare

import android.app.Activity
import android.content.Intent
import app.databinding.Menu2FragmentBinding
import app.databinding.SafaQrCodeDialogBinding
import app.databinding.DialogCardAmountBinding
import app.qr.QrPaymentDialog
import app.qr.QrScanDialog
import com.telvenor.android.presentation.home.HomeActivity
import com.telvenor.tpassdriver.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import preferences.PreferenceStore
import testing.AppTest

class QrScanTest : AppTest() {

    /** Scans the text on the fare screen; the signal colour its dialog shows. */
    private fun signalFor(text: String): Int {
        grantPermissions()
        PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada"}""")
        // Each call launches a new home activity, so the two calls in one test do not share a fare
        // screen.
        val home = launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        val fare = home.supportFragmentManager.fragments.filterIsInstance<FareCollectionFragment>().single()
        Menu2FragmentBinding.bind(fare.requireView()).btnScan.performClick()
        val scanner = shadowOf(home).nextStartedActivityForResult
        // The result is passed back directly with the scanned text in the "result" extra, without
        // running the scanner screen.
        shadowOf(home).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra("result", text))
        settle(home) { fare.childFragmentManager.fragments.any { it is QrScanDialog && it.view != null } }
        val dialog = fare.childFragmentManager.fragments.filterIsInstance<QrScanDialog>().single()
        val image = SafaQrCodeDialogBinding.bind(dialog.requireView()).image1
        // The image starts as the normal signal, so waiting until it changes waits for the check
        // to finish.
        settle(home) { shadowOf(image.drawable).createdFromResId != R.drawable.icn_signal_normal }
        return shadowOf(image.drawable).createdFromResId
    }

    @Test
    fun aQrDatedTodayIsValidAndOneDatedYesterdayIsNot() {
        // The code is the date as ddMMyyyy, a dash and the card serial; today's date must give
        // green and yesterday's red.
        assertEquals(R.drawable.icn_signal_green, signalFor(DateTime().toString("ddMMyyyy") + "-04A1B2C3D4"))
        assertEquals(R.drawable.icn_signal_red, signalFor(DateTime().minusDays(1).toString("ddMMyyyy") + "-04A1B2C3D4"))
    }

    @Test
    fun aQrDialogClosedTwiceReportsOneClose() {
        PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada"}""")
        val home = launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        var closes = 0
        // Both callbacks share one counter, so two clicks on each close icon must add one per
        // dialog, two in all.
        val scan = QrScanDialog("04A1B2C3D4", true, "") { closes++ }
        val payment = QrPaymentDialog("100", "", "") { closes++ }
        scan.show(home.supportFragmentManager, null)
        payment.show(home.supportFragmentManager, null)
        settle(home) { scan.view != null && payment.view != null }
        SafaQrCodeDialogBinding.bind(scan.requireView()).closeIcon.apply { performClick(); performClick() }
        DialogCardAmountBinding.bind(payment.requireView()).ivClose.apply { performClick(); performClick() }
        // Forty rounds give any queued second close time to run before the count is read.
        settle(home, rounds = 40)
        assertEquals(2, closes)
    }
}
