package com.garlano.mynewsfree

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.service.media.MediaBrowserService
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream

/**
 * Plays the device's part for the app under Robolectric: launches the manifest's launcher
 * activity, starts the activities the app asks for, hands results back, runs the media browser
 * service that the app binds to and delivers the commands started on it, and finds and taps views.
 */
class AppDriver {
    val stack = ArrayList<ActivityController<out Activity>>()
    val top: Activity get() = stack.last().get()
    val services = HashMap<String, Service>()
    private val app = RuntimeEnvironment.getApplication()

    fun launch(): AppDriver {
        StandInServerSetup.server
        val providers = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers
        for (info in providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<android.content.ContentProvider>).create(info.authority)
        }
        for (info in app.packageManager.queryIntentServices(Intent(MediaBrowserService.SERVICE_INTERFACE).setPackage(app.packageName), 0)) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.serviceInfo.name) as Class<out Service>
            val service = Robolectric.buildService(type).create().get()
            services[info.serviceInfo.name] = service
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, type),
                service.onBind(Intent(MediaBrowserService.SERVICE_INTERFACE)))
        }
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return this
    }

    private fun start(intent: Intent) {
        // A singleTop activity already on top gets the intent instead of a new instance.
        val info = app.packageManager.getActivityInfo(intent.component!!, 0)
        if (stack.isNotEmpty() && top.javaClass.name == info.name && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP ||
                    intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)) {
            stack.last().newIntent(intent)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        stack.add(Robolectric.buildActivity(type, intent).setup())
    }

    /** Runs the main looper for a while, following the activities that are started and finished. */
    fun settle(millis: Long = 1000, until: () -> Boolean = { false }): AppDriver {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            frame(top.window.decorView)
            Thread.sleep(20)
            // The started activities in the order the app asked for them (Robolectric hands the last first).
            for (started in generateSequence { shadowOf(top).nextStartedActivity }.toList().asReversed())
                if (started.component != null && started.component!!.packageName == top.packageName) start(started)
            shadowOf(app).nextStartedService?.let { intent ->
                services[intent.component?.className]?.onStartCommand(intent, 0, 1)
            }
            while (stack.size > 1 && top.isFinishing) {
                val finished = stack.removeAt(stack.size - 1)
                val result = shadowOf(finished.get())
                shadowOf(top).receiveResult(finished.intent, result.resultCode, result.resultIntent)
                finished.pause().stop().destroy()
            }
            if (until()) break
        } while (System.currentTimeMillis() < end)
        return this
    }

    /** What drawing a frame does to scrolling views: a pager paging to a tapped tab moves on. */
    private fun frame(view: View) {
        view.computeScroll()
        if (view is ViewGroup) for (i in 0 until view.childCount) frame(view.getChildAt(i))
    }

    fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** The views on screen: shown and not scrolled or paged out of the window. */
    fun views(view: View = top.window.decorView): Sequence<View> = sequence {
        if (!view.isShown || !view.getGlobalVisibleRect(android.graphics.Rect())) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /** The visible texts, each with its view's id name or class. */
    fun texts(): List<String> = views().mapNotNull { view ->
        (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }?.let { "[${idName(view) ?: view.javaClass.simpleName}] $it" }
    }.toList()

    fun find(target: String): View? {
        val all = views().toList()
        return all.firstOrNull { idName(it) == target }
            ?: all.firstOrNull { (it as? TextView)?.text?.toString().equals(target, ignoreCase = true) }
    }

    /** Taps the view with that id name or text; a text without a listener through its clickable parent. */
    fun tap(target: String): Boolean {
        val view = find(target) ?: return false
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        (clickable ?: view).performClick()
        return true
    }

    fun type(text: String): Boolean {
        val field = top.currentFocus ?: views().firstOrNull { it is SearchView || it is EditText }
        var searchView: View? = field
        while (searchView != null && searchView !is SearchView) searchView = searchView.parent as? View
        when {
            searchView is SearchView -> searchView.setQuery(text, true)
            field is EditText -> field.setText(text)
            else -> return false
        }
        return true
    }

    fun saveWindow(file: File) {
        val root = top.window.decorView
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
