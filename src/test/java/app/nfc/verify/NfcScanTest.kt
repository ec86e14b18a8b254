package app.nfc.verify

import android.content.Intent
import app.databinding.VerifyBusPassCardBinding
import com.telvenor.android.presentation.home.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import preferences.PreferenceStore
import testing.AppTest

class NfcScanTest : AppTest() {

    @Test
    fun aTypedCardShowsItsHolderAndBalance() {
        PreferenceStore.putString("userprofile", """{"loginid":"1001","firstname":"Ada"}""")
        val home = launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        home.showScreen(7004)
        settle(home) { home.supportFragmentManager.fragments.any { it is NfcScanFragment && it.view != null } }
        val screen = home.supportFragmentManager.fragments.filterIsInstance<NfcScanFragment>().single()
        val binding = VerifyBusPassCardBinding.bind(screen.requireView())
        binding.edtSerialNumber.setText("04FFEE0011")
        binding.btnSubmit.performClick()
        settle(home) { texts(home).contains("Ngozi") }
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("Ngozi", "Ade", "₦300")))
    }
}
