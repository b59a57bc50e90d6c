/*
 * Base activity that runs a subclass-defined transition each time the user leaves by back or the
 * toolbar home button.
 */
package com.garlano.mynewsfree.view.base

import android.view.MenuItem
import com.garlano.mynewsfree.viewModel.base.UpdateCountriesOnObserveViewModel

abstract class AnimatedActivity<T : UpdateCountriesOnObserveViewModel> : BaseActivity<T>() {
    protected abstract fun animation()

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        animation()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Home goes through onBackPressed, so both exits finish the same way.
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }
}
