package app.tools

import app.api.model.SettingMenuItem
import app.menu.Menu3Fragment
import com.telvenor.tpassdriver.R

/** Tab 4: the driver's card tools, each opened by its screen id. */
class DriverToolsFragment : Menu3Fragment() {

    override fun title(): String = getString(R.string.tools)

    override fun items() = listOf(SettingMenuItem(7004, getString(R.string.tools_get_balance), R.drawable.ic_nfc_state_on))
}
