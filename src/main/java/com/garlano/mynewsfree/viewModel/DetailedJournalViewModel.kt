/*
 * Holds the state of a detail screen for one journal and exposes it as LiveData for favourite,
 * translation, swipe refresh, current URL and languages. On creation it launches two coroutines:
 * one loads the selected language and one loads the language list. The favourite and
 * recent-journal writes are handed to executeAndOverrideCoroutine under their own method name, and
 * each launched block then calls finishedJob with that same name. Two plain flags record whether
 * the favourite and translate buttons were pressed; callers read them back and reset them.
 */
package com.garlano.mynewsfree.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garlano.mynewsfree.model.GenericViewResult
import com.garlano.mynewsfree.model.Repository
import com.garlano.mynewsfree.model.converters.EntityToPojoConverter
import com.garlano.mynewsfree.model.converters.PojoToEntityConverter
import com.garlano.mynewsfree.model.local.room.entities.Favourite
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.model.remote.response.APIResponse.Language
import com.garlano.mynewsfree.utils.managers.DeviceInfoManager
import com.garlano.mynewsfree.viewModel.base.UpdateCountriesOnObserveViewModel
import kotlinx.coroutines.launch

class DetailedJournalViewModel(
    application: Application,
    val journal: APIResponse.Journal?,
    repository: Repository
) : UpdateCountriesOnObserveViewModel(
    application, repository, repository.sharedPreferences
) {
    /**
     * Starts from the journal's own flag and falls back to false when the journal or its flag is
     * null.
     */
    private val _isFavourite = MutableLiveData(journal?.isFavourite ?: false)
    private val _translateActive = MutableLiveData(false)
    private val _swipeRefreshState = MutableLiveData(false)
    /**
     * Stays empty until setCurrentUrl receives a non-null URL.
     */
    private val _currUrl = MutableLiveData("")
    private val _languages = MutableLiveData<ArrayList<Language>>()
    private val _defaultSelectedLanguage = MutableLiveData<Language>()
    private var addFavouritePressed = false
    private var translateButtonActivePressed = false

    val isFavourite: LiveData<Boolean>
        get() = _isFavourite
    val translateActive: LiveData<Boolean>
        get() = _translateActive
    val swipeRefreshState: LiveData<Boolean>
        get() = _swipeRefreshState
    val currUrl: LiveData<String>
        get() = _currUrl
    val languages: LiveData<ArrayList<Language>>
        get() = _languages
    val defaultSelectedLanguage: LiveData<Language>
        get() = _defaultSelectedLanguage

    init {
        loadDefaultSelectedLanguage()
        loadLanguages()
    }

    private fun loadDefaultSelectedLanguage() {
        viewModelScope.launch {
            // A stored language entity takes priority, converted to the response type; when the
            // repository returns null, the device language is used instead.
            val language = repository.getSelectedLanguage()?.let {
                EntityToPojoConverter.language(it)
            } ?: DeviceInfoManager.getLanguage(application)

            _defaultSelectedLanguage.postValue(language)
        }
    }

    fun changeSelectedLanguage(language: Language) {
        viewModelScope.launch {
            repository.updateSelectedLanguage(language.language_id)
        }
    }

    fun translateButtonActivePressed() = translateButtonActivePressed

    fun changeTranslateButtonActivePressed(value: Boolean) {
        translateButtonActivePressed = value
    }

    private fun loadLanguages() {
        viewModelScope.launch {
            _languages.postValue(
                when (val languages = repository.fetchLanguageList()) {
                    is GenericViewResult.Ok -> languages.value
                    is GenericViewResult.Error -> arrayListOf()
                }
            )
        }
    }

    /**
     * Refreshing needs no work on this screen, so the override is empty.
     */
    override fun refreshOperation(isSwipe: Boolean) {}

    fun changeAddFavouritePressedState() {
        // Only clears the flag; favouritePressed is the only place that sets it to true.
        addFavouritePressed = false
    }

    fun getFavouritePressedState() = addFavouritePressed

    fun translatePressed() {
        changeTranslateButtonActivePressed(true)
        // The initial false value keeps the non-null assertion from failing; each call toggles the
        // value, so false becomes true and true becomes false.
        _translateActive.value = !(_translateActive.value!!)
    }

    fun favouritePressed() {
        if (!addFavouritePressed) {
            addFavouritePressed = true
        }

        executeAndOverrideCoroutine(::favouritePressed.name) {
            viewModelScope.launch(coroutineExceptionHandler) {
                // The branch is chosen from the value at the moment the coroutine runs, so it is
                // read before any repository call.
                if (!_isFavourite.value!!) {
                    // Not favourite journal yet, adding
                    journal?.apply {
                        val entityFavourite = Favourite(0L, id)
                        val entityJournal = PojoToEntityConverter.journalEntity(journal)
                        repository.addJournalToFavourites(entityFavourite, entityJournal)
                    }
                } else
                // Deleting from favourite journals
                    journal?.let { repository.removeJournalFromFavourites(it.id) }

                // Flips whatever _isFavourite holds after the repository call, and only when
                // there is a journal that was stored or removed.
                if (journal != null) _isFavourite.postValue(!_isFavourite.value!!)
                // Runs on both branches, and also when journal is null, so the job named here is
                // always reported as finished.
                finishedJob(::favouritePressed.name)
            }
        }
    }

    fun changeSwipeRefreshState(newState: Boolean) {
        _swipeRefreshState.value = newState
    }

    fun swipeRefreshFinished() {
        // Only clears an active refresh; when the state is already false, nothing is set.
        if (_swipeRefreshState.value == true) _swipeRefreshState.value = false
    }

    fun setCurrentUrl(newUrl: String?) {
        // A null URL is ignored and the previous value is kept.
        if (newUrl != null) _currUrl.value = newUrl
    }

    fun addJournalAsRecent() {
        executeAndOverrideCoroutine(::addJournalAsRecent.name) {
            viewModelScope.launch(coroutineExceptionHandler) {
                // With a null journal nothing is stored, but finishedJob below still runs.
                journal?.let {
                    repository.addJournalAsRecent(PojoToEntityConverter.journalEntity(it))
                }
                finishedJob(::addJournalAsRecent.name)
            }
        }
    }
}
