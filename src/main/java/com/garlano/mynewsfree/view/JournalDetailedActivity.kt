/*
 * Shows one journal's web page in a WebView, with a toolbar, a swipe-to-refresh wrapper, a
 * back/forward/home bar and a translation panel. onCreate inflates the binding and gets a
 * DetailedJournalViewModel built from the Journal passed under the "journal" extra. It then wires
 * each area in an order that later steps depend on. Most state (languages, current URL, favourite
 * and translate flags, refresh state) lives in view-model LiveData, and observers here push it
 * back onto the views. Scrolling up shows navigation controls that a 4-second Handler hides again.
 * Lifecycle overrides pause, resume and finally destroy the WebView.
 */
package com.garlano.mynewsfree.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.SparseBooleanArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garlano.mynewsfree.R
import com.garlano.mynewsfree.databinding.ActivityDetailedJournalBinding
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.extensions.loadUrlAfterCookieReset
import com.garlano.mynewsfree.utils.extensions.navigateBack
import com.garlano.mynewsfree.utils.extensions.navigateForward
import com.garlano.mynewsfree.utils.extensions.reloadPage
import com.garlano.mynewsfree.utils.managers.BroadcastSenderManager
import com.garlano.mynewsfree.utils.managers.ConnectionLiveData
import com.garlano.mynewsfree.utils.managers.TranslateManager
import com.garlano.mynewsfree.utils.managers.app_stores.AppStoreOpenerManager
import com.garlano.mynewsfree.utils.managers.firebase.FirebaseEventManager
import com.garlano.mynewsfree.view.adapters.LanguageListAdapter
import com.garlano.mynewsfree.view.base.BaseActivity
import com.garlano.mynewsfree.view.components.CustomWebViewClient
import com.garlano.mynewsfree.view.components.SwipeRefreshLayoutFactory
import com.garlano.mynewsfree.view.interfaces.SnackbarInterface
import com.garlano.mynewsfree.viewModel.DetailedJournalViewModel
import com.garlano.mynewsfree.viewModel.factory.BaseViewModelFactory
import com.google.android.material.button.MaterialButton

import java.lang.reflect.Method

class JournalDetailedActivity : BaseActivity<DetailedJournalViewModel>(), SnackbarInterface {
    //<editor-fold desc="Private Members">
    private var safeBrowsingIsInitialized: Boolean = false
    /**
     * Last WebView scrollY seen by the scroll listener; each event compares against it to tell
     * upward from downward scrolling.
     */
    private var oldScrollPosY: Int = 0

    /**
     * Receives WebChromeClient progress; must be set before setUpWebView, which hands it to
     * CustomWebViewClient.
     */
    private lateinit var loadingNewPageBar: ProgressBar
    /**
     * Assigned in setUpTranslateMenu and toggled by the translateActive observer in setUpToolbar.
     * That observer only runs once the activity is started, after onCreate has assigned this.
     */
    private lateinit var translateWrapper: ViewGroup

    //Navigation Controls
    private var navigationHandler: Handler? = null

    //Refresh Layout
    private lateinit var refreshLayout: SwipeRefreshLayout

    //Expandable URL Text View
    private val mTogglePositions = SparseBooleanArray()
    /**
     * Created in onStart and removed in onStop, so onStop relies on onStart having run first.
     */
    private lateinit var mOnScrollChangedListener: ViewTreeObserver.OnScrollChangedListener

    lateinit var binding: ActivityDetailedJournalBinding
    /**
     * Assigned in setUpWebView; onDestroy checks isInitialized because onCreate can return before
     * that.
     */
    lateinit var safeWebView: WebView
    //</editor-fold>

    //<editor-fold desc="Overriden Methods">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any Throwable while inflating the layout is treated as a WebView problem. The user is
        // told to update it and sent to its store page. finish() and return keep the rest of
        // onCreate from touching the unset binding; Android then goes straight to onDestroy
        // without onStart or onPause.
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_detailed_journal)
        } catch (e : Throwable){
            Toast.makeText(applicationContext, getString(R.string.update_android_webview), Toast.LENGTH_LONG).show()
            val marketLink = getString(R.string.market_base_link, "com.google.android.webview")
            val storeLink = getString(R.string.play_store_base_link, "com.google.android.webview")
            AppStoreOpenerManager.goToMarket(this, marketLink, storeLink)
            finish()
            return
        }
        val application = application
        // The factory lambda runs only when no view model exists yet for this activity, so the
        // extra is read once. After a rotation the existing view model keeps its journal. The
        // journal is null if the extra is missing.
        viewModel = ViewModelProviders.of(this, BaseViewModelFactory {
            val safeJournal = intent.extras?.getSerializable("journal") as APIResponse.Journal?

            DetailedJournalViewModel(application, safeJournal, Repository.getInstance(application))
        })[DetailedJournalViewModel::class.java]

        // Order matters: the progress bar must exist before setUpWebView uses it, and safeWebView
        // must exist before setUpSwipeRefresh and setUpBottomMenu capture it.
        setUpToolbar()
        setUpTranslateMenu()
        setUpLoadingNewPageBar()
        setUpWebView()
        setUpSwipeRefresh()
        setUpBottomMenu()
        connectionLiveData = ConnectionLiveData(applicationContext)
        observeConnection(binding!!.inAppNotificationBanner)
    }


    /**
     * Sets the language label and URL text, the spinner and its adapter, and the translate button,
     * then observes languages, the default language and the current URL.
     */
    private fun setUpTranslateMenu(){
        val languageTextView  = binding.currentLanguageTextView
        val btnTranslate      = binding.translateBtn
        val journal           = viewModel.journal
        if(journal != null) {
            // The journal's language_2 name is shown only when language is non-empty and
            // language_2 is non-null; otherwise the auto-translate text is shown.
            languageTextView.text = when {
                journal.language.isNotEmpty() && journal.language_2 != null -> journal.language_2?.name
                else -> getString(R.string.auto_translate_language)
            }
            binding.pageUrlTextView.setText(journal.pageURL, mTogglePositions, 0)
        }
        val languagesAdapter  = LanguageListAdapter(applicationContext, viewModel.languages.value ?: ArrayList(), journal?.language_2)
        val languageSpinner = binding.ToLanguageSpinner

        languageSpinner.adapter = languagesAdapter
        languageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(p0: AdapterView<*>?) {}
            // Spinner positions are offset by one from the language list: pos 3 selects
            // languages[2], and pos 0 selects no language.
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, p3: Long) {
                languagesAdapter.updateSelectedItem(pos)
                val languages = viewModel.languages.value
                if(languages !== null && pos >= 1){
                    viewModel.changeSelectedLanguage(languages[pos-1])
                }
                // The first real choice activates the button; nothing here deactivates it again.
                if(!btnTranslate.isActivated && pos > 0){
                    btnTranslate.isActivated = true //trigger activate event
                    changeTranslateBtnBasedOnState(btnTranslate, btnTranslate.isActivated)
                }
            }
        }

        // Starts inactive and grey, so a tap before any language is chosen shakes the spinner
        // wrapper instead of translating.
        btnTranslate.isActivated = false //trigger inactivate event
        changeTranslateBtnBasedOnState(btnTranslate, btnTranslate.isActivated)
        btnTranslate.setOnClickListener {
            if(btnTranslate.isActivated){
                // Uses the same offset of one as the spinner listener to map the adapter position
                // back to a list index.
                val selectedLanguage = viewModel.languages.value?.get(languagesAdapter.mPos-1)
                if(selectedLanguage != null && journal != null) {
                    // Prefers the page currently shown over the journal's start URL, so
                    // translating after navigating translates the page the user is on.
                    val currentUrl = if (viewModel.currUrl.value.isNullOrEmpty()) journal.pageURL else viewModel.currUrl.value
                    val translatedUrl = if (currentUrl != null)
                        // Passes the journal's language_2 code (possibly null), the page URL and
                        // the chosen target code.
                        TranslateManager.createUrl(journal.language_2?.code, currentUrl, selectedLanguage.code)
                    else
                        null
                    viewModel.translatePressed()
                    loadUrlAfterCookieReset(safeWebView, translatedUrl)
                    val applicationNonNull       = application ?: throw IllegalArgumentException("Required value was null.")
                    // The event is reported only when the journal's language_2 has a name.
                    journal.language_2?.name?.let {
                        FirebaseEventManager.getInstance(applicationNonNull).reportTranslatedJournal(journal, it, selectedLanguage.name)
                    }
                }
            }
            else
                binding.languageSpinnerWrapper
                    .startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.shake))
        }

        translateWrapper = binding.translateWrapper

        // When the full list arrives, the adapter is refilled and the default language is selected
        // again.
        viewModel.languages.observe(this, Observer { languages ->
            languagesAdapter.updateLanguages(languages)
            updateDropdownSelection(languagesAdapter, viewModel.defaultSelectedLanguage.value, journal, languageSpinner)
        })
        // Only while the full list is still null does the default language act as a one-item list;
        // after that this observer changes nothing.
        viewModel.defaultSelectedLanguage.observe(this, Observer { item ->
            if(viewModel.languages.value == null){
                languagesAdapter.updateLanguages(arrayListOf(item))
                updateDropdownSelection(languagesAdapter, item, journal, languageSpinner)
            }
        })
        viewModel.currUrl.observe(this, Observer {
            // Blank URLs are ignored, so the text view keeps the last non-blank address.
            if(!viewModel.currUrl.value!!.isBlank())
                binding.pageUrlTextView.setText(viewModel.currUrl.value, mTogglePositions, 0)
        })
    }

    /**
     * Does nothing for a null item, for a language the adapter can't find (-1) or for the
     * journal's own language_2. setSelection also reaches the spinner listener, which stores the
     * language and activates the translate button.
     */
    private fun updateDropdownSelection(languagesAdapter: LanguageListAdapter, selectedItem: APIResponse.Language?, journal: APIResponse.Journal?, languageSpinner: Spinner){
        if(selectedItem != null){
            val posOfCurrentLanguage = languagesAdapter.getPositionByCode(selectedItem)
            if(posOfCurrentLanguage != -1 && selectedItem.code != journal?.language_2?.code){
                languagesAdapter.updateSelectedItem(posOfCurrentLanguage)
                languageSpinner.setSelection(posOfCurrentLanguage)
            }
        }
    }

    /**
     * false gives grey, true gives the primary colour; the text is white in both states.
     */
    private fun changeTranslateBtnBasedOnState(button: MaterialButton, state: Boolean){
        val background = when{
            !state -> ContextCompat.getColor(applicationContext, R.color.colorGrey)
            else -> ContextCompat.getColor(applicationContext, R.color.colorPrimary)
        }
        button.setBackgroundColor(background)
        button.setTextColor(ContextCompat.getColor(applicationContext,android.R.color.white))
    }

    /**
     * Resource ids for one toolbar item. A title of 0 means none; updateItem falls back on this.
     */
    data class MenuItemInfo(
        val id: Int,
        val selectedIcon: Int,
        val deselectedIcon: Int,
        val selectedTitle: Int = 0,
        val deselectedTitle: Int = 0
    )

    /**
     * GONE also removes the controls from the layout, not only from view.
     */
    private fun showOrHideNavigationControls(show : Boolean){
        binding.journalNavigation.visibility = if(show) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()

        // Fires for scrolls anywhere in the refresh layout's view tree, but reads only the
        // WebView's scrollY.
        mOnScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            val currentScrollPosY = safeWebView.scrollY

            // Scrolling up shows the controls and starts the hide timer only if none is pending,
            // so further upward scrolls don't extend the 4 seconds.
            if(currentScrollPosY < oldScrollPosY){
                if(navigationHandler == null){
                    showOrHideNavigationControls(true)
                    buildNavigationHandler()
                }
            }
            else{
                // Any other scroll, including one with unchanged scrollY, cancels the pending hide
                // and hides the controls at once.
                navigationHandler?.let {
                    it.removeCallbacksAndMessages(null)
                    navigationHandler = null
                    showOrHideNavigationControls(false)
                }
            }

            oldScrollPosY = safeWebView.scrollY
            // Refresh is allowed only at the top: scrollY 0 enables it, 120 disables it. A pull
            // mid-page therefore scrolls instead of reloading.
            refreshLayout.isEnabled = safeWebView.scrollY == 0
        }

        refreshLayout.viewTreeObserver.addOnScrollChangedListener(mOnScrollChangedListener)
    }

    override fun onStop() {
        // Paired with onStart so that restarts don't stack duplicate listeners.
        refreshLayout.viewTreeObserver.removeOnScrollChangedListener(mOnScrollChangedListener)

        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        safeWebView.onPause()
        // pauseTimers pauses timers for every WebView in the process, not only this one.
        safeWebView.pauseTimers()

        // The journal is recorded as recent on every pause, not just when leaving.
        if(viewModel.journal != null)
            viewModel.addJournalAsRecent()
    }

    override fun onResume() {
        super.onResume()
        safeWebView.onResume()
        safeWebView.resumeTimers()
    }

    override fun onDestroy() {
        super.onDestroy()

        try {
            if (this::safeWebView.isInitialized) {
                // Loads a blank page and stops loading, then swaps in a plain WebViewClient and
                // drops the chrome client. Timers are resumed because onPause paused them for the
                // whole process, and only then is the WebView destroyed. Errors are only logged.
                safeWebView.loadUrl("about:blank")
                safeWebView.stopLoading()
                safeWebView.webChromeClient = null
                safeWebView.webViewClient = WebViewClient()
                safeWebView.resumeTimers()
                safeWebView.destroy()
            }
        } catch (e : Exception){
            Log.d("Webview Error", e.message.toString())
        }
    }
    //</editor-fold>

    //<editor-fold desc="Private Methods">
    private fun buildNavigationHandler(){
        // Created on the UI thread, so the hide runs there after 4000 ms. Clearing the field lets
        // the next upward scroll start a new timer.
        navigationHandler = Handler()
        navigationHandler?.postDelayed(Runnable {
            showOrHideNavigationControls(false)
            navigationHandler = null
        }, 4000)
    }

    private fun resetNavigationHandler(){
        // Cancels the pending hide and starts a fresh 4-second timer.
        navigationHandler?.removeCallbacksAndMessages(null)
        buildNavigationHandler()
    }

    private fun setUpSwipeRefresh(){
        // Marks refreshing in the view model before reloading; the observer below mirrors that
        // state onto the refresh spinner.
        val onSwipeRefresh = {
            viewModel.changeSwipeRefreshState(true)
            reloadPage(safeWebView)
        }

        refreshLayout = SwipeRefreshLayoutFactory.create(binding.detailedJournalRefreshLayout, onSwipeRefresh)

        viewModel.swipeRefreshState.observe(this, Observer {
            refreshLayout.isRefreshing = it
        })
    }

    private fun setUpToolbar(){
        val toolbar = binding.toolbar

        toolbar.title = viewModel.journal?.title
        setSupportActionBar(binding.toolbar)

        // Each change redraws the menu through invalidateOptionsMenu, and onPrepareOptionsMenu
        // picks the icon and title from this value.
        viewModel.isFavourite.observe(this, Observer { isFavourite ->
            val snackBarTextPlaceholder = if(isFavourite) R.string.journal_added_to_favourites else R.string.journal_removed_from_favourites

            //Show snackbar if it's pressed
            if(viewModel.getFavouritePressedState())
                createSnackbar(resources.getString(snackBarTextPlaceholder, toolbar.title), findViewById(android.R.id.content)!!).show()
            if(isFavourite)
                viewModel.changeAddFavouritePressedState()

            invalidateOptionsMenu()
        })

        viewModel.translateActive.observe(this, Observer { active ->
            translateWrapper.visibility = if(active) View.VISIBLE else View.GONE
            invalidateOptionsMenu()
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView(){
        var safeURL = viewModel.journal?.pageURL
        safeWebView = binding.journalWebView
        // The callback keeps the back and forward buttons in step with the page the client
        // reports.
        safeWebView.webViewClient = CustomWebViewClient(viewModel, loadingNewPageBar){
            updateBottomMenuButtons()
        }

        // Cache and history are cleared, and the settings below turn caching off, so each load
        // goes to the network.
        safeWebView.clearCache(true) //cache
        safeWebView.clearHistory()

        val webViewSettings = safeWebView.settings

        // Pinch zoom works without on-screen zoom buttons; JavaScript and DOM storage are on,
        // while the database and geolocation are off.
        webViewSettings.builtInZoomControls = true
        webViewSettings.setSupportZoom(true)
        webViewSettings.displayZoomControls = false
        webViewSettings.loadWithOverviewMode = true
        webViewSettings.useWideViewPort = true
        webViewSettings.javaScriptEnabled = true
        webViewSettings.setAppCacheEnabled(false) //cache
        webViewSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webViewSettings.databaseEnabled = false
        webViewSettings.domStorageEnabled = true
        webViewSettings.setGeolocationEnabled(false)

        safeWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        safeWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                loadingNewPageBar.progress = newProgress
            }

            //Falls back to a black poster when there is no default one
            override fun getDefaultVideoPoster(): Bitmap? {
                // Uses the black background image when the default poster is null.
                return super.getDefaultVideoPoster() ?: return BitmapFactory.decodeResource(resources, R.drawable.black_background)
            }
        }
        // The first load is the journal's URL, which is null when there is no journal.
        loadUrlAfterCookieReset(safeWebView, safeURL)
    }

    private fun setUpBottomMenu(){
        val safeURL = viewModel.journal?.pageURL
        val menuBackBtn  = binding.journalMenuBackBtn
        val menuFrontBtn = binding.journalMenuFrontBtn
        val menuHomeBtn  = binding.journalMenuHomeBtn

        // Back and forward act only when the WebView has history that way and the button is
        // active. Each ends any refresh first and then updates the buttons.
        menuBackBtn.setOnClickListener {
            if(safeWebView.canGoBack() && menuBackBtn.getActiveState()){
                viewModel.swipeRefreshFinished()
                navigateBack(safeWebView)
                updateBottomMenuButtons()
            }
        }

        menuFrontBtn.setOnClickListener {
            if(safeWebView.canGoForward() && menuFrontBtn.getActiveState()){
                viewModel.swipeRefreshFinished()
                navigateForward(safeWebView)
                updateBottomMenuButtons()
            }
        }

        // Home always goes back to the journal's start URL, captured when this method ran.
        menuHomeBtn.setOnClickListener{
            viewModel.swipeRefreshFinished()
            loadUrlAfterCookieReset(safeWebView, safeURL)
            updateBottomMenuButtons()
        }
    }

    private fun updateBottomMenuButtons(){
        val menuBackBtn  = binding.journalMenuBackBtn
        val menuFrontBtn = binding.journalMenuFrontBtn
        val menuHomeBtn  = binding.journalMenuHomeBtn

        menuBackBtn.changeActiveState(safeWebView.canGoBack())
        menuFrontBtn.changeActiveState(safeWebView.canGoForward())
        // Home stays active whatever the history.
        menuHomeBtn.changeActiveState(true)
    }

    private fun setUpLoadingNewPageBar(){
        loadingNewPageBar = binding.loadingNewPageBar
        // Matches the 0–100 range that onProgressChanged reports.
        loadingNewPageBar.max = 100
    }
    //</editor-fold>

    //<editor-fold desc="Menu">
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            R.id.toolbarShare -> {
                // Shares plain text built from the current URL, the journal title and the store
                // link for this app's own package; the URL may be null before any page loads.
                val shareIntent = Intent(android.content.Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                val urlString = viewModel.currUrl.value
                val titleString = viewModel.journal?.title
                val playStoreUrl = getString(R.string.play_store_base_link, applicationContext.packageName)

                shareIntent.putExtra(
                    android.content.Intent.EXTRA_TEXT,
                    getString(
                        R.string.share_newspaper_content_text,
                        urlString,
                        titleString,
                        playStoreUrl
                    )
                )

                startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_newspaper)))
                true
            }

            R.id.toolbarTranslate -> {
                viewModel.translatePressed()
                true
            }

            R.id.toolbarFavourite -> {
                viewModel.favouritePressed()
                true
            }

            // The toolbar's up arrow goes through the same exit path as the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        fun updateItem(isEnabled: Boolean, menuInfo: MenuItemInfo){
            val newIcon = if(isEnabled) menuInfo.selectedIcon else menuInfo.deselectedIcon
            // A title is picked as follows: selectedTitle if enabled and non-zero, or whenever
            // deselectedTitle is 0. Translate has no deselectedTitle, so it always shows its one
            // title. Favourite shows "remove" when on and "add" when off.
            val newTitle = if ((isEnabled && menuInfo.selectedTitle != 0) || menuInfo.deselectedTitle == 0)
                menuInfo.selectedTitle
            else
                menuInfo.deselectedTitle
            val color = if(isEnabled) R.color.colorPrimary else R.color.colorGrey
            val spannable = SpannableString(resources.getString(newTitle))
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(applicationContext, color)), 0, spannable.length, 0)
            menu?.findItem(menuInfo.id)?.title = spannable
            menu?.findItem(menuInfo.id)?.icon = ContextCompat.getDrawable(this, newIcon)
        }

        // Update translate icon
        viewModel.translateActive.value?.let {
            updateItem(
                isEnabled = it,
                menuInfo = MenuItemInfo(
                    id = R.id.toolbarTranslate,
                    selectedIcon = R.drawable.ic_translate_ative,
                    deselectedIcon = R.drawable.ic_translate_inative,
                    selectedTitle = R.string.translate_icon_text
                )
            )
        }

        // Update favourite icon
        viewModel.isFavourite.value?.let {
            updateItem(
                isEnabled = it,
                menuInfo = MenuItemInfo(
                    id = R.id.toolbarFavourite,
                    selectedIcon = R.drawable.ic_favourites_ative,
                    deselectedIcon = R.drawable.ic_favourites_inative,
                    selectedTitle = R.string.favourite_icon_remove_text,
                    deselectedTitle = R.string.favourite_icon_add_text
                )
            )
        }

        // Make the menu icons visible through the hidden MenuBuilder setter
        if (menu?.javaClass?.simpleName == "MenuBuilder") {
            try {
                val m: Method = menu.javaClass.getDeclaredMethod(
                        "setOptionalIconsVisible", java.lang.Boolean.TYPE)
                m.setAccessible(true)
                m.invoke(menu, true)
            } catch (e: NoSuchMethodException) {
                Log.i("Error", "onMenuOpened $e")
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onBackPressed() {
        // Broadcasts that the journal was closed before leaving. It then resumes the process-wide
        // WebView timers, finishes and plays a slide-right transition.
        val mBroadcastSenderManager = BroadcastSenderManager.getInstance()
        val intentFilter = mBroadcastSenderManager.createClosedJournalIntent()
        mBroadcastSenderManager.sendBroadcast(intentFilter, applicationContext)
        super.onBackPressed()
        safeWebView.resumeTimers()
        finish()
        overridePendingTransition(R.anim.slide_right, R.anim.slide_right_small_distance)
    }
    //</editor-fold>
}
