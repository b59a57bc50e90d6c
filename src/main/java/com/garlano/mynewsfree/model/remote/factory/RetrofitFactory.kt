/*
 * Builds Retrofit instances for two servers, chosen by identifier. The podcasts identifier gets a
 * client with certificate pinning and an auth header network interceptor. Any other identifier
 * gets a client with 15-second timeouts and a connectivity interceptor. Both clients share one
 * on-disk HTTP cache. Failures come back as null rather than exceptions.
 */
package com.garlano.mynewsfree.model.remote.factory

import android.app.Application
import android.util.Log

import com.garlano.mynewsfree.model.remote.interceptors.AuthHeaderInterceptor
import com.garlano.mynewsfree.model.remote.interceptors.InternetConnectionInterceptor
import com.garlano.mynewsfree.utils.SingletonHolder

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory(private val application: Application) {

    /**
     * Only the news client calls this, so the podcasts client keeps OkHttp's default timeouts.
     */
    private fun setClientTimeouts(okhttpClientBuilder: OkHttpClient.Builder) {
        val flightTime = 15 // seconds
        okhttpClientBuilder.connectTimeout(flightTime.toLong(), TimeUnit.SECONDS)
        okhttpClientBuilder.readTimeout(flightTime.toLong(), TimeUnit.SECONDS)
        okhttpClientBuilder.writeTimeout(flightTime.toLong(), TimeUnit.SECONDS)
    }

    private val httpCache: Cache by lazy {
        // The lazy delegate creates the cache once, and both clients reuse it in one "http-cache"
        // directory capped at 10 * 1024 * 1024 = 10,485,760 bytes.
        Cache(File(application.cacheDir, "http-cache"), 10 * 1024 * 1024.toLong()) //10mb
    }

    /**
     * Each read of this property builds a new pinner and client.
     */
    private val podcastsClient: OkHttpClient?
        get() = try {
            val certificatePinner =
                CertificatePinner.Builder().add("podcast-feed.example", "sha256/7BIYHRLml+l9mEwhYcWUGrvl7nZ5OS1JKmuKkPqg3Ho=")
                    .build()
            // A network interceptor runs only for requests that reach the network, so responses
            // served from the cache skip the auth header step.
            OkHttpClient.Builder()
                .addNetworkInterceptor(AuthHeaderInterceptor(this.application))
                .certificatePinner(certificatePinner)
                .cache(httpCache)
                .build()
        } catch (e: Throwable) {
            // Any failure here yields a null client, which makes retrofit() return null for the
            // podcasts identifier.
            Log.e("CERTIFICATE", "connection not safe")
            null
        }

    /**
     * Like the podcasts client, this getter builds a new client on each read.
     */
    private val newsClient: OkHttpClient
        get() {
            val okhttpClientBuilder = OkHttpClient.Builder()
            setClientTimeouts(okhttpClientBuilder)
            okhttpClientBuilder.addInterceptor(InternetConnectionInterceptor(application))
            okhttpClientBuilder.cache(httpCache)

            return okhttpClientBuilder.build()
        }

    /**
     * Retrofit requires the base URL to end in "/", so an override without one throws here and is
     * turned into null.
     */
    fun retrofit(identifier: String): Retrofit? {
        return try {
            // Any identifier other than the podcasts one gets the news URL and client. Both base
            // URLs are settings (system properties) whose defaults are the app's servers.
            val url = if (identifier == "MY_TUNER_PODCASTS_API") {
                System.getProperty("mynews.podcastsBaseUrl", "https://podcast-feed.example/api/")
            } else {
                System.getProperty("mynews.newsBaseUrl", "https://news-feed.example/news/")
            }

            val client = if (identifier == "MY_TUNER_PODCASTS_API") {
                podcastsClient
            } else {
                newsClient
            }

            // A null client skips building and returns null.
            return client?.let {
                Retrofit.Builder().baseUrl(url).client(
                    it
                )
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
        } catch (e: Exception) {
            Log.i("Retrofit Building Error", e.message ?: "Error while building retrofit instance")
            null
        }
    }


        companion object : SingletonHolder<RetrofitFactory, Application> (::RetrofitFactory)
}
