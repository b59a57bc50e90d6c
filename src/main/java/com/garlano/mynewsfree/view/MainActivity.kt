/*
 * Hosts the app's five-page main screen and routes user actions between tabs, view models, podcast
 * screens, ads and analytics. onCreate inflates the layout into frameLayout, builds the two view
 * models and applies any search state from the launching intent. Only after that does it build the
 * pager and then the tab bar, register the receiver and start the observers. The search state on
 * MainViewModel is changed from several places: the launch intent, activity results, a change of
 * country, reselecting the search tab and the back button. The receiver registered in onCreate is
 * unregistered with the same instance in onDestroy.
 */
package com.garlano.mynewsfree.view

import android.app.Activity
import android.app.ActivityOptions
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.databinding.ActivityMainBinding
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.pojos.SearchInfoState
import com.garlano.mynewsfree.model.pojos.SearchInfoStateFactory
import com.garlano.mynewsfree.model.pojos.SearchInfoTag
import com.garlano.mynewsfree.model.pojos.podcasts.GenericVerticalListPodcast
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.extensions.hideKeyboard
import com.garlano.mynewsfree.utils.managers.BroadcastSenderManager
import com.garlano.mynewsfree.utils.managers.ConnectionLiveData
import com.garlano.mynewsfree.utils.managers.FavoritePodcastsManager
import com.garlano.mynewsfree.utils.managers.firebase.FirebaseEventManager
import com.garlano.mynewsfree.utils.managers.firebase.ads.AdManager
import com.garlano.mynewsfree.view.adapters.SectionsPagerAdapter
import com.garlano.mynewsfree.view.base.BaseActivity
import com.garlano.mynewsfree.view.components.CustomViewPager
import com.garlano.mynewsfree.view.fragments.FavouritesFragment
import com.garlano.mynewsfree.view.fragments.JournalsFragment
import com.garlano.mynewsfree.view.fragments.SearchFragment
import com.garlano.mynewsfree.view.fragments.SettingsFragment
import com.garlano.mynewsfree.view.fragments.podcasts.PodcastsFragment
import com.garlano.mynewsfree.view.interfaces.MaterialAlertDialogBuilderInterface
import com.garlano.mynewsfree.view.interfaces.PodcastSelectionInterface
import com.garlano.mynewsfree.viewModel.MainViewModel
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory
import com.garlano.mynewsfree.viewModel.podcasts.MainFavoritePodcastsViewModel
import com.google.android.material.tabs.TabLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.io.Serializable

/**
 * Tab positions 0 to 4 follow the order fragments are added in setUpViewPager, and position 3 is
 * treated as the search page throughout.
 */
class MainActivity : BaseActivity<MainViewModel>(), PodcastSelectionInterface,
        MaterialAlertDialogBuilderInterface {
    private lateinit var binding: ActivityMainBinding
    private lateinit var countryImg: CircleImageView
    private lateinit var customViewTabBar: View
    /**
     * Assigned in setUpBroadcastReceiver and read again in onDestroy, so the same instance is
     * unregistered.
     */
    private lateinit var mainActivityBroadcastReceiver: BroadcastReceiver
    private lateinit var favoritePodcastsViewModel: MainFavoritePodcastsViewModel
    lateinit var viewPager: CustomViewPager

    override fun podcastSelectedWithMinifiedVersion(podcast: MinifiedPodcast) {
        val podcastDetailIntent = Intent(this, PodcastDetailActivity::class.java)
        // The whole MinifiedPodcast object is cast to Serializable and put under this key, so
        // PodcastDetailActivity must read the extra with the same key string.
        podcastDetailIntent.putExtra("EXTRA_PODCAST_DETAIL_ACTIVITY_PODCAST_ID", podcast as Serializable)

        // No shared elements are passed, so the transition applies to the activity as a whole.
        val options = ActivityOptions.makeSceneTransitionAnimation(this)
        startActivity(podcastDetailIntent, options.toBundle())
    }

    override fun podcastSubscribeButtonSelected(podcastId: Long) {
        // Only a podcast already marked as favorite opens the unsubscribe dialog; for any other
        // podcast this callback does nothing.
        val isFavorite = FavoritePodcastsManager.getInstance(application).isFavorite(podcastId)

        if (isFavorite) {
            val onClickListener = DialogInterface.OnClickListener { _, _ ->
                // Remove favorite
                favoritePodcastsViewModel.removeFavorite(GenericVerticalListPodcast(podcastId, "podcast ", "artist", "url", true))
            }
            buildAlertDialog(this, onClickListener, R.string.alert_unsubscribe_title_text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // attachToRoot is false so frameLayout only supplies layout params, and the next line
        // attaches the root explicitly.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_main, frameLayout, false)
        frameLayout.addView(binding.root)
        val favoritesManager = FavoritePodcastsManager.getInstance(application)
        // Favorites are loaded up front because podcastSubscribeButtonSelected reads isFavorite
        // from this same manager.
        favoritesManager.loadFavorites()
        val application = application
        val repository = Repository.getInstance(application)
        val viewModelFactory = BaseViewModelFactory {
            MainViewModel(application, repository)
        }
        val viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(MainViewModel::class.java)

        // Assigned before the setup calls below, because the tab listener and the observers read
        // viewModel.
        this.viewModel = viewModel

        favoritePodcastsViewModel = ViewModelProviders.of(this, BaseViewModelFactory {
            MainFavoritePodcastsViewModel(this@MainActivity.application)
        })
                .get(MainFavoritePodcastsViewModel::class.java)

        (getIntent().extras?.getSerializable("searchInfoState") as SearchInfoState?)?.let {
            viewModel.changeSearchInfoState(it)
        }

        // Must run before setUpTabLayout, which links the tabs to viewPager and fills them from
        // its adapter.
        setUpViewPager()

        setUpTabLayout()

        setUpBroadcastReceiver()

        observePlayBackState()

        observeEpisodePlaying()

        observeUpdateFromPlayerService()

        observePlayerSettings()

        FirebaseEventManager.getInstance(application).reportApplicationStartedAndReady()

        // A BY_CITY search is kept only when its City id equals the new country's id. For example,
        // city id 7 with country 7 keeps the search, while country 8 resets it. Any other tag
        // always resets, and a null country or null state changes nothing.
        viewModel.selectedCountry.observe(this, Observer { country: APIResponse.Country? ->

            country?.let {
                viewModel.searchInfoState.value?.let {
                    if (it.tag == SearchInfoTag.BY_CITY) {
                        if ((it.optionalArg as APIResponse.City).id != country.id) {
                            viewModel.resetSearchInfoState()
                        }
                    } else {
                        viewModel.resetSearchInfoState()
                    }
                }
            }
        })

        // Destructures the value into a flag and an argument; a snackbar is shown only when the
        // flag is true, with the argument formatted into the message.
        viewModel.removedJournalFromFavourites.observe(this, Observer { (first, second) ->
            if (first) {
                val message = resources.getString(R.string.journal_removed_from_favourites, second)
                val rootView = findViewById<View>(android.R.id.content)!!
                createSnackbar(message, rootView).show()
            }
        })

        // Created before observeConnection, which is given the banner to show the connection
        // state.
        connectionLiveData = ConnectionLiveData(applicationContext)

        observeConnection(binding.inAppNotificationBanner)

        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.lifecycleOwner = this

        showRater()

        startAds()
    }

    /**
     * The same AdManager instance receives onCreate and then onStart, both for the
     * banner_container view.
     */
    override fun startAds() {
        AdManager.getInstance(applicationContext).onCreate(this, R.id.banner_container)
        AdManager.getInstance(applicationContext).onStart(this, R.id.banner_container)
    }

    private fun setUpBroadcastReceiver() {
        mainActivityBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Filters on the same action string used when registering below, so only
                // closed-journal events trigger the interstitial.
                if (intent?.action == "closed-journal") {
                    AdManager.getInstance(application.applicationContext).showInterstitialForZapping()
                }
            }
        }

        BroadcastSenderManager.getInstance().registerBroadcastReceiver(mainActivityBroadcastReceiver,
                "closed-journal", this)

    }

    private fun showRater() {
        val sharedPref = Repository.getInstance(application).sharedPreferences

        // RaterActivity opens once at least five sessions are counted and the rater is not yet
        // consumed. A count of 4 skips it, while 5 or more opens it on every onCreate until
        // consumed.
        val sessionsCount = sharedPref.getSessionsCount()
        if (!sharedPref.isRaterConsumed()
                && sessionsCount >= 5) {
            val showRaterIntent = Intent(this, RaterActivity::class.java)
            startActivity(showRaterIntent)
        }
    }

    private fun setUpViewPager() {
        viewPager = binding.viewPager
        // The order of addFragment calls fixes the positions: 0 journals, 1 favourites, 2
        // podcasts, 3 search, 4 settings.
        val tabsAdapter = SectionsPagerAdapter(this, supportFragmentManager)
        tabsAdapter.addFragment(JournalsFragment())
        tabsAdapter.addFragment(FavouritesFragment())
        tabsAdapter.addFragment(PodcastsFragment())
        tabsAdapter.addFragment(SearchFragment())
        tabsAdapter.addFragment(SettingsFragment())
        viewPager.adapter = tabsAdapter
        // Keeps up to three pages on each side of the current one, which with five pages covers
        // most positions.
        viewPager.offscreenPageLimit = 3
        viewPager.setOnSwipeListener(object : CustomViewPager.OnSwipeListener {
            override fun onSwipeRight() {
                swipeRight()
            }

            override fun onSwipeLeft() {
                swipeLeft()
            }
        })
    }

    /**
     * Moves one page back with animation, with no bounds check in this method.
     */
    private fun swipeRight() {
        viewPager.setCurrentItem(viewPager.currentItem - 1, true)
    }

    private fun swipeLeft() {
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
    }


    private fun setUpTabLayout() {
        // Settings tab shows the selected country's flag
        customViewTabBar = run {
            val v: View
            val inflater = LayoutInflater.from(this)
            // The throwaway LinearLayout only lets the inflater resolve layout params; the view is
            // not attached to it.
            v = inflater.inflate(R.layout.custom_settings_tab_icon, LinearLayout(applicationContext), false)
            val placeholder = ContextCompat.getDrawable(this, R.drawable.ic_placeholder)
            // countryImg must be set here before the selectedCountry observer below calls
            // loadCountryImage.
            countryImg = v.findViewById<View>(R.id.country_image) as CircleImageView
            countryImg.setImageDrawable(placeholder)

            v
        }

        val tabLayout = binding.tabsLayout
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    val position = tab.position

                    registerEventForTabSelection(position)

                    // Each tab change is reported to analytics, and the keyboard is then hidden so
                    // it does not stay open over the search page.
                    viewPager.hideKeyboard()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                viewPager.hideKeyboard()
                // Reselecting the search tab clears the current search; resetSearchInfoState
                // checks the same position 3 condition again.
                if (tab != null && tab.position == 3) {
                    resetSearchInfoState(tab)
                }
            }

            private fun resetSearchInfoState(tab: TabLayout.Tab?) {
                if (tab != null && tab.position == 3) {
                    viewModel.resetSearchInfoState()
                }
            }
        })

        // setupWithViewPager recreates the tabs from the adapter, so icons and custom views are
        // set only after it.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.getTabAt(0)?.setIcon(R.drawable.journals_tab_selector)
        tabLayout.getTabAt(1)?.setIcon(R.drawable.favourites_tab_selector)
        tabLayout.getTabAt(2)?.setIcon(R.drawable.podcasts_tab_selector)
        tabLayout.getTabAt(3)?.setIcon(R.drawable.search_tab_selector)

        // The range is inclusive, so tabs 0 to 3 get the generic custom view and tab 4 gets the
        // flag view.
        for (i in 0..3) {
            tabLayout.getTabAt(i)?.setCustomView(LayoutInflater.from(this).inflate(R.layout.custom_tab_icon, LinearLayout(applicationContext), false))
        }

        binding.tabsLayout.getTabAt(4)?.setCustomView(customViewTabBar)
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // A second observer on selectedCountry, separate from the one in onCreate, keeps the
        // settings-tab flag in step with the country.
        viewModel.selectedCountry.observe(this, androidx.lifecycle.Observer { result ->
            result?.let {
                loadCountryImage(result.url)
            }
        })

    }

    private fun registerEventForTabSelection(position: Int) {
        // Positions 0 to 3 map to their own names, and any other position is reported as the
        // settings tab.
        val tab: String = when (position) {
            0 -> "newspapers_tab"
            1 -> "favorites_tab"
            2 -> "podcasts_tab"
            3 -> "search_tab"
            else -> "settings_tab"
        }

        FirebaseEventManager.getInstance(requireNotNull(application)).reportSelectedMainMenuTab(tab)
    }

    private fun loadCountryImage(imageUrl: String) {
        // The placeholder shows while loading and the same drawable replaces it on error; fit and
        // centerCrop size the image to countryImg.
        val requestCreator = Picasso.get()
                .load(imageUrl)
                .error(R.drawable.ic_placeholder)
                .placeholder(R.drawable.ic_placeholder)
                .fit()
                .centerCrop()

        requestCreator.into(countryImg)
    }

    override fun loadImages() {
        // Reloads the flag from the current country value, and does nothing when no country is set
        // yet.
        viewModel.selectedCountry.value?.let { result ->
            loadCountryImage(result.url)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request codes 0 and 1 with RESULT_OK apply a returned search state; a null data
        // intent is ignored.
        if ((requestCode == 0 || requestCode == 1) && resultCode == Activity.RESULT_OK) {

            data?.let {

                viewModel.changeSearchInfoState(

                        data.extras
                                ?.getSerializable("searchInfoState") as SearchInfoState)

            }

        }

    }

    override fun podcastSelected(podcastId: Long) {
        // Both calls go straight to PodcastSelectionInterface's own implementations.
        super<PodcastSelectionInterface>.podcastSelected(podcastId)
    }

    override fun podcastShareButtonSelected(podcastId: Long) {
        super<PodcastSelectionInterface>.podcastShareButtonSelected(podcastId)
    }

    override fun onBackPressed() {
        // Back clears the search instead of leaving only when the panel is collapsed or hidden,
        // page 3 is showing and the search tag is not NONE. Elvis binds tighter than !=, so a null
        // state counts as NONE. For example, a BY_CITY search on page 3 is reset, while the same
        // search on page 1 falls through to super.
        if ((slidingPanel.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED ||
                        slidingPanel.panelState == SlidingUpPanelLayout.PanelState.HIDDEN) &&
                viewPager.currentItem == 3 &&
                viewModel.searchInfoState.value?.tag ?: SearchInfoTag.NONE != SearchInfoTag.NONE) {
            viewModel.changeSearchInfoState(SearchInfoStateFactory.nonSetSearchState())
        } else super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver instance created in setUpBroadcastReceiver.
        BroadcastSenderManager.getInstance().unregisterBroadcastReceiver(mainActivityBroadcastReceiver, this)

    }
}
