/*
 * Supplies a pager with one grid page per podcast tab, held in three parallel lists that addTab
 * fills in step. getItem builds each page on demand, choosing the fragment type from the tab's
 * type code, and records a weak reference by position. refreshViewFavorite uses those references
 * to push a favorite change to pages still in memory.
 */
package com.garlano.mynewsfree.view.adapters.podcasts

import android.util.SparseArray
import androidx.core.util.keyIterator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garlano.mynewsfree.model.local.room.entities.podcasts_tab.PodcastsTab
import com.garlano.mynewsfree.model.local.room.type_converters.PodcastsTabTypeConverter
import com.garlano.mynewsfree.model.pojos.podcasts.RefreshFavorite
import com.garlano.mynewsfree.view.fragments.podcasts.BasePodcastsTabGridFragment
import com.garlano.mynewsfree.view.fragments.podcasts.DefaultGridPodcast
import com.garlano.mynewsfree.view.fragments.podcasts.FavoriteGridPodcast
import com.garlano.mynewsfree.view.fragments.podcasts.RecentGridEpisode
import com.garlano.mynewsfree.view.fragments.podcasts.episode.DefaultGridEpisode
import java.lang.ref.WeakReference

class TabLayoutGridViewAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Index equals page position; addTab appends to all three lists together so they stay the same
     * length.
     */
    private val tabTitle = ArrayList<String>()
    private val tabKeyFragment = ArrayList<String>()
    private val tabType = ArrayList<Int>()
    /**
     * Weak references let the pager release pages without this map keeping them alive; clear does
     * not empty it.
     */
    private val tabRefFragment = SparseArray<WeakReference<BasePodcastsTabGridFragment>>()

    override fun getItem(pos: Int): Fragment {
        // Any type code other than the three listed falls through to DefaultGridEpisode.
        val fragment = when (tabType[pos]) {
            PodcastsTabTypeConverter.PodcastTabType.PODCAST_FAVORITE.code -> FavoriteGridPodcast.newInstance(tabKeyFragment[pos])
            PodcastsTabTypeConverter.PodcastTabType.PODCAST.code -> DefaultGridPodcast.newInstance(tabKeyFragment[pos])
            PodcastsTabTypeConverter.PodcastTabType.EPISODE_RECENT.code -> RecentGridEpisode.newInstance(tabKeyFragment[pos])
            else -> DefaultGridEpisode.newInstance(tabKeyFragment[pos])
        }
        // A recreated page overwrites its earlier entry at the same position.
        tabRefFragment.put(pos, WeakReference(fragment))
        return fragment
    }

    fun addTab(tab: PodcastsTab) {
        tabTitle.add(tab.name)
        tabKeyFragment.add(tab.t_key)
        tabType.add(tab.type.code)
    }

    override fun getPageTitle(pos: Int): CharSequence? {
        return tabTitle[pos]
    }

    override fun getCount(): Int {
        return tabTitle.size
    }

    fun refreshViewFavorite(refreshFavObj: RefreshFavorite) {
        tabRefFragment.keyIterator().forEach {
            // Stored positions at or past the current count are skipped, e.g. an entry at 3 left
            // over after clear when only two tabs were re-added.
            if (it < count) {
                // A collected page yields null and is passed over.
                tabRefFragment.get(it)?.get()?.refreshViewFavorite(refreshFavObj)
            }
        }
    }

    fun clear() {
        tabTitle.clear()
        tabKeyFragment.clear()
        tabType.clear()
    }
}
