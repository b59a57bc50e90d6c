/*
 * Base for podcast child fragments: subclasses may override the title, which is empty by default,
 * and the favourite refresh hook, which does nothing by default, and can hide the soft keyboard.
 */
package com.garlano.mynewsfree.view.fragments.podcasts

import android.content.Context
import android.os.IBinder
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.garlano.mynewsfree.model.pojos.podcasts.RefreshFavorite

abstract class BasePodcastsChildFragment : Fragment() {
    open fun getTitle(): String {
        return ""
    }

    open fun refreshViewFavorite(refreshFavObj: RefreshFavorite) {}

    protected fun dismissKeyboard(windowToken: IBinder) {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }
}
