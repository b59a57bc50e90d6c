/*
 * Shows a two-step rating prompt: a fragment asks whether the user enjoys the app, and only a yes
 * leads to a second fragment asking them to rate it. RaterFragment reports answers through the
 * RaterFragmentListener callbacks. A yes to rating opens the app store and calls
 * consumeRaterEvent, and a no calls resetRaterSettings. Opening the activity with
 * RATER_INPUT_EXTRA set to true skips both questions and goes straight to the store.
 */
package com.garlano.mynewsfree.view

import android.os.Build
import android.os.Bundle
import android.view.Gravity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.transition.Explode
import androidx.transition.Slide
import androidx.transition.Transition

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.utils.managers.app_stores.AppStoreOpenerManager
import com.garlano.mynewsfree.view.fragments.RaterFragment
import com.garlano.mynewsfree.view.interfaces.RaterFragmentListener
import com.garlano.mynewsfree.viewModel.RaterViewModel
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory

class RaterActivity : AppCompatActivity(), RaterFragmentListener {

    private lateinit var viewModel: RaterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rater)
        // The view model is created through BaseViewModelFactory so it can be given the shared
        // Repository instance.
        val source = Repository.getInstance(application)
        this.viewModel = ViewModelProviders
            .of(this, BaseViewModelFactory { RaterViewModel(source) })
            .get(RaterViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        // When the extra is true, no fragment is shown; onRateResult(true) opens the store and
        // finishes at once.
        val comesFromEvent = intent.getBooleanExtra(RATER_INPUT_EXTRA, false)
        if (comesFromEvent) {
            onRateResult(comesFromEvent)
        } else if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            showEnjoyFragment()
        }
    }

    // Fragment type 0: "do you enjoy the app" question
    private fun showEnjoyFragment() {
        changeFragment(0, Slide(Gravity.END), Explode())
    }

    // Fragment type 1: "rate the app" question
    private fun showRateFragment() {
        changeFragment(1, Slide(Gravity.END), Slide(Gravity.START))
    }

    /**
     * fragmentType is passed to RaterFragment.newInstance, where 0 is the enjoy question and 1 is
     * the rate question. The transitions are set on the fragment before the transaction replaces
     * whatever is in the container.
     */
    private fun changeFragment(fragmentType: Int, enterTransaction: Transition, exitTransition: Transition) {
        val fragment = RaterFragment.newInstance(fragmentType).apply {
            this.enterTransition = enterTransaction
            this.exitTransition = exitTransition
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    override fun onEnjoyResult(enjoyed: Boolean) {
        if (enjoyed) {
            showRateFragment()
        } else {
            // Answering no to enjoyment calls consumeRaterEvent, the same call made after rating.
            // Only declining to rate calls resetRaterSettings.
            finish()
            viewModel.consumeRaterEvent()
        }
    }

    override fun onRateResult(wantsToRate: Boolean) {
        if (wantsToRate) {
            // Case-sensitive exact match on the manufacturer string; any other value, including a
            // different casing, takes the market path.
            if (Build.MANUFACTURER == HUAWEI_BRAND_NAME) {
                AppStoreOpenerManager.openWithBrowser(
                    this,
                    getString(R.string.app_gallery_link)
                )
            } else {
                // The market link and the Play Store web link are both formatted with this app's
                // package name.
                AppStoreOpenerManager
                    .goToMarket(
                        this,
                        getString(R.string.market_base_link, applicationContext.packageName),
                        getString(R.string.play_store_base_link, applicationContext.packageName)
                    )
            }
            viewModel.consumeRaterEvent()
        } else {
            viewModel.resetRaterSettings()
        }
        // The activity finishes whatever the answer was.
        finish()
    }

    companion object {
        const val RATER_INPUT_EXTRA = "OPENED_FROM_EVENT"
        const val HUAWEI_BRAND_NAME = "HUAWEI"
    }
}
