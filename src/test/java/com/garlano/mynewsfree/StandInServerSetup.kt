package com.garlano.mynewsfree

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.nio.file.Paths

/**
 * One stand-in server for the whole test run, with the app's settings pointed at it before any
 * test builds a client: the app's singletons keep the first URLs they read.
 */
object StandInServerSetup {
    val server: StandInServer by lazy {
        StandInServer.start(0, Paths.get("stubs/server/data.json")).also {
            System.setProperty("mynews.newsBaseUrl", it.baseUrl() + "news/")
            System.setProperty("mynews.podcastsBaseUrl", it.baseUrl() + "api/")
            System.setProperty("mynews.probeHost", "127.0.0.1")
            System.setProperty("mynews.probePort", it.port().toString())
        }
    }

    /** Idles the main looper until the live data holds a value that passes the check. */
    fun <T> awaitValue(liveData: LiveData<T>, timeoutMs: Long = 5000, check: (T?) -> Boolean = { it != null }): T? {
        val observer = androidx.lifecycle.Observer<T> { }
        liveData.observeForever(observer)
        try {
            val end = System.currentTimeMillis() + timeoutMs
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (check(liveData.value)) return liveData.value
                Thread.sleep(20)
            }
            return liveData.value
        } finally {
            liveData.removeObserver(observer)
        }
    }
}
