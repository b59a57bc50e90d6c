/*
 * Shows one podcast's details and episode list, starting from a MinifiedPodcast passed in the
 * launching intent. onCreate first fills the header from that minified data, with zero counts and
 * an empty description. The PodcastDetailViewModel's LiveData then replaces the header and fills
 * the episode adapter when it emits. Subscription changes arrive as "favorite-changed" broadcasts
 * through BroadcastSenderManager: one receiver lives from onCreate to onDestroy and redraws the
 * subscribe button, and another lives only between onStart and onStop and shows a snackbar.
 */
package com.garlano.mynewsfree.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.transition.Fade
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.databinding.ActivityPodcastDetailBinding
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.pojos.podcasts.GenericVerticalListPodcast
import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast
import com.garlano.mynewsfree.model.remote.response.APIResponse.PodcastDetail
import com.garlano.mynewsfree.utils.managers.BroadcastSenderManager
import com.garlano.mynewsfree.utils.managers.ConnectionLiveData
import com.garlano.mynewsfree.utils.managers.FavoritePodcastsManager
import com.garlano.mynewsfree.view.adapters.podcasts.PodcastDetailEpisodesRecyclerViewAdapter
import com.garlano.mynewsfree.view.base.BaseActivity
import com.garlano.mynewsfree.view.interfaces.EpisodeSelectionInterface
import com.garlano.mynewsfree.view.interfaces.PodcastSelectionInterface
import com.garlano.mynewsfree.view.interfaces.ProgressBarInterface
import com.garlano.mynewsfree.view.interfaces.SnackbarInterface
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory
import com.garlano.mynewsfree.viewModel.podcasts.MainFavoritePodcastsViewModel
import com.garlano.mynewsfree.viewModel.podcasts.PodcastDetailViewModel
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity is its own podcast-selection listener, so the subscribe button's click reaches
 * podcastSubscribeButtonSelected below.
 */
class PodcastDetailActivity : BaseActivity<PodcastDetailViewModel>(), PodcastSelectionInterface,
    SnackbarInterface, ProgressBarInterface {

    private lateinit var binding: ActivityPodcastDetailBinding

    /**
     * Both are assigned to this near the end of onCreate; until then the subscribe click handler's
     * safe call does nothing.
     */
    private var listenerPodcastSelection: PodcastSelectionInterface? = null
    private var listenerEpisodeSelection: EpisodeSelectionInterface? = null

    private lateinit var favoritePodcastsViewModel: MainFavoritePodcastsViewModel
    private lateinit var episodeListAdapter: PodcastDetailEpisodesRecyclerViewAdapter
    private lateinit var progressBar: ProgressBar

    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private lateinit var favoriteBroadcastReceiver: BroadcastReceiver

    companion object {
        /**
         * Intent extra key under which callers put a serializable MinifiedPodcast.
         */
        const val BUNDLE_PODCAST_DETAIL_FRAGMENT_PODCAST_ID = "EXTRA_PODCAST_DETAIL_ACTIVITY_PODCAST_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Requested before super.onCreate, so no content view exists yet when the window feature
        // is set.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        val fade = Fade()
        fade.duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
        window.enterTransition = fade
        window.exitTransition = fade

        super.onCreate(savedInstanceState)

        // Null when the extra is missing; the view model then gets a null id, no detail or episode
        // observers are attached, and the toolbar falls back to the default name.
        val minifiedPodcast: MinifiedPodcast? = intent.extras?.getSerializable(BUNDLE_PODCAST_DETAIL_FRAGMENT_PODCAST_ID) as MinifiedPodcast?
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_podcast_detail, frameLayout, false)
        frameLayout.addView(binding.root)
        // Needed so LiveData expressions in the layout binding follow this activity's lifecycle.
        binding.lifecycleOwner = this
        val app = application
        val repository = Repository.getInstance(application)

        // The factory lambda runs only when no PodcastDetailViewModel exists yet for this
        // activity, so a recreated activity keeps the first id.
        viewModel = ViewModelProviders.of(this, BaseViewModelFactory {
            PodcastDetailViewModel(app, repository, minifiedPodcast?.id)
        }).get(PodcastDetailViewModel::class.java)

        favoritePodcastsViewModel = ViewModelProviders.of(this, BaseViewModelFactory {
            MainFavoritePodcastsViewModel(app)
        }).get(MainFavoritePodcastsViewModel::class.java)

        // Starts empty; the episodesList observer supplies the real list.
        episodeListAdapter = PodcastDetailEpisodesRecyclerViewAdapter(arrayListOf())
        episodeListAdapter.setOnItemClickListener(this)

        binding.rvPodcastEpisodesPodcastDetailActivity.apply {
            setHasFixedSize(true)
            adapter = episodeListAdapter
            layoutManager = LinearLayoutManager(context)
        }

        progressBar = binding.podcastDetailsProgressBar
        episodeListAdapter.setApp(app)

        observePlayBackState()
        observeEpisodePlaying()
        observeUpdateFromPlayerService()
        observePlayerSettings()

        if(minifiedPodcast != null) {
            viewModel.podcastDetails.observe(this, androidx.lifecycle.Observer {
                updatePodcastDetails(it)
            })

            viewModel.episodesList.observe(this, androidx.lifecycle.Observer {
                // The spinner is hidden on the first emission whether or not any episodes came
                // back.
                progressBar.visibility = View.INVISIBLE
                if(it.isEmpty()) {
                    binding.emptyPodcastEpisodeListWrapper.visibility = View.VISIBLE
                    binding.rvPodcastEpisodesPodcastDetailActivity.visibility = View.GONE
                } else {
                    binding.emptyPodcastEpisodeListWrapper.visibility = View.GONE
                    binding.rvPodcastEpisodesPodcastDetailActivity.visibility = View.VISIBLE
                }

                // Passes a fresh ArrayList copy of the emitted list to the adapter.
                this.episodeListAdapter.setEpisodes(ArrayList(it))
            })
        }


        // Ignores the broadcast's contents beyond needing non-null extras. Any such broadcast,
        // even one for another podcast, re-reads the stored favorite state of the podcast shown
        // here.
        favoriteBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                intent?.extras?.run {
                    minifiedPodcast?.run {
                        setFavoriteImage(minifiedPodcast.id)
                    }
                }
            }
        }

        // Registered on the application context and kept until onDestroy, so the button also
        // updates while the activity is stopped.
        BroadcastSenderManager.getInstance()
            .registerBroadcastReceiver(favoriteBroadcastReceiver, "favorite-changed", applicationContext)

        binding.bSubscribePodcastDetailActivity.setOnClickListener {
            minifiedPodcast?.run {
                listenerPodcastSelection?.podcastSubscribeButtonSelected(minifiedPodcast.id)
            }
        }

        listenerEpisodeSelection = this
        listenerPodcastSelection = this
        setToolbar(minifiedPodcast?.name)
        setProgressBar()
        // Must run in onCreate because onStart registers the broadcastReceiver that this call
        // creates.
        handleReceivedBroadcasts()
        // Shows placeholder content at once, which the podcastDetails observer overwrites when
        // data arrives.
        setDefaultPodcastDetails(minifiedPodcast)
        connectionLiveData = ConnectionLiveData(applicationContext)
        observeConnection(binding.inAppNotificationBanner)

    }

    override fun setProgressBar() {
        this.setProgressBarIndeterminableDrawable(binding.podcastDetailsProgressBar, applicationContext)
    }

    private fun updatePodcastDetails(podcastDetails: PodcastDetail) {
        changePodcastDetailsOnUi(podcastDetails)
    }

    /**
     * Builds a PodcastDetail from the minified podcast, with both counts parsed from
     * R.string.default_zero_string and an empty description. Nothing happens when minifiedPodcast
     * is null.
     */
    private fun setDefaultPodcastDetails(minifiedPodcast: MinifiedPodcast?) {
        val detail = minifiedPodcast?.run {
            PodcastDetail(
                minifiedPodcast.id,
                minifiedPodcast.name,
                minifiedPodcast.artistName,
                minifiedPodcast.image_url_small,
                minifiedPodcast.image_url_large,
                resources.getString(R.string.default_zero_string).toInt(),
                resources.getString(R.string.default_zero_string).toInt(),
                ""

            )
        }

        detail?.run {
            changePodcastDetailsOnUi(this)
            // The initial button state comes from the minified podcast's isSubscribed flag; later
            // broadcasts reset it from FavoritePodcastsManager.
            updateFavImageBasedOnStoredInfo(minifiedPodcast?.isSubscribed ?: false)
        }

    }



    private fun changePodcastDetailsOnUi(podcastDetails: PodcastDetail) {
        // The placeholder shows while loading; fit plus centerCrop scales the large image to the
        // view's measured size.
        Picasso.get()
            .load(podcastDetails.imageUrlLarge)
            .placeholder(R.drawable.ic_podcasts_placeholder)
            .fit()
            .centerCrop()
            .into(binding.ivAlbumImageActivityMainPlayerMin)

        binding.tvTitlePodcastActivityMainPlayerMax.text = podcastDetails.name
        binding.tvTitleEpisodeActivityMainPlayerMax.text = podcastDetails.artistName
        binding.tvNumberSubscribersPodcastDetailActivity.text = podcastDetails.numSubscribers.toString()
        binding.tvNumberEpisodesPodcastDetailActivity.text = podcastDetails.numEpisodes.toString()

        // FROM_HTML_MODE_LEGACY needs API 24 (N); older devices use the one-argument overload.
        // toString drops the spans, so only plain text is shown.
        val podcastDescription = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(podcastDetails.detailDescription, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(podcastDetails.detailDescription)
        }.toString()

        binding.tvDescriptionPodcastDetailActivity.text = podcastDescription
    }

    /**
     * Switches both the icon and the label of the subscribe button together, so they never
     * disagree.
     */
    private fun updateFavImageBasedOnStoredInfo(isFav: Boolean) {
        val bSubscribeImage = binding.bSubscribePodcastDetailActivityImage
        val bSubscribeText = binding.bSubscribePodcastDetailActivityText
        if(isFav) {
            bSubscribeImage.setImageDrawable(ContextCompat.getDrawable(bSubscribeImage.context, R.drawable.ic_subscribe_on))
            bSubscribeText.text = resources.getString(R.string.subscribed_button_in_podcast_details_activity)
        } else {
            bSubscribeImage.setImageDrawable(ContextCompat.getDrawable(bSubscribeImage.context, R.drawable.ic_subscribe_off))
            bSubscribeText.text = resources.getString(R.string.subscribe_button_in_podcast_details_activity)
        }
    }

    /**
     * Reads the stored favorite state for the id rather than trusting any broadcast payload.
     */
    private fun setFavoriteImage(podcastId: Long) {
        updateFavImageBasedOnStoredInfo(FavoritePodcastsManager.getInstance(application).isFavorite(podcastId))
    }

    private fun setToolbar(title: String?) {
        val toolbar = binding.toolbar
        toolbar.title = title ?: resources.getString(R.string.default_detail_podcast_name)
        setSupportActionBar(toolbar)
    }

    /**
     * Hands the id, wrapped in a GenericVerticalListPodcast, to addOrRemoveFavorites. The button's
     * new look comes later from the favorite-changed receiver, not from here.
     */
    override fun podcastSubscribeButtonSelected(podcastId: Long) {
        favoritePodcastsViewModel.addOrRemoveFavorites(
            GenericVerticalListPodcast(podcastId, "podcast ", "artist", "url", true)
        )
    }

    override fun refreshOnSelectedCountry() { }

    private fun handleReceivedBroadcasts() {

        // Root content view, used as the snackbar anchor; the non-null assertion throws if it is
        // missing.
        val view = this.findViewById<View>(android.R.id.content)!!

        // Shows a snackbar saying whether the changed podcast is now subscribed or unsubscribed
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when(intent?.action) {
                    "favorite-changed" -> {
                        // Bundle.getLong returns 0 when the key is absent, so this is null only
                        // when the intent or its extras are null.
                        val originPodcastId = intent?.extras?.getLong("podcastId")
                        originPodcastId?.run {
                            // The lookups run on the IO dispatcher, and each snackbar is posted
                            // back on Main. If the podcast is now a favorite, the "subscribed"
                            // text uses its stored name. Otherwise the Repository supplies the
                            // name for the "unsubscribed" text, and if it finds nothing, no
                            // snackbar appears.
                            CoroutineScope(Dispatchers.IO).launch {
                                FavoritePodcastsManager.getInstance(application).getFavoritePodcast(originPodcastId)?.run {
                                    val message = getString(R.string.item_subscribed, this.name)
                                    withContext(Dispatchers.Main) {
                                        createSnackbar(message, view).show()
                                    }
                                } ?: run {
                                    val podcast = Repository.getInstance(application).getPodcastById(originPodcastId)

                                    podcast?.run {
                                        val message = getString(R.string.item_unsubscribed, this.name)
                                        withContext(Dispatchers.Main) {
                                            createSnackbar(message, view).show()
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Pairs with onStop, so snackbars are only raised while the activity is visible.
     */
    override fun onStart() {
        super.onStart()
        BroadcastSenderManager.getInstance()
            .registerBroadcastReceiver(broadcastReceiver, "favorite-changed", this)
    }

    override fun onStop() {
        super.onStop()
        // Unregisters with the application context, while onStart registered with the activity;
        // both calls go to the same BroadcastSenderManager instance.
        BroadcastSenderManager.getInstance().unregisterBroadcastReceiver(broadcastReceiver, application.applicationContext)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, while the activity's fields and context are still
        // valid.
        BroadcastSenderManager.getInstance().unregisterBroadcastReceiver(favoriteBroadcastReceiver, applicationContext)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow behaves like the back button; other items go to the base
        // implementation.
        return if(item.itemId == android.R.id.home) {
            this.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
