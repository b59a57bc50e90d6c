/*
 * Backs a language spinner. The list passed in gets a placeholder inserted at index 0; getView
 * draws the closed row, and getDropDownView restyles that same view for each row. The row at mPos,
 * set through updateSelectedItem, is highlighted. Rows matching currentLanguage are struck
 * through, and isEnabled disables them along with the placeholder. updateLanguages swaps the data
 * but keeps the placeholder first.
 */
package com.garlano.mynewsfree.view.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.model.remote.response.APIResponse

/**
 * languages is the caller's own ArrayList and is changed in place, so the caller also sees the
 * placeholder at index 0.
 */
class LanguageListAdapter(private val mContext: Context, private val languages: ArrayList<APIResponse.Language>, private val currentLanguage: APIResponse.Language?) : BaseAdapter() {

    /**
     * Highlighted dropdown position. It counts the placeholder, so the first real language is 1,
     * and updateLanguages does not reset it.
     */
    var mPos: Int = 0

    /**
     * Add placeholder as first item
     * Select language
     */
    init {
        addPlaceholder()
    }

    private fun addPlaceholder() {
        languages.add(0, APIResponse.Language(-1L, "lang_placeholder", "Select a language"))
    }

    /**
     * Matches by code only, and -1 means no row has that code. Because the placeholder sits at 0,
     * a real language is found at 1 or more; with [placeholder, en, fr], fr gives 2.
     */
    fun getPositionByCode(lang: APIResponse.Language): Int {
        var i = 0
        for (language in languages) {
            if (language.code == lang.code) return i
            i++
        }
        return -1
    }

    override fun getItem(position: Int): Any {
        return languages[position]
    }

    override fun getItemId(position: Int): Long {
        return languages[position].language_id
    }

    override fun getCount(): Int {
        return languages.size
    }

    override fun isEnabled(position: Int): Boolean {
        // Don't allow enabling on first placeholder item in dropdown
        return position != 0 && !alreadyTargetedLanguage(position)
    }

    /**
     * Check if given position of language are already targeted language
     * @param pos given item position
     */
    private fun alreadyTargetedLanguage(pos: Int): Boolean {
        // A row counts as targeted when either its id or its code equals currentLanguage's, so one
        // matching field is enough.
        val language = languages[pos]
        return if (currentLanguage != null && language.language_id == currentLanguage.language_id) {
            true
        } else language.code == (currentLanguage?.code ?: false)
    }

    private fun clearStrikeTrough(textView: TextView) {
        // Clears only the strike-through bit and keeps every other paint flag.
        textView.paintFlags = textView.paintFlags and STRIKE_THROUGH_FLAG.inv()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // BaseAdapter's default builds the dropdown row through getView, so this method only
        // restyles that row.
        val dropDownView = super.getDropDownView(position, convertView, parent)

        if (position == 0) {
            (dropDownView as TextView).setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey))
            dropDownView.setBackgroundResource(R.color.colorAccent)

            // Even on first placeholder item can already targeted language but references to one row item views
            // so, for getDropdownView() must reset flag
            clearStrikeTrough(dropDownView)
        } else {
            // The targeted check wins over mPos, so if mPos points at the current language, that
            // row still shows struck through in red.
            if (alreadyTargetedLanguage(position)) {
                (dropDownView as TextView).setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_red_light))
                dropDownView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white))
                dropDownView.setPaintFlags(dropDownView.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            } else if (position == mPos) {
                dropDownView.setBackgroundResource(R.drawable.ic_primary_gradient)
                (dropDownView as TextView).setTextColor(ContextCompat.getColor(mContext, android.R.color.white))

                // Recycled rows may keep the strike-through from an earlier targeted row, so each
                // non-targeted branch clears it.
                clearStrikeTrough(dropDownView)
            } else {
                dropDownView.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white))
                (dropDownView as TextView).setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey))

                clearStrikeTrough(dropDownView)
            }
        }
        return dropDownView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            convertView = inflater.inflate(R.layout.languages_dropdown_item, parent, false)
        }

        val lang = languages[position]

        val txt = convertView!!.findViewById<View>(R.id.languageMenuItem) as TextView
        // Rows after the placeholder reset colour and typeface because convertView may be a
        // recycled bold placeholder row. The placeholder's text comes from a string resource, not
        // from its name field.
        if (position > 0) {
            txt.setText(lang.name)
            txt.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey))
            txt.setTypeface(null, android.graphics.Typeface.NORMAL)
        } else {
            // First item
            txt.setText(mContext.resources.getString(R.string.select_language))
            txt.setTypeface(null, android.graphics.Typeface.BOLD)

        }
        return convertView
    }

    fun updateSelectedItem(newPos: Int) {
        mPos = newPos
    }

    fun updateLanguages(newLanguages: ArrayList<APIResponse.Language>) {
        languages.clear()
        // Re-inserting after the clear keeps the placeholder at index 0, so positions stay in line
        // with mPos and isEnabled.
        addPlaceholder()
        languages.addAll(newLanguages)
        notifyDataSetChanged()
    }

    companion object {
        private val STRIKE_THROUGH_FLAG = android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
    }
}
