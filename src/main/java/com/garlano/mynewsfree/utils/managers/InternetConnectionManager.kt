/*
 * Answers two different connectivity questions. isNetworkAvailable tests real reachability with a
 * TCP connect. isInternetAvailable only asks ConnectivityManager whether the active network is
 * Wi-Fi or cellular, which does not block. Callers get an instance through the companion's
 * getInstance(context).
 */
package com.garlano.mynewsfree.utils.managers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.Log

import com.garlano.mynewsfree.utils.SingletonHolder

import java.net.InetSocketAddress
import java.net.Socket

class InternetConnectionManager(private val context: Context) {

    companion object : SingletonHolder<InternetConnectionManager, Context>(::InternetConnectionManager) {

        enum class InternetConnectionType {
            WIFI_CONNECTED, MOBILE_DATA_CONNECTED, NOT_CONNECTED
        }
    }

    /**
     * Opens a TCP connection to the probe address (the mynews.probeHost and mynews.probePort
     * settings; by default port 53 of a public DNS address) with a 3000 ms timeout. This
     * blocks, so call it off the main thread. Any failure yields false.
     */
    fun isNetworkAvailable(): Boolean {
        return try {
            val socket = Socket()
            // The system properties are read on every call. Integer.getInteger falls back to 53
            // when the property is missing or not a number, so the !! cannot fail.
            val socketAddress = InetSocketAddress(System.getProperty("mynews.probeHost", "8.8.8.8"), Integer.getInteger("mynews.probePort", 53)!!)
            socket.connect(socketAddress, 3000)
            socket.close()
            true
        } catch (e: Exception) {
            Log.e("Network", "Error checking internet connection", e)
            false
        }
    }


    /**
     * On Android M and up this reads the active network's capabilities. Older versions read the
     * active network's type instead. Wi-Fi is checked first, so a network reporting both
     * transports counts as Wi-Fi.
     */
    private fun getConnectionType(context: Context): InternetConnectionType {
        var result =
            InternetConnectionType.NOT_CONNECTED

        // A missing service gives null here, and the result stays NOT_CONNECTED.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (SDK_INT >= Build.VERSION_CODES.M) {
            cm?.also {
                cm.getNetworkCapabilities(cm.activeNetwork)?.also {
                    result = when {
                        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                            InternetConnectionType.WIFI_CONNECTED
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                            InternetConnectionType.MOBILE_DATA_CONNECTED
                        else -> result
                    }
                }
            }
        } else {
            cm?.also {
                cm.activeNetworkInfo?.also {
                    result = when (it.type) {
                        ConnectivityManager.TYPE_WIFI -> {
                            InternetConnectionType.WIFI_CONNECTED
                        }
                        ConnectivityManager.TYPE_MOBILE -> {
                            InternetConnectionType.MOBILE_DATA_CONNECTED
                        }
                        else -> {
                            result
                        }
                    }
                }
            }
        }
        return result
    }

    fun isInternetAvailable(): Boolean {
        return (getConnectionType(context) != InternetConnectionType.NOT_CONNECTED)
    }

}
