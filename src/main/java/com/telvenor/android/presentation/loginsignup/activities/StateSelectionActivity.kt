package com.telvenor.android.presentation.loginsignup.activities

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.api.model.StateItem
import app.base.BaseActivity
import app.base.BaseViewModel
import app.home3.TripFragment
import com.telvenor.tpassdriver.R

/**
 * Shows the state list (TripFragment) to a screen that asks for a state; the tapped state is the
 * result, under StateItem's simple class name.
 */
class StateSelectionActivity : BaseActivity() {

    override fun getViewModel(): BaseViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null) {
            openRootFragment(R.id.container, TripFragment(), TripFragment::class.java.simpleName)
        }
    }

    fun select(state: StateItem) {
        setResult(RESULT_OK, Intent().putExtra(StateItem::class.java.simpleName, state))
        finish()
    }
}
