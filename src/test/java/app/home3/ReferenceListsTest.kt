/*
 * Covers the state and language reference lists. States load online and then load again offline
 * with the same two titles. Loading languages stores the English sound as a non-empty file
 * directly in the app's files directory. The second test clicks the state list's download and
 * refresh icons and checks that only the download shows the success toast.
 */
package app.home3

import app.databinding.StateListBinding
import app.home2.HomeViewModel
import com.telvenor.tpassdriver.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import testing.AppTest
import java.io.File

class ReferenceListsTest : AppTest() {

    @Test
    fun statesAreCachedForOfflineUseAndLanguagesDownloadTheirSounds() {
        val viewModel = get<HomeViewModel>()
        viewModel.loadStates(false)
        assertEquals(listOf("Lagos", "Oyo"), await(viewModel.states).stateItems!!.map { it.stateTitle })
        setOnline(false)
        viewModel.states.value = null
        // Once offline, the earlier online load is the only source these two titles can come from.
        viewModel.loadStates(true)
        assertEquals(listOf("Lagos", "Oyo"), await(viewModel.states).stateItems!!.map { it.stateTitle })

        setOnline(true)
        viewModel.loadLanguages(true)
        val english = await(viewModel.languages).records!!.first { it.name == "English" }
        // mp3Local holds the path of the downloaded file. The parent check pins it to filesDir
        // itself, not to a subfolder.
        val sound = File(english.mp3Local!!)
        assertTrue(sound.exists() && sound.length() > 0)
        assertEquals(app.filesDir, sound.parentFile)
    }

    @Test
    fun theStateListsDownloadIsConfirmedOnceAndALaterRefreshIsNot() {
        val (home, states) = homeScreen<TripFragment>(5002)
        val binding = StateListBinding.bind(states.requireView())
        // Toasts are reset before each click, so the latest toast belongs to that click. A null
        // toast after 20 rounds of the refresh means that click showed none.
        ShadowToast.reset()
        binding.ivDownload.performClick()
        settle(home) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.download_successfully), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        binding.ivRefresh.performClick()
        settle(home, rounds = 20)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
