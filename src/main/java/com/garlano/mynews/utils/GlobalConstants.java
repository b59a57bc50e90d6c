/*
 * Builds the request URLs for the newspaper service, the podcast API and the translation page by
 * appending arguments to fixed base addresses. It also holds file names and a playback flag,
 * checks for an active network, and produces an MD5 hex digest. Only getTranslateUrl URL-encodes
 * anything, and only its source argument, so callers of every other builder must pass values that
 * are already valid inside a URL path or query. Templates with two "%s" slots are filled by two
 * replaceFirst calls in a row, so the first argument takes the first slot and the second takes the
 * next.
 */
package com.garlano.mynews.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;

@SuppressWarnings("ALL")
public class GlobalConstants {


    public static final String GENRE_FILENAME = "genre";
    public static final String COUNTRIES_FILENAME = "country_list";
    public static final String LANGUAGES_FILENAME = "language_list";
    public static final String CITYSTATE_FILENAME = "city_state";

    public static final int PODCAST_IS_PLAYING = 1;

    /**
     * The base addresses are static fields that each builder reads at call time, so every URL
     * derives from them.
     */
    private static String mBaseServiceUrl = "http://newspapers.service.example/news";
    private static String mOtherApsUrl = "http://moreapps.example/getmoreandroidapps/";
    /**
     * The first "%s" receives the target language and the second the encoded page address; they
     * are filled by replaceFirst, not String.format.
     */
    private static String mBaseTranslateUrl = "http://translate.google.com/translate?js=n&sl=auto&tl=%s&u=%s";
    private static String mBasePodcastUrl = "http://podcasts.example/api";
    public final static String FAVORITES_FILENAME = "favorites";
    public final static String RECENT_FILENAME = "recent";

    public static String getBaseserviceUrl() {
        return mBaseServiceUrl;
    }

    public static String getmOtherApsUrl() {
        return mOtherApsUrl;
    }

    public static String getLanguageListUrl() {
        String url = mBaseServiceUrl + "/languagelist";
        return url;
    }

    public static String getMostPopularUrl(String countryCode, int limit) {
        // For example, getMostPopularUrl("us", 20) yields the base followed by
        // "/newspaperlist/us/top/20/".
        String url = mBaseServiceUrl + "/newspaperlist/" + countryCode + "/top/" + limit + "/";
        return url;
    }

    public static String getCityMostPopularUrl(String city, String countryCode) {
        String url = mBaseServiceUrl + "/newspaperlist/city/" + city + "/country/" + countryCode + "/";
        return url;
    }

    public static String getWorldNewsUrl() {
        String url = mBaseServiceUrl + "/http://newspapers.service.example/newspaperworld/";
        return url;
    }

    public static String getTechBlogsUrl() {
        String url = mBaseServiceUrl + "/newspapertech/";
        return url;
    }

    public static String getMostPopularGenreUrl(String genreCode, String countryCode) {
        String url = mBaseServiceUrl + "/newspaperlist/genre/" + genreCode + "/country/" + countryCode;
        return url;
    }

    public static String getGenreListUrl() {
        String url = mBaseServiceUrl + "/genrelist/";
        return url;
    }

    public static String getCityStateListUrl(String countryCode) {
        String url = mBaseServiceUrl + "/citylist/" + countryCode;
        return url;
    }

    public static String getCountryListUrl() {
        String url = mBaseServiceUrl + "/countrylist/";
        return url;
    }

    public static String getTranslateUrl(String source , String language){
        String url = mBaseTranslateUrl;
        // replaceFirst reads its replacement as a regex replacement, so language must not contain
        // '$' or '\'; the "%s" pattern itself has no regex metacharacters and matches literally.
        url = url.replaceFirst("%s", language);
        String encodedSource;
        try {
            // Encodes spaces as '+' and reserved characters as %XX, so "a b&c" becomes "a+b%26c".
            // The catch clause is a formality because every Java platform supports UTF-8.
            encodedSource = URLEncoder.encode(source, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedSource = source;
        }
        // quoteReplacement keeps any '$' or '\' literal. Encoded text never contains them, so this
        // matters only for the raw fallback.
        url = url.replaceFirst("%s", Matcher.quoteReplacement(encodedSource));
        return url;
    }

    public static String getLoginUrl(String user, String password){
        // The user name and password go into the path without URL encoding, so a '/' or '?' in
        // either one changes the path.
        String url = mBaseServiceUrl + "/user/login/%s/pass/%s/";
        // quoted so that '$' or '\' in the credentials are taken literally
        url = url.replaceFirst("%s", Matcher.quoteReplacement(user));
        url = url.replaceFirst("%s", Matcher.quoteReplacement(password));
        return url;
    }

    public static String getsignUpUrl(){
        String url = mBaseServiceUrl + "/user/add/";
       return url;
    }


    public static String getUserNewspapersUrl(String id) {
        String url = mBaseServiceUrl + "/user/news/" + id;
        return  url;
    }

    /**
     * The eight add/remove builders differ only in the fav or rec, new or rem, and newspaper or
     * podcast segments. For example, addFavoriteNewspaperUrl("7", "42") gives the base followed by
     * "/user/7/fav/new/newspaper/42/". No quoteReplacement is applied, so the ids must not contain
     * '$' or '\'.
     */
    public static String addFavoriteNewspaperUrl(String id, String idContent) {
        String url = mBaseServiceUrl + "/user/%s/fav/new/newspaper/%s/";
        url = url.replaceFirst("%s", id);
        url = url.replaceFirst("%s", idContent);
        return url;
    }

    public static String addRecentNewspaperUrl(String id, String idContent) {
        String url = mBaseServiceUrl + "/user/%s/rec/new/newspaper/%s/";
        url = url.replaceFirst("%s", id);
        url = url.replaceFirst("%s", idContent);
        return url;
    }

    public static String removeFavoriteNewspaperUrl(String id, String idContent) {
        String url = mBaseServiceUrl + "/user/%s/fav/rem/newspaper/%s/";
        url = url.replaceFirst("%s", id);
        url = url.replaceFirst("%s", idContent);
        return url;
    }

    public static String removeRecentNewspaperUrl(String id, String idContent) {
        String url = mBaseServiceUrl + "/user/%s/rec/rem/newspaper/%s/";
        url = url.replaceFirst("%s", id);
        url = url.replaceFirst("%s", idContent);
        return url;
    }

    public static String addFavoritePodcastUrl(String id, String idContent) {
        String url = mBaseServiceUrl + "/user/%s/fav/new/podcast/%s/";
        url = url.replaceFirst("%s", id);
        url = url.replaceFirst("%s", idContent);
        return url;
    }

    public static String addRecentPodcastUrl(String id, String idContent) {
        String url = mBaseServiceUrl + "/user/%s/rec/new/podcast/%s/";
        url = url.replaceFirst("%s", id);
        url = url.replaceFirst("%s", idContent);
        return url;
    }

    public static String removeFavoritePodcastUrl(String id, String idContent) {
        String url = mBaseServiceUrl + "/user/%s/fav/rem/podcast/%s/";
        url = url.replaceFirst("%s", id);
        url = url.replaceFirst("%s", idContent);
        return url;
    }

    public static String removeRecentPodcastUrl(String id, String idContent) {
        String url = mBaseServiceUrl + "/user/%s/rec/rem/podcast/%s/";
        url = url.replaceFirst("%s", id);
        url = url.replaceFirst("%s", idContent);
        return url;
    }

    public static String getConfigUrl(String id) {
        String url = mBaseServiceUrl + "/config/" + id;
        return url;
    }

    public static String getPodcastListUrl(String country) {
        // Podcast requests use their own base and pass the country as a query parameter appended
        // as is.
        String url = mBasePodcastUrl + "/getPodcasts.json?country=" + country;
        return url;
    }

    public static String getPodcastEpisodesUrl(String podcastId) {
        String url = mBasePodcastUrl + "/getEpisodes.json?podcast_id=" + podcastId;
        return url;
    }

    public static String getSuggestNewspaperUrl(){
        String url = mBaseServiceUrl + "/newspaper/addjson/";
        return url;
    }

    public static String getAddReadCountUrl(String newspaperId){
        String url = mBaseServiceUrl + "/newspaper/read/" + newspaperId;
        return url;
    }
    public static String getAddErrorCountUrl(String newspaperId){
        String url = mBaseServiceUrl + "/newspaper/error/" + newspaperId;
        return url;
    }

    public static String getRecoverPasswordUrl(String email){
        String url =  mBaseServiceUrl + "/user/recovery/" + email;
        return url;
    }

    // method for network connection
    public static boolean isNetworkConnected(Context context) {
        // Returns true whenever a default network exists; it does not check whether that network
        // has finished connecting.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    static public String md5(String s) {
        String md5 = "";
        try {
            // When MD5 is unavailable, the stack trace is printed and the empty string is
            // returned.
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            // Hashes the bytes of the platform default charset, so the digest of non-ASCII text
            // depends on that charset.
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // The 0xFF mask maps the signed byte to 0..255, and the loop pads to two digits.
                // Byte 0x0A gives "a" and then "0a", and byte -1 gives "ff", so the result is
                // always 32 lowercase hex characters.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            md5 = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }
}
