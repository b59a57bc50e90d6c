package com.garlano.mynewsfree

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.nio.file.Paths

/**
 * One stand-in server for the whole test run, on the port that the build's settings point the app
 * at (pom.xml, surefire): the app's singletons read them once, when the Application starts.
 */
object StandInServerSetup {
    private var current: StandInServer? = null
    val server: StandInServer get() = current ?: start()

    /** Starts the server (again, after a stop) on the port of the settings. */
    fun start(): StandInServer =
        StandInServer.start(Integer.getInteger("mynews.standinPort"), Paths.get("stubs/server/data.json")).also { current = it }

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
