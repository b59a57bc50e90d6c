/*
 * Shows a themed confirmation dialog with a positive and a negative button, then enlarges both
 * button labels to a size read from an integer resource.
 */
package com.garlano.mynewsfree.view.interfaces

import android.content.Context
import android.content.DialogInterface
import android.util.TypedValue

import androidx.annotation.StringRes

import com.garlano.mynewsfree.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

interface MaterialAlertDialogBuilderInterface {

    fun buildAlertDialog(context: Context,
                         listener: DialogInterface.OnClickListener,
                         @StringRes titleResId: Int){

        // show() returns the dialog it creates, and its buttons exist only once it is shown, so
        // getButton must come after it; the null listener lets the negative button just dismiss.
        val builder =
            MaterialAlertDialogBuilder(context, R.style.Theme_MyNews_Dialog_Alert)
                .setTitle(titleResId)
                .setPositiveButton(R.string.alert_unsubscribe_positive_text, listener)
                .setNegativeButton(R.string.alert_unsubscribe_negative_text, null)
                .show()

        // The integer is used as scaled pixels, so a value of 16 gives 16sp labels that follow the
        // user's font scale.
        val btn_text_size : Float = context.resources.getInteger(R.integer.alert_btn_text_size).toFloat()
        builder.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, btn_text_size)
        builder.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_SP, btn_text_size)

    }
}
