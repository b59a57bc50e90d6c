/*
 * Shows the upgrade-to-pro screen through data binding. It outlines the upgrade button in the
 * primary color and makes the action bar transparent and untitled. It overrides animation() to
 * give its own transition pair.
 */
package com.garlano.mynewsfree.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.databinding.ActivityUpgradeToProBinding
import com.garlano.mynewsfree.utils.Util
import com.garlano.mynewsfree.view.base.AnimatedActivity
import com.garlano.mynewsfree.viewModel.base.UpdateCountriesOnObserveViewModel

class UpgradeToProActivity : AnimatedActivity<UpdateCountriesOnObserveViewModel>() {

    private lateinit var binding : ActivityUpgradeToProBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_upgrade_to_pro)

        //Outline the upgrade button with the primary color
        binding.upgradeToProBtn.setStrokeColorResource(R.color.colorPrimary)
        // The value 3 passes through Util.dpiToPixels with this activity's resources before it is
        // set as the stroke width.
        binding.upgradeToProBtn.strokeWidth = Util.dpiToPixels(resources, 3f)

        //Set up the toolbar transparent and without a title
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Both ?. calls do nothing when the theme supplies no support action bar.
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(applicationContext, android.R.color.transparent)))
    }

    /**
     * Passes stay as the enter animation and slide_in_down as the exit animation to
     * overridePendingTransition.
     */
    override fun animation() = overridePendingTransition(R.anim.stay, R.anim.slide_in_down)

}
