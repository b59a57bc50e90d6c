/*
 * Logs Firebase Analytics events for opened newspapers, translated newspapers, main menu tab
 * changes and app readiness. Each report method builds a fresh Bundle, fills it under the
 * parameter keys from the companion object, and passes it with the event name to one
 * FirebaseAnalytics instance taken from the application context. The companion extends
 * SingletonHolder and passes it the constructor reference, with the Application as the argument.
 */
package com.garlano.mynewsfree.utils.managers.firebase

import android.app.Application
import android.os.Bundle
import com.garlano.mynewsfree.model.remote.response.APIResponse
import com.garlano.mynewsfree.utils.SingletonHolder
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventManager(val app: Application) {

    private val firebaseAnalytics : FirebaseAnalytics = FirebaseAnalytics.getInstance(app.applicationContext)

    fun reportOpenedJournal (journal: APIResponse.Journal) {
        val bundle  = Bundle()
        // The id is stored as a Long and the title as a String, so the two parameters keep
        // different types in the event.
        bundle.putLong(OPENED_JOURNAL_PARAM1,journal.id)
        bundle.putString(OPENED_JOURNAL_PARAM2,journal.title)
        firebaseAnalytics.logEvent(OPENED_JOURNAL_EVENT,bundle)
    }

    fun reportTranslatedJournal(
        journal: APIResponse.Journal,
        fromLanguage: String,
        toLanguage: String
    ) {
        val bundle  = Bundle()
        bundle.putString(TRANSLATED_JOURNAL_PARAM1,journal.title)
        bundle.putString(TRANSLATED_JOURNAL_PARAM2,fromLanguage)
        bundle.putString(TRANSLATED_JOURNAL_PARAM3,toLanguage)
        firebaseAnalytics.logEvent(TRANSLATED_JOURNAL_EVENT,bundle)
    }

    fun reportSelectedMainMenuTab(tabName: String) {
        val bundle  = Bundle()
        bundle.putString(SELECTED_MAIN_MENU_TAB_PARAM,tabName)
        firebaseAnalytics.logEvent(SELECTED_MAIN_MENU_TAB_EVENT,bundle)
    }

    fun reportApplicationStartedAndReady() {
        val bundle  = Bundle()
        // The bundle is empty, so the event name is the only information sent.
        firebaseAnalytics.logEvent(IN_APP_MESSAGING_READY_TO_RECEIVE,bundle)
    }

    companion object : SingletonHolder<FirebaseEventManager, Application>(::FirebaseEventManager) {

        const val IN_APP_MESSAGING_READY_TO_RECEIVE = "ready_for_in_app_messaging_on_foreground"

        const val OPENED_JOURNAL_EVENT = "opened_newspaper"
        const val OPENED_JOURNAL_PARAM1 = "newspaper_id"
        const val OPENED_JOURNAL_PARAM2 = "newspaper_name"

        const val TRANSLATED_JOURNAL_EVENT = "translated_newspaper"
        /**
         * Uses the same "newspaper_name" key as OPENED_JOURNAL_PARAM2, so both events report the
         * title under one parameter name.
         */
        const val TRANSLATED_JOURNAL_PARAM1 = "newspaper_name"
        const val TRANSLATED_JOURNAL_PARAM2 = "from_language"
        const val TRANSLATED_JOURNAL_PARAM3 = "to_language"

        const val SELECTED_MAIN_MENU_TAB_EVENT = "selected_tab"
        const val SELECTED_MAIN_MENU_TAB_PARAM = "screen_name"
    }
}
