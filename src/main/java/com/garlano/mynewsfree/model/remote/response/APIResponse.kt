/*
 * Gson-mapped models for the app's remote API responses, grouped under one object. The Cities,
 * Countries, Genres, Journals and Languages wrappers each hold a single value list of their item
 * type. The podcast responses extend BaseResponsePodcastsAPI, so an error code and message arrive
 * next to each payload. SerializedName maps a JSON key onto a property whose Kotlin name may
 * differ, so renaming a property is safe but changing the annotation string breaks parsing.
 */
package com.garlano.mynewsfree.model.remote.response

import com.garlano.mynewsfree.model.pojos.SearchInfoTag
import com.garlano.mynewsfree.model.pojos.journals.JournalAdapterElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

object APIResponse {


    /**
     * Open so that podcast responses inherit the error fields. The body-declared defaults are 0
     * and an empty string.
     */
    open class BaseResponsePodcastsAPI() {
        @SerializedName("error_code")
        var errorCode = 0

        @SerializedName("error_message")
        var errorMessage: String = ""
    }

    /**
     * Carries the device token in device_token, plus the inherited error fields.
     */
    data class RegisterDeviceModel(
            @SerializedName("device_token")
            var mDeviceToken: String
    ) : BaseResponsePodcastsAPI()


    data class Cities(
            var value: ArrayList<City>
    )

    /**
     * Serializable, so a City can be passed where Java serialization is required. countryId has no
     * SerializedName, so Gson reads it from a JSON key named countryId.
     */
    data class City(
            @SerializedName("id")
            val id: Long,
            @SerializedName("name")
            val name: String,
            var countryId: Long
    ) : Serializable

    data class Countries(
            var value: ArrayList<Country>
    )

    /**
     * imageUrl and isoCode are exposed as url and code. isSelected has no annotation and defaults
     * to false in the constructor.
     */
    data class Country(
            @SerializedName("id")
            val id: Long,
            @SerializedName("name")
            val name: String,
            @SerializedName("imageUrl")
            val url: String,
            @SerializedName("isoCode")
            val code: String,
            var isSelected: Boolean = false
    )

    data class Genres(
            var value: ArrayList<Genre>
    )

    data class Genre(
            @SerializedName("id")
            val id: Long,
            @SerializedName("name")
            val name: String

    ) : Serializable

    data class Journals(
            var value: ArrayList<Journal>
    )

    /**
     * Passes ElementType.JOURNAL to JournalAdapterElement, so a Journal can share a list with
     * other adapter elements. Only id, name, screenUrl, pageUrl, readCount and language carry JSON
     * keys. The remaining properties have defaults; classification defaults to BY_MOST_POPULAR.
     */
    data class Journal(
            @SerializedName("id")
            val id: Long,
            @SerializedName("name")
            val title: String,
            @SerializedName("screenUrl")
            val imageURL: String,
            @SerializedName("pageUrl")
            val pageURL: String,
            @SerializedName("readCount")
            val readCount: Long? = 0,
            @SerializedName("language")
            val language: List<Language>,
            var isFavourite: Boolean = false,
            var isRecent: Boolean = false,
            var countryId: Long? = null,
            var cityId: Long? = null,
            var genreId: Long? = null,
            var classification: SearchInfoTag? = SearchInfoTag.BY_MOST_POPULAR
    ) : JournalAdapterElement(JournalAdapterElement.Companion.ElementType.JOURNAL) {
        // First language of the list, if any
        val language_2: Language? get() = if (language.isNotEmpty()) language[0] else null
    }

    data class Languages(
            var value: ArrayList<Language>
    )

    /**
     * The JSON id key lands in language_id rather than id.
     */
    data class Language(
            @SerializedName("id")
            val language_id: Long,
            @SerializedName("code")
            val code: String,
            @SerializedName("name")
            val name: String
    ) : Serializable

    /**
     * The JSON array is named tabs but is stored in podcastsTabs.
     */
    data class PodcastsTabs(
            @SerializedName("tabs")
            var podcastsTabs: List<PodcastsTab>
    ) : BaseResponsePodcastsAPI()

    /**
     * Expose only takes effect with a Gson instance built to exclude unannotated fields. With such
     * a Gson, tabItems would be skipped, because it lacks Expose.
     */
    data class PodcastsTab(
            @SerializedName("key")
            @Expose
            var key: String,
            @SerializedName("name")
            @Expose
            var name: String,
            @SerializedName("list")
            var tabItems: List<PodcastsTabItem>
    ) {
        companion object {
            public const val LOCAL_PROCESSED_FAVORITES = "FAVORITES"
            public const val LOCAL_PROCESSED_RECENT = "RECENTS"
        }
    }

    /**
     * A plain class rather than a data class, so equality is by reference. episode is declared in
     * the body, so it stays null when the JSON has no episode key.
     */
    class PodcastsTabItem(
            @SerializedName("podcast")
            var podcast: Podcast
    ) {
        @SerializedName("episode")
        var episode: PodcastEpisode? = null
    }

    /**
     * description is the only nullable string here. n_subscribers and n_episodes map to
     * numSubscribers and numEpisodes.
     */
    data class Podcast(
            @SerializedName("podcast_id")
            var id: Long,
            @SerializedName("name")
            var name: String,
            @SerializedName("artist_name")
            var artistName: String,
            @SerializedName("description")
            var description: String?,
            @SerializedName("image_url_small")
            var imageUrlSmall: String,
            @SerializedName("image_url_large")
            var imageUrlLarge: String,
            @SerializedName("n_subscribers")
            var numSubscribers: Int,
            @SerializedName("n_episodes")
            var numEpisodes: Int
    )

    data class PodcastEpisodes(
            @SerializedName("episodes")
            var episodes: List<PodcastEpisode>
    ) : BaseResponsePodcastsAPI()

    /**
     * Keeps both the publish_date text and the parsed_date number; the class does not relate one
     * to the other.
     */
    data class PodcastEpisode(
            @SerializedName("podcast_id")
            var podcastId: Long,
            @SerializedName("episode_id")
            var episodeId: Long,
            @SerializedName("title")
            var title: String,
            @SerializedName("media_url")
            var mediaUrl: String,
            @SerializedName("duration")
            var duration: Int,
            @SerializedName("publish_date")
            var publishDate: String,
            @SerializedName("parsed_date")
            var parseDate: Long,
            @SerializedName("is_explicit")
            var isExplicit: Boolean
    )

    /**
     * Pairs one PodcastDetail with a list of plain Podcast entries under related_podcasts.
     */
    data class PodcastDetailAndRelatedPodcasts(
            @SerializedName("podcast_detail")
            var podcastDetail: PodcastDetail,
            @SerializedName("related_podcasts")
            var relatedPodcasts: List<Podcast>
    ) : BaseResponsePodcastsAPI()

    /**
     * Holds the same keys as Podcast, but description is non-null and is stored as
     * detailDescription.
     */
    data class PodcastDetail(
            @SerializedName("podcast_id")
            var id: Long,
            @SerializedName("name")
            var name: String,
            @SerializedName("artist_name")
            var artistName: String,
            @SerializedName("image_url_small")
            var imageUrlSmall: String,
            @SerializedName("image_url_large")
            var imageUrlLarge: String,
            @SerializedName("n_subscribers")
            var numSubscribers: Int,
            @SerializedName("n_episodes")
            var numEpisodes: Int,
            @SerializedName("description")
            var detailDescription: String
    )

    /**
     * favorites is declared in the body, so the generated equals, hashCode and toString use only
     * timestamp. It stays null when the key is absent.
     */
    data class Favorites(
            @SerializedName("favorites_timestamp")
            var timestamp: Long
    ) : BaseResponsePodcastsAPI() {

        @SerializedName("favorites")
        var favorites: List<FavoritesPodcastResponse>? = null
    }

    /**
     * The JSON podcast key holds the podcast id as a number, mapped to podcastId. n_ord is read
     * into nOrd.
     */
    data class FavoritesPodcastResponse(
            @SerializedName("podcast")
            var podcastId: Long,
            @SerializedName("timestamp")
            var timestamp: Long,
            @SerializedName("n_ord")
            var nOrd: Long
    )

    data class NewEpisodes(
            @SerializedName("recent_episodes")
            var recentEpisodes: List<PodcastEpisode>
    ) : BaseResponsePodcastsAPI()

    /**
     * Wraps the episode under episode_detail, with the inherited error fields.
     */
    data class EpisodeDetail(
            @SerializedName("episode_detail")
            var mEpisodeDetail: PodcastEpisodeWithDetail
    ) : BaseResponsePodcastsAPI()

    /**
     * Has the same keys as PodcastEpisode with m-prefixed names, plus a summary string.
     */
    data class PodcastEpisodeWithDetail(
            @SerializedName("podcast_id")
            var mPodcastId: Long,
            @SerializedName("episode_id")
            var mEpisodeId: Long,
            @SerializedName("title")
            var mTitle: String,
            @SerializedName("media_url")
            var mMediaUrl: String,
            @SerializedName("duration")
            var mDuration: Int,
            @SerializedName("publish_date")
            var mPublishDate: String,
            @SerializedName("parsed_date")
            var mParseDate: Long,
            @SerializedName("is_explicit")
            var mIsExplicit: Boolean,
            @SerializedName("summary")
            var mSummary: String
    )

    /**
     * A banner with an id, an image_url and a link, all mapped one to one.
     */
    data class AppBanner(
            @SerializedName("id")
            var id: Long,
            @SerializedName("image_url")
            var imageUrl: String,
            @SerializedName("link")
            var link: String
    )


}
