/*
 * Builds one Retrofit proxy per server when the factory is constructed. Either property is null
 * when RetrofitFactory returns no Retrofit for its identifier, so callers must handle null. The
 * companion supplies a shared instance per Application through getInstance.
 */
package com.garlano.mynewsfree.model.remote.factory

import android.app.Application

import com.garlano.mynewsfree.model.remote.NewsAPI
import com.garlano.mynewsfree.model.remote.PodcastsAPI
import com.garlano.mynewsfree.utils.SingletonHolder

class APIFactory(app: Application) {
    val newsAPI: NewsAPI? =
        RetrofitFactory.getInstance(app).retrofit("MY_NEWS_API")?.create(
            NewsAPI::class.java)

    val podcastsAPI: PodcastsAPI? =
        RetrofitFactory.getInstance(app).retrofit("MY_TUNER_PODCASTS_API")?.create(
            PodcastsAPI::class.java)

        companion object : SingletonHolder<APIFactory, Application> (::APIFactory)
}
