/*
 * Holds fragments added through addFragment and hands them to a pager by index. Fragments should
 * be added before the pager asks for getCount. The behaviour flag resumes only the fragment of the
 * current page.
 */
package com.garlano.mynewsfree.view.adapters

import android.content.Context

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val fragmentList = mutableListOf<androidx.fragment.app.Fragment>()

    override fun getItem(position: Int): androidx.fragment.app.Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    fun addFragment(fragment: androidx.fragment.app.Fragment) {
        fragmentList.add(fragment)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // No page titles
        return null
    }
}
