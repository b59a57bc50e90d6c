/*
 * Publishes whether the internet can actually be reached, as a LiveData<Boolean>. While observed,
 * it listens for network changes. On API 24 and up it uses a default-network callback. On API 21
 * to 23 it uses a cellular and Wi-Fi request callback. Below 21 it uses the connectivity
 * broadcast. Each change goes through updateConnection, which either posts false at once or starts
 * a background loop that probes reachability with InternetConnectionManager. The two @Synchronized
 * methods guard coroutineScope and isCancelled, which the callback threads and the loop share.
 */
package com.garlano.mynewsfree.utils.managers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.os.Build.VERSION_CODES.N

import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConnectionLiveData(val context: Context) : LiveData<Boolean>() {


    /**
     * Used only by the broadcast path below API 21.
     */
    private var intentFilter: IntentFilter = IntentFilter(CONNECTIVITY_ACTION)

    private var coroutineScope: CoroutineScope? = null

    private var connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Assigned only on API 21 and up, so every read sits inside a branch for those versions.
     */
    private lateinit var networkCallback: NetworkCallback

    // Used below API 21, where network callbacks are unavailable
    private val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateConnection()
        }
    }


    init {
        if (SDK_INT >= LOLLIPOP) {
            networkCallback = NetworkCallback(this)
        }
    }


    @RequiresApi(LOLLIPOP)
    inner class NetworkCallback(private val liveData: ConnectionLiveData) : ConnectivityManager.NetworkCallback() {

        /**
         * An available network does not prove reachability, so this starts probing instead of
         * posting true.
         */
        override fun onAvailable(network: Network) {
            observeInternetAccessTemp()
        }

        override fun onLost(network: Network) {
            // Cancelling first stops a running loop from posting true after the loss. The update
            // then re-reads the active network, which may be another connected one, and restarts
            // probing.
            cancelCoroutine()
            liveData.updateConnection()
        }

    }


    override fun onActive() {
        super.onActive()
        // Posts the current state at once rather than waiting for the first callback.
        updateConnection()
        when {
            SDK_INT >= N -> connectivityManager.registerDefaultNetworkCallback(networkCallback)
            SDK_INT >= LOLLIPOP -> {
                val builder = NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                val requestBuilder = builder.build()
                connectivityManager.registerNetworkCallback(
                    requestBuilder,
                    networkCallback
                )
            }
            else -> context.registerReceiver(networkReceiver, intentFilter)
        }
    }


    override fun onInactive() {
        super.onInactive()
        when {
            SDK_INT >= LOLLIPOP -> connectivityManager.unregisterNetworkCallback(networkCallback)
            else -> context.unregisterReceiver(networkReceiver)
        }
        cancelCoroutine()
    }


    @Synchronized
    fun cancelCoroutine() {
        // Cancellation ends the loop at its next suspension point, the delay. Setting isCancelled
        // makes observeInternetAccessTemp build a new scope, because a cancelled scope cannot run
        // new coroutines.
        coroutineScope?.cancel()
        isCancelled = true
    }


    fun updateConnection() {
        // A null activeNetworkInfo, meaning no network, falls into the else branch and posts
        // false.
        when (connectivityManager.activeNetworkInfo?.isConnectedOrConnecting) {
            true -> observeInternetAccessTemp()
            else -> {
                cancelCoroutine()
                postValue(false)
            }
        }
    }


    private var isCancelled = true


    // Polls real internet reachability every 5 seconds until it is lost
    @Synchronized
    private fun observeInternetAccessTemp() {
        if (isCancelled || coroutineScope == null) {
            coroutineScope?.cancel()
            coroutineScope = CoroutineScope(Job() + Dispatchers.Default)
        }
        coroutineScope!!.launch {
            while (true) {
                // This blocking socket probe runs on Dispatchers.Default, off the main thread.
                val isOnline = InternetConnectionManager.getInstance(context).isNetworkAvailable()
                // A value is posted only on change. If the value is already true and the probe
                // says true, the loop just waits 5000 ms. On false it stops, and only a later
                // callback or updateConnection restarts it.
                if (value != isOnline) {
                    postValue(isOnline)
                    if (!isOnline) {
                        cancelCoroutine()
                        break
                    }
                }
                delay(5000)
            }
        }
    }


}
