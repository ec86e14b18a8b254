package app.home3

import app.home2.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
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
        viewModel.loadStates(true)
        assertEquals(listOf("Lagos", "Oyo"), await(viewModel.states).stateItems!!.map { it.stateTitle })

        setOnline(true)
        viewModel.loadLanguages(true)
        val english = await(viewModel.languages).records!!.first { it.name == "English" }
        val sound = File(english.mp3Local!!)
        assertTrue(sound.exists() && sound.length() > 0)
        assertEquals(app.filesDir, sound.parentFile)
    }
}
