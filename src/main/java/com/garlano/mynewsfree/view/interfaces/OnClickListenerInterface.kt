/*
 * Declares one click callback that receives the tapped View.
 */
package com.garlano.mynewsfree.view.interfaces

import android.view.View

interface OnClickListenerInterface {
    fun onClick(v: View)
}
