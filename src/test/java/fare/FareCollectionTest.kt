/*
 * Exercises fare collection on the home screen: paying and refunding fixed or typed amounts by a
 * typed, tapped or scanned card, PIN-protected cards, the NFC reader being switched off, and the
 * ledger listing a sale. The helpers build on each other: open taps an amount tile and returns the
 * QrPaymentDialog it opens, submit presses its button, and answer collects the shown texts and
 * dismisses the child dialogs so the next payment starts clean. Balances are read back through the
 * injected PaymentApi, so each step's effect on the stub backend is checked.
 */
package fare

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import org.robolectric.shadows.ShadowNfcAdapter
import android.widget.Button
import app.databinding.CustomDialogBinding
import app.databinding.GledgerFragmentBinding
import app.databinding.ItemTransactionBinding
import app.ledger.fragment.LedgerFragment
import app.ledger.fragment.LedgerItemFragment
import app.nfc.verify.NfcScanFragment
import org.junit.Assert.assertFalse
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import me.ydcool.lib.qrmodule.activity.QrScannerActivity
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import com.telvenor.tpassdriver.R
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.PaymentApi
import app.databinding.DialogCardAmountBinding
import app.databinding.Menu2FragmentBinding
import app.qr.QrPaymentDialog
import com.telvenor.android.presentation.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import preferences.PreferenceStore
import testing.AppTest

class FareCollectionTest : AppTest() {

    /**
     * Each test sets this after launch, and the helpers reach the fare fragment through it, so
     * they work only after that.
     */
    private lateinit var home: HomeActivity

    /**
     * single() throws if the home screen holds no fare fragment or more than one.
     */
    private fun fare() = home.supportFragmentManager.fragments.filterIsInstance<FareCollectionFragment>().single()

    /**
     * Searches depth first for a shown TextView whose text equals the given text exactly, and
     * returns the first match in child order.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.isShown && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the "other amount" tile, which asks for the amount, and proceeds with the amount typed. */
    private fun askOtherAmount(amount: String) {
        val tiles = ArrayList<View>()
        // With this flag, findViewsWithText also matches content descriptions. The parent of the
        // first shown match is the tile that gets clicked.
        fare().requireView().findViewsWithText(tiles, app.getString(R.string.other_amount), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        (tiles.first { it.isShown }.parent as View).performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.findViewById<EditText>(R.id.edtAmount)!!.setText(amount)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Taps the amount in the shown grid; the collect (or refund) dialog it opens. */
    private fun open(amount: String): QrPaymentDialog {
        // An "other " prefix selects the typed-amount path, so "other 75" asks for 75.
        if (amount.startsWith("other ")) {
            askOtherAmount(amount.removePrefix("other "))
        } else {
            settle(home) { find(fare().requireView(), amount) != null }
            (find(fare().requireView(), amount)!!.parent as View).performClick()
        }
        // Waits until a payment dialog has a view, then returns the last one in the list.
        settle(home) { fare().childFragmentManager.fragments.any { it is QrPaymentDialog && it.view != null } }
        return fare().childFragmentManager.fragments.filterIsInstance<QrPaymentDialog>().last()
    }

    /** Submits the dialog; the texts of its answer. */
    private fun submit(dialog: QrPaymentDialog): List<String> {
        DialogCardAmountBinding.bind(dialog.requireView()).btnSubmit.performClick()
        return answer(dialog)
    }

    /** The texts of the dialog's answer, which is then closed. */
    private fun answer(dialog: QrPaymentDialog): List<String> {
        // The reply appears as a child fragment of the payment dialog.
        settle(home) { dialog.childFragmentManager.fragments.isNotEmpty() }
        // Collects the activity's texts plus the direct TextView children of each child fragment's
        // root view; views nested deeper are not read.
        val answer = texts(home) + dialog.childFragmentManager.fragments.mapNotNull { it.view }.flatMap { v ->
            listOfNotNull((v as? ViewGroup)?.let { g -> (0 until g.childCount).mapNotNull { (g.getChildAt(it) as? TextView)?.text?.toString() } }).flatten()
        }
        // Every child dialog is dismissed, and the wait lasts until the list is empty, so a later
        // answer cannot include this one.
        dialog.childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        settle(home) { dialog.childFragmentManager.fragments.isEmpty() }
        return answer
    }

    /**
     * Taps the amount in the shown grid, then types the card in the dialog and submits, or taps
     * the card on the phone (checked, then paid when it needs no PIN); the answer's texts.
     */
    private fun pay(amount: String, card: String, tapped: Boolean = false): List<String> {
        val dialog = open(amount)
        if (!tapped) {
            DialogCardAmountBinding.bind(dialog.requireView()).edtSerialNumber.setText(card)
            return submit(dialog)
        }
        // Turns the card's hex digits into tag id bytes, two at a time. "04A1B2C3D4" gives five
        // bytes, and toInt(16) then toByte turns A1 (161) into -95.
        val id = card.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        // The tag is delivered by calling onTagDiscovered on the fragment. The assertion then
        // expects the id written back to the serial field as the same hex text.
        fare().onTagDiscovered(android.nfc.Tag.createMockTag(id, intArrayOf(), arrayOf(), 0L))
        assertEquals(card, DialogCardAmountBinding.bind(dialog.requireView()).edtSerialNumber.text.toString())
        return answer(dialog)
    }

    /**
     * Reads the card's balance as text from the backend for login 1001.
     */
    private fun balance(card: String) = runBlocking { get<PaymentApi>().getBalance("getbalance", "key", "pass", "1001", card).userInfo!!.balance }

    @Test
    fun aCollectionLowersTheCardsBalanceAndARefundRaisesIt() {
        // Prices run from 100 to 300 in steps of 50, which gives the 150, 200 and 100 tiles used
        // below.
        PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada","qrnfc":"YES","pricestart":"100","priceend":"300","priceinterval":"50"}""")
        home = launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        // The card starts at 5000: paying 150 leaves 4850, a tapped 200 leaves 4650, and a typed
        // 75 leaves 4575.
        assertTrue(pay("150", "04A1B2C3D4").contains("Payment successful"))
        assertEquals("4850", balance("04A1B2C3D4"))
        assertTrue(pay("200", "04A1B2C3D4", tapped = true).contains("Payment successful"))
        assertEquals("4650", balance("04A1B2C3D4"))
        assertTrue(pay("other 75", "04A1B2C3D4").contains("Payment successful"))
        assertEquals("4575", balance("04A1B2C3D4"))
        // A twelve-digit typed amount is refused with the "Invalid amount" toast.
        askOtherAmount("123456789012")
        settle(home) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid amount", ShadowToast.getTextOfLatestToast())

        // This card's payment fails on its PIN, so its balance stays at 300.
        assertTrue(pay("100", "04FFEE0011").contains("Wrong card PIN"))
        assertEquals("300", balance("04FFEE0011"))

        // Tab 1 switches the grid to refunds, and refunding 100 raises 4575 to 4675.
        Menu2FragmentBinding.bind(fare().requireView()).tabLayout.getTabAt(1)!!.select()
        assertTrue(pay("100", "04A1B2C3D4").contains("Refund successful"))
        assertEquals("4675", balance("04A1B2C3D4"))
    }

    @Test
    fun aScannedPinCardAsksForItsPinRefusesAWrongOneAndPaysWithTheRightOne() {
        grantPermissions()
        PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada","qrnfc":"YES","pricestart":"100","priceend":"300","priceinterval":"50"}""")
        home = launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        // Scanning 04FFEE0011, the PIN-protected card, must make the dialog show its PIN field.
        val dialog = open("100")
        val binding = DialogCardAmountBinding.bind(dialog.requireView())
        binding.ivScan.performClick()
        val scan = shadowOf(home).nextStartedActivity
        // The scanner's EditText at index 0 takes the card number, and its Button at index 1
        // returns it as the result.
        val scanner = launch(scan) as QrScannerActivity
        ((content(scanner) as ViewGroup).getChildAt(0) as EditText).setText("04FFEE0011")
        ((content(scanner) as ViewGroup).getChildAt(1) as Button).performClick()
        shadowOf(home).receiveResult(scan, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        settle(home) { binding.llOtpView.isShown }
        assertTrue(binding.llOtpView.isShown)

        // PIN 1111 is refused and 2468 accepted, so 100 is taken from 300, leaving 200.
        binding.otpView.setText("1111")
        assertTrue(submit(dialog).contains("Wrong card PIN"))
        binding.otpView.setText("2468")
        assertTrue(submit(dialog).contains("Payment successful"))
        assertEquals("200", balance("04FFEE0011"))
    }

    @Test
    fun leavingTheFareScreenTurnsItsCardReaderOff() {
        // NFC hardware and the feature are both reported, so NfcAdapter.getDefaultAdapter returns
        // an adapter whose reader mode can be checked.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada","qrnfc":"YES"}""")
        home = launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        val reader = shadowOf(NfcAdapter.getDefaultAdapter(app))
        assertTrue(reader.isInReaderMode)
        // Once the screen opened by showScreen(7004) has its NfcScanFragment resumed, reader mode
        // must be off.
        home.showScreen(7004)
        settle(home) { home.supportFragmentManager.fragments.any { it is NfcScanFragment && it.isResumed } }
        assertFalse(reader.isInReaderMode)
    }

    @Test
    fun afterASaleTheLedgerTabShowsItAndItsRowOpensItsDetails() {
        grantPermissions()
        // One sale is recorded through the API before launch, so the ledger starts with one row.
        runBlocking { get<PaymentApi>().sales("sales", "key", "pass", "1001", "04A1B2C3D4", "250", "DEV1001", "35", "1", null) }
        PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada","qrnfc":"YES","pricestart":"100","priceend":"300","priceinterval":"50"}""")
        home = launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        // Returns the ledger list only while a single LedgerFragment is resumed, and null
        // otherwise, so settle keeps waiting.
        fun ledgerRows() = home.supportFragmentManager.fragments.filterIsInstance<LedgerFragment>().singleOrNull()?.takeIf { it.isResumed }
            ?.let { GledgerFragmentBinding.bind(it.requireView()).recyclerView }
        home.selectTab(2)
        settle(home) { ledgerRows()?.adapter?.itemCount == 1 }
        assertEquals(1, ledgerRows()?.adapter?.itemCount)
        home.selectTab(1)
        settle(home) { home.supportFragmentManager.fragments.any { it is FareCollectionFragment && it.isResumed } }

        val dialog = open("150")
        DialogCardAmountBinding.bind(dialog.requireView()).edtSerialNumber.setText("04A1B2C3D4")
        DialogCardAmountBinding.bind(dialog.requireView()).btnSubmit.performClick()
        settle(home) { dialog.childFragmentManager.fragments.isNotEmpty() }
        // The sale's confirmation is the only child dialog, and pressing its positive button must
        // add the ledger's second row.
        CustomDialogBinding.bind(dialog.childFragmentManager.fragments.single().requireView()).btnPositive.performClick()
        settle(home) { ledgerRows()?.adapter?.itemCount == 2 }
        assertEquals(2, ledgerRows()?.adapter?.itemCount)

        // Clicking the first row must open LedgerItemFragment, whose texts include the ledger
        // title and the fare line.
        ItemTransactionBinding.bind(ledgerRows()!!.getChildAt(0)).llTransaction.performClick()
        settle(home) { home.supportFragmentManager.fragments.any { it is LedgerItemFragment && it.isResumed } }
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf(app.getString(R.string.gledger), "Fare Chidi Eze")))
    }
}
