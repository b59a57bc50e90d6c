/*
 * Defines the JSON request bodies that the app's remote calls send, grouped as nested data classes
 * inside one object. Gson uses each @SerializedName as the JSON key in place of the Kotlin
 * property name, so a property can be renamed freely, but editing an annotation changes the wire
 * format. Some bodies nest others: SyncFavoritesBody holds a list of SyncFavoriteOperation, each
 * of which may wrap a FavoritePodcastBody, and Statistics holds a list of PodcastStatistic.
 */
package com.garlano.mynewsfree.model.remote.request

import com.google.gson.annotations.SerializedName

object APIBody {

    /**
     * Device description sent at registration; screen width and height are the only numeric
     * fields, and every string is passed through exactly as given.
     */
    data class RegisterDevice(@SerializedName("serial_number")
                              var serialNumber: String,
                              @SerializedName("device_type")
                              var deviceType: String,
                              @SerializedName("os_version")
                              var osVersion: String,
                              @SerializedName("locale")
                              var locale: String,
                              @SerializedName("hardware_model")
                              var hwModel: String,
                              @SerializedName("screen_width")
                              var screenWidth: Int,
                              @SerializedName("screen_height")
                              var screenHeight: Int,
                              @SerializedName("country_code")
                              var countryCode: String,
                              @SerializedName("app_codename")
                              var appCodename: String,
                              @SerializedName("app_version")
                              var appVersion: String)

    data class PodcastsTabsBody(@SerializedName("country_code")
                                var countryCode: String,
                                @SerializedName("locale")
                                var locale: String,
                                @SerializedName("app_codename")
                                var appCodename: String,
                                @SerializedName("device_token")
                                var deviceToken: String,
                                @SerializedName("user_token")
                                var userToken: String)

    /**
     * podcastIds is written as a JSON array of numbers under podcast_ids, so an empty list is
     * written as an empty array.
     */
    data class NewEpisodes(@SerializedName("app_codename")
                           var appCodename: String,
                           @SerializedName("podcast_ids")
                           var podcastIds: List<Long>)

    /**
     * Wraps a single integer under the key code; this class does not fix what the value means.
     */
    data class NoInternetConnectionBody(@SerializedName("code")
                                        var code: Int)

    /**
     * The constructor property timestamp is written under the key favorites_timestamp, not
     * timestamp.
     */
    data class SyncFavoritesBody(@SerializedName("app_codename")
                                 var appCodename: String,
                                 @SerializedName("device_token")
                                 var deviceToken: String,
                                 @SerializedName("user_token")
                                 var userToken: String,
                                 @SerializedName("favorites_timestamp")
                                 var timestamp: Long) {

        // Declared in the class body, so it is left out of the data class equals, hashCode,
        // toString and copy: two bodies with the same constructor arguments compare equal even
        // when their operations differ. It stays null until it is assigned after construction.
        @SerializedName("operations")
        var operations: List<SyncFavoriteOperation>? = null
    }

    /**
     * action is a plain String; the companion constants name the expected values, but nothing here
     * rejects other strings.
     */
    data class SyncFavoriteOperation(@SerializedName("action")
                                     var action: String) {
        /**
         * Like operations above, element is a body property: it is nullable, set separately after
         * construction and ignored by equality.
         */
        @SerializedName("element")
        var element: FavoritePodcastBody? = null

        companion object {
            const val ADD_ACTION = "add"
            const val REMOVE_ACTION = "remove"
            const val GET_ACTION = "get"
        }
    }

    /**
     * podcastId is written under the key podcast, whereas PodcastStatistic writes its podcast id
     * under podcast_id.
     */
    data class FavoritePodcastBody(@SerializedName("podcast")
                                   var podcastId: Long,
                                   @SerializedName("timestamp")
                                   var timestamp: Long,
                                   @SerializedName("n_ord")
                                   var nOrd: Long)

    /**
     * The m prefix belongs only to the Kotlin property names; the JSON keys do not carry it.
     */
    data class Statistics(@SerializedName("app_codename")
                          var mAppCodename: String,
                          @SerializedName("app_version")
                          var mAppVersion: String,
                          @SerializedName("device_token")
                          var mDeviceToken: String,
                          @SerializedName("user_token")
                          var mUserToken: String,
                          @SerializedName("podcasts")
                          var mPodcasts: List<PodcastStatistic>)

    /**
     * Both dates are Strings written exactly as given, so their format is set by the caller, not
     * by this class.
     */
    data class PodcastStatistic(@SerializedName("connecting_date")
                                var mConnectingDate: String,
                                @SerializedName("start_date")
                                var mStartDate: String,
                                @SerializedName("time_played")
                                var mTimePlayed: Int,
                                @SerializedName("success")
                                var mSuccess: Boolean,
                                @SerializedName("podcast_id")
                                var mPodcastId: Long,
                                @SerializedName("episode_id")
                                var mEpisodeId: Long)

    /**
     * Carries two separate push tokens, os_push_token and firebase_push_token, and both are
     * required non-null Strings.
     */
    data class RegisterPushTokenBody(@SerializedName("app_codename")
                                     var appCodeName: String,
                                     @SerializedName("device_token")
                                     var deviceToken: String,
                                     @SerializedName("os_push_token")
                                     var osPushToken: String,
                                     @SerializedName("firebase_push_token")
                                     var firebasePushToken: String)
}
