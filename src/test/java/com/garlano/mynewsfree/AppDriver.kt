package com.garlano.mynewsfree

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.media.AudioTrack
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionManager
import android.media.session.MediaSessionManager
import android.net.ConnectivityManager
import android.net.Network
import android.os.Binder
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.service.media.MediaBrowserService
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.SearchView
import android.widget.TextView
import androidx.core.view.children
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlano.mynewsfree.utils.services.firebase_push_notifications.MyFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.util.WeakHashMap

/**
 * Plays the device's part for the app under Robolectric: launches the manifest's launcher
 * activity, starts the activities the app asks for, hands results back, runs the media browser
 * service that the app binds to and delivers the commands started on it, loads the pages the web
 * views are asked for, hands the push service's token and messages on, has an e-mail app, takes
 * the network down and up, and finds, taps, drags and pulls views.
 */
class AppDriver {
    val stack = ArrayList<ActivityController<out Activity>>()
    val top: Activity get() = stack.last().get()
    val services = HashMap<String, Service>()
    /** The intents the app sent to other apps (share, e-mail, the store), in the order sent. */
    val toOtherApps = ArrayList<Intent>()
    private lateinit var pushService: FirebaseMessagingService
    private val leaving = ArrayList<ActivityController<out Activity>>()
    /** The page (url and reload count) each web view last loaded. */
    private val pages = WeakHashMap<WebView, Pair<String, Int>>()
    private val app = RuntimeEnvironment.getApplication()

    companion object {
        private var running: AppDriver? = null
        /** The token the device's push service hands the app at launch. */
        const val PUSH_TOKEN = "device-push-token"
        private val MAIL_APP = ComponentName("mail.app", "mail.app.Compose")
    }

    fun launch(): AppDriver {
        StandInServerSetup.server
        // The app starts anew: the activities an earlier launch left (an earlier test's) are destroyed.
        running?.stack?.asReversed()?.forEach { runCatching { it.pause().stop().destroy() } }
        running = this
        val providers = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers
        for (info in providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<android.content.ContentProvider>).create(info.authority)
        }
        installMediaSessionService()
        for (info in app.packageManager.queryIntentServices(Intent(MediaBrowserService.SERVICE_INTERFACE).setPackage(app.packageName), 0)) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.serviceInfo.name) as Class<out Service>
            val service = Robolectric.buildService(type).create().get()
            services[info.serviceInfo.name] = service
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, type),
                service.onBind(Intent(MediaBrowserService.SERVICE_INTERFACE)))
        }
        // The device has an e-mail app.
        shadowOf(app.packageManager).addActivityIfNotPresent(MAIL_APP)
        shadowOf(app.packageManager).addIntentFilterForActivity(MAIL_APP,
            IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // The device's push service hands the app's messaging service (the first in priority) a new token.
        val push = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .maxBy { it.priority }
        @Suppress("UNCHECKED_CAST")
        pushService = Robolectric.buildService(Class.forName(push.serviceInfo.name) as Class<FirebaseMessagingService>).create().get()
        pushService.onNewToken(PUSH_TOKEN)
        return this
    }

    /** The device's push service delivers a data message: a new episode of a podcast. */
    fun push(podcast: String, episode: String) = pushService.onMessageReceived(RemoteMessage(Bundle().apply {
        putString(MyFirebaseMessagingService.DATA_PODCAST_NAME, podcast)
        putString(MyFirebaseMessagingService.DATA_EPISODE_TITLE, episode)
    }))

    /** The network goes down: the stand-in server stops and the device's connectivity callbacks hear of it. */
    fun offline() {
        StandInServerSetup.server.stop()
        network { onLost(it) }
    }

    /** The network comes back: the stand-in server answers again and the connectivity callbacks hear of it. */
    fun online() {
        StandInServerSetup.start()
        network { onAvailable(it) }
    }

    private fun network(event: ConnectivityManager.NetworkCallback.(Network) -> Unit) {
        val connectivity = top.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.event(connectivity.activeNetwork!!) }
    }

    /**
     * The system's media session service, which Robolectric leaves an empty proxy: a session keeps
     * its flags, and its controllers' calls reach the session's callback as the system hands them
     * on (play -> onPlay, sendCommand -> onCommand, seekTo -> onSeekTo, ...).
     */
    private fun installMediaSessionService() {
        fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T {
            val binder = Binder()
            return type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                if (method.name == "asBinder") binder else answer(method.name, args ?: emptyArray()) ?: when (method.returnType) {
                    java.lang.Boolean.TYPE -> false
                    java.lang.Integer.TYPE -> 0
                    java.lang.Long.TYPE -> 0L
                    java.lang.Float.TYPE -> 0f
                    else -> null
                }
            })
        }
        ReflectionHelpers.setField(app.getSystemService(MediaSessionManager::class.java), "mService", proxy(ISessionManager::class.java) { name, session ->
            if (name != "createSession") return@proxy null
            val callback = session[1] as ISessionCallback
            var flags = 0L
            val controller = proxy(ISessionController::class.java) { call, args ->
                if (call == "getFlags") return@proxy flags
                val on = "on" + call.removePrefix("send").replaceFirstChar(Char::uppercaseChar)
                ISessionCallback::class.java.methods.firstOrNull { it.name == on && it.parameterCount == args.size + 2 }
                    ?.invoke(callback, args[0], Process.myPid(), Process.myUid(), *args.drop(1).toTypedArray())
            }
            proxy(ISession::class.java) { call, args ->
                when (call) {
                    "getController" -> controller
                    "setFlags" -> { flags = (args[0] as Int).toLong(); null }
                    "getBinderForSetQueue" -> Binder()
                    else -> null
                }
            }
        })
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
        // The activity it covers is paused, and stopped once the new one shows; one that has finished leaves.
        val covered = stack.lastOrNull()?.pause()
        if (covered != null && covered.get().isFinishing) leaving.add(covered).also { stack.remove(covered) }
        stack.add(Robolectric.buildActivity(type, intent).setup())
        if (covered in stack) covered?.stop()
    }

    /** Runs the main looper for a while, following the activities that are started and finished. */
    fun settle(millis: Long = 1000, until: () -> Boolean = { false }): AppDriver {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
            // As on the device, an activity that finished is stopped and destroyed a while after it pauses.
            leaving.forEach { it.stop().destroy() }
            leaving.clear()
            loadPages(top.window.decorView)
            drawFrame()
            // Robolectric hands the started activities back last first: they start in the order asked for.
            val (own, other) = generateSequence { shadowOf(top).nextStartedActivity }.toList().asReversed()
                .partition { it.component?.packageName == top.packageName }
            toOtherApps += other
            own.forEach { start(it) }
            shadowOf(app).nextStartedService?.let { intent ->
                services[intent.component?.className]?.onStartCommand(intent, 0, 1)
            }
            while (stack.size > 1 && top.isFinishing) {
                val finished = stack.removeAt(stack.size - 1)
                val result = shadowOf(finished.get())
                shadowOf(top).receiveResult(finished.intent, result.resultCode, result.resultIntent)
                leaving.add(finished.pause())
                // The activity beneath comes back: restarted and resumed, as the device does.
                if (!top.isFinishing) stack.last().restart().resume()
            }
            if (until()) break
        } while (System.currentTimeMillis() < end)
        return this
    }

    /** The web engine: a page a web view is asked for loads, joins its history and reports to the client; so does a reload. */
    private fun loadPages(view: View) {
        if (view is ViewGroup) for (i in 0 until view.childCount) loadPages(view.getChildAt(i))
        val web = view as? WebView ?: return
        val page = (shadowOf(web).lastLoadedUrl ?: return) to shadowOf(web).reloadInvocations
        if (pages[web] == page) return
        if (pages[web]?.first != page.first) shadowOf(web).pushEntryToHistory(page.first)
        pages[web] = page
        shadowOf(web).webViewClient?.onPageStarted(web, page.first, null)
        shadowOf(web).webViewClient?.onPageFinished(web, page.first)
    }

    /** The popup menu on screen, if one shows. */
    private val popup: PopupMenu? get() = ShadowPopupMenu.getLatestPopupMenu()?.takeIf { shadowOf(it).isShowing }

    /** The dialog on screen, if one shows. */
    private val dialog get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** The views on screen: shown and not scrolled or paged out of the window; while a dialog shows, the dialog's. */
    fun views(view: View = dialog?.window?.decorView ?: top.window.decorView): Sequence<View> = sequence {
        // A web view measures nothing under Robolectric (no engine draws it): in a parent on screen, it shows when shown.
        if (!view.isShown || view !is WebView && !view.getGlobalVisibleRect(android.graphics.Rect())) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /** The visible texts, each with its view's id name or class (a web view's text: the page it shows); a popup menu's items last. */
    fun texts(): List<String> = views().mapNotNull { view ->
        ((view as? TextView)?.text ?: (view as? WebView)?.url)?.toString()?.takeIf { it.isNotBlank() }?.let { "[${idName(view) ?: view.javaClass.simpleName}] $it" }
    }.toList() + popup?.menu?.children.orEmpty().map { "[menu] ${it.title}" }

    /** The view with that id name, else with that text; "NAME#N" is the N-th of them on screen (the tabs: icon#1 to icon#4). */
    fun find(target: String): View? {
        val all = views().toList()
        val (name, n) = Regex("(.+)#(\\d+)").matchEntire(target)?.destructured?.let { (name, n) -> name to n.toInt() } ?: (target to 1)
        return all.filter { idName(it) == name }.getOrNull(n - 1)
            ?: all.filter { (it as? TextView)?.text?.toString().equals(name, ignoreCase = true) }.getOrNull(n - 1)
    }

    /**
     * Picks the item with that title from the popup menu on screen, else taps the view with that id name or text (a text
     * without a listener through its clickable parent), else picks the toolbar menu item with that title or the spinner
     * entry with that text.
     */
    fun tap(target: String): Boolean {
        popup?.let { menu ->
            val item = menu.menu.children.firstOrNull { it.title.toString().equals(target, ignoreCase = true) } ?: return@let
            menu.dismiss()
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
            return true
        }
        val view = find(target) ?: return tapMenuItem(target) || pickSpinnerItem(target)
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        (clickable ?: view).performClick()
        return true
    }

    /** Picks the item with that title from the menu of the toolbar on screen, as from its overflow. */
    private fun tapMenuItem(title: String): Boolean {
        val menu = views().filterIsInstance<androidx.appcompat.widget.Toolbar>().firstOrNull()?.menu ?: return false
        val item = (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title.toString().equals(title, ignoreCase = true) }
        return item != null && menu.performIdentifierAction(item.itemId, 0)
    }

    /** Picks the enabled entry with that text from the drop-down list of a spinner on screen. */
    private fun pickSpinnerItem(text: String): Boolean {
        for (spinner in views().filterIsInstance<android.widget.Spinner>()) {
            val adapter = spinner.adapter ?: continue
            val position = (0 until adapter.count).firstOrNull { (adapter as? android.widget.ListAdapter)?.isEnabled(it) != false &&
                (adapter.getDropDownView(it, null, spinner) as? TextView)?.text?.toString().equals(text, ignoreCase = true) } ?: continue
            spinner.setSelection(position)
            return true
        }
        return false
    }

    /** Drags a finger across the view, from its left to that fraction of its width (a seek bar's thumb). */
    fun drag(view: View, fraction: Float) {
        val end = view.paddingLeft + fraction * (view.width - view.paddingLeft - view.paddingRight)
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to end, MotionEvent.ACTION_UP to end)) {
            val now = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.height / 2f, 0))
        }
    }

    /** A finger pulls the refresh layout with that id name: a finished pull, as the layout reports it. */
    fun pull(target: String): Boolean {
        val layout = find(target) as? SwipeRefreshLayout ?: return false
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(layout, "mListener").onRefresh()
        return true
    }

    /** The device's back key: it closes a popup menu or dialog that shows, else goes to the activity on top. */
    fun back() {
        popup?.dismiss() ?: dialog?.onBackPressed() ?: top.onBackPressed()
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

    /** Draws the window as the display does each frame, so that scrolls and slides move on. */
    private fun drawFrame(): Bitmap? {
        val root = top.window.decorView
        if (root.width <= 0 || root.height <= 0) return null
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap
    }

    fun saveWindow(file: File) {
        val bitmap = drawFrame() ?: return
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/**
 * The device's audio output (robolectric.properties): it plays the frames written to a track at the
 * track's sample rate in real time while the track plays, where Robolectric's track counts every
 * written frame as played at once and takes a whole episode in one write; so a player's position
 * follows the wall clock. (Robolectric's clock won't do: a player's background looper moves it on
 * by seconds at once.)
 */
@Implements(AudioTrack::class)
class DeviceAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var head = 0L
    private var played = 0L
    private var playingSince = -1L

    private fun now() = System.nanoTime() / 1_000_000

    private fun advance(): Long {
        if (playingSince >= 0) {
            val now = now()
            val written = super.getPlaybackHeadPosition().toLong()
            head = played + (now - playingSince) * track.sampleRate / 1000
            if (head > written) { head = written; played = written; playingSince = now }
        }
        return head
    }

    @Implementation override fun getPlaybackHeadPosition(): Int = advance().toInt()

    /** As on a device, a write takes no more than the track's buffer holds beyond what it has played. */
    @Implementation
    override fun native_write_native_bytes(buffer: ByteBuffer, offset: Int, size: Int, format: Int, blocking: Boolean): Int {
        val room = (advance() + track.bufferSizeInFrames - super.getPlaybackHeadPosition()) * track.format.frameSizeInBytes
        return super.native_write_native_bytes(buffer, offset, minOf(size.toLong(), maxOf(room, 0L)).toInt(), format, blocking)
    }

    @Implementation override fun play() {
        super.play()
        if (playingSince < 0) { played = head; playingSince = now() }
    }

    @Implementation protected fun pause() {
        advance()
        playingSince = -1
        Shadow.directlyOn<Any?, AudioTrack>(track, AudioTrack::class.java, "pause")
    }

    @Implementation override fun flush() {
        super.flush()
        head = 0
        played = 0
        if (playingSince >= 0) playingSince = now()
    }
}
