/*
 * Makes a window lay its content out behind the status and navigation bars, adapting to the API
 * level. On KitKat (19 and 20) it also turns on translucent bars; from Lollipop it clears those
 * flags and paints the status bar a solid colour instead.
 */
package com.garlano.mynewsfree.view.interfaces

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

interface StatusBarInterface {

    fun setWindowStatusNav(window: Window, statusbarColor: Int) {
        // Only API 19 and 20 match here, so translucency is never set on later versions.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT ||
            Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH
        ) {
            window.attributes.flags = (
                    window.attributes.flags or
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    )
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val decorView = window.decorView
            // These flags lay content out as if the bars were hidden, so views extend beneath them
            // while the bars stay visible.
            val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            decorView.systemUiVisibility = uiOptions
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // And-ing with the inverse removes just the two translucent bits and leaves every
            // other flag as it was.
            window.attributes.flags = (
                    window.attributes.flags and (
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                    or
                                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                            ).inv()
                    )
            // Expects a resolved ARGB colour int, not a colour resource id.
            window.statusBarColor = statusbarColor
        }

    }
}
