package com.garlano.mynewsfree.utils.extensions

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Makes toolbar the activity's action bar with the given title. With displayHomeAsUp the toolbar
 * shows the up button, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
 */
fun AppCompatActivity.setUpToolBar(toolbar: Toolbar, @StringRes title: Int, displayHomeAsUp: Boolean) {
    setSupportActionBar(toolbar)
    // Set after setSupportActionBar, which gives the toolbar the activity's own title.
    supportActionBar?.apply {
        setTitle(title)
        setDisplayHomeAsUpEnabled(displayHomeAsUp)
    }
}

/**
 * The same as [AppCompatActivity.setUpToolBar], with the activity as first argument.
 */
@JvmName("setUpToolBarOf")
fun setUpToolBar(activity: AppCompatActivity, toolbar: Toolbar, @StringRes title: Int, displayHomeAsUp: Boolean) =
    activity.setUpToolBar(toolbar, title, displayHomeAsUp)
