/*
 * Grid tab base that inflates the shared grid layout into a binding kept for subclasses, reads its
 * tab key from the arguments in onCreate, and swaps between the grid and a no-data message.
 * saveKey has to be called before the fragment is created so the key is in the arguments when
 * onCreate runs.
 */
package com.garlano.mynewsfree.view.fragments.podcasts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.databinding.FragmentPodcastsTabGridBinding
import kotlin.jvm.JvmField

abstract class BasePodcastsTabGridFragment : BasePodcastsChildFragment() {

    protected lateinit var binding: FragmentPodcastsTabGridBinding
    protected var tab_key: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tab_key = arguments?.getString(BasePodcastsTabGridFragment.BUNDLE_HOME_TAB_GRID_FRAGMENT_TAB_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_podcasts_tab_grid, container, false)
        return binding.root
    }

    /**
     * When condition is true, the message shows with the given text and the grid is hidden;
     * otherwise the grid shows and the old text is left in place.
     */
    protected fun alternateLayout(condition: Boolean, text: String) {
        if (condition) {
            binding.noDataWrapper.visibility = View.VISIBLE
            binding.noFavouritesOrRecentsText.text = text
            binding.gridRecyclerView.visibility = View.GONE
        } else {
            binding.noDataWrapper.visibility = View.GONE
            binding.gridRecyclerView.visibility = View.VISIBLE
        }
    }

    internal fun saveKey(tab_key: String) {
        val arguments = Bundle()
        arguments.putString(BasePodcastsTabGridFragment.BUNDLE_HOME_TAB_GRID_FRAGMENT_TAB_KEY, tab_key)
        // Replaces any existing arguments with a fresh bundle that holds only the key.
        this.arguments = arguments
    }

    companion object {
        const val BUNDLE_HOME_TAB_GRID_FRAGMENT_TAB_KEY = "com.garlano.mytuner_podcasts_android.ui.home.grid_fragment.EXTRA_HOME_TAB_GRID_FRAGMENT_TAB_KEY"
        @JvmField
        val TAG = BasePodcastsTabGridFragment::class.simpleName
    }
}
