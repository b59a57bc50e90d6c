package com.garlano.mynewsfree

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The start command's device (README): starts the stand-in server, launches the manifest's
 * launcher activity under Robolectric, starts the activities the app asks for, and reads commands
 * from standard input: tap TEXT|ID, type TEXT, back, wait [MS], show, quit.
 * Not part of the test run (pom.xml leaves it out of surefire).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppConsole {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val top: Activity get() = stack.last().get()
    private val screenshot = File(System.getProperty("mynews.screenshot", "target/screen.png"))

    @Test
    fun run() {
        println("stand-in server: " + StandInServerSetup.server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        settle(3000)
        show()
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            val line = input.readLine()?.trim() ?: break
            val command = line.substringBefore(' ')
            val argument = line.substringAfter(' ', "").trim()
            when (command) {
                "tap" -> tap(argument)
                "type" -> type(argument)
                "back" -> top.onBackPressed()
                "wait" -> settle(argument.toLongOrNull() ?: 1000)
                "show" -> {}
                "quit" -> break
                "" -> continue
                else -> println("commands: tap TEXT|ID, type TEXT, back, wait [MS], show, quit")
            }
            settle(1000)
            show()
        }
        StandInServerSetup.server.stop()
    }

    private fun launch(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        stack.add(Robolectric.buildActivity(type, intent).setup())
    }

    /** Runs the main looper for a while, following the activities that are started and finished. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
            val started = shadowOf(top).nextStartedActivity
            if (started?.component != null) launch(started)
            while (stack.size > 1 && top.isFinishing) {
                val finished = stack.removeAt(stack.size - 1)
                val result = shadowOf(finished.get())
                shadowOf(top).receiveResult(finished.intent, result.resultCode, result.resultIntent)
                finished.pause().stop().destroy()
            }
        } while (System.currentTimeMillis() < end)
    }

    private fun idName(view: View): String? =
        if (view.id == View.NO_ID) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    private fun views(view: View): Sequence<View> = sequence {
        if (!view.isShown) return@sequence
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    private fun show() {
        println("== ${top.javaClass.simpleName}")
        views(top.window.decorView).forEach { view ->
            val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            if (text != null) println("  [${idName(view) ?: view.javaClass.simpleName}] $text")
        }
        val root = top.window.decorView
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            screenshot.parentFile?.mkdirs()
            FileOutputStream(screenshot).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (window saved to $screenshot)")
        }
    }

    private fun tap(target: String) {
        val all = views(top.window.decorView).toList()
        val view = all.firstOrNull { idName(it) == target }
            ?: all.firstOrNull { (it as? TextView)?.text?.toString().equals(target, ignoreCase = true) }
        if (view == null) {
            println("no view shows '$target'")
            return
        }
        // A text without a listener of its own is tapped through the nearest clickable parent.
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        (clickable ?: view).performClick()
    }

    private fun type(text: String) {
        when (val focused = top.currentFocus ?: views(top.window.decorView).firstOrNull { it is SearchView || it is EditText }) {
            is SearchView -> focused.setQuery(text, true)
            is EditText -> focused.setText(text)
            else -> println("no text field has the focus")
        }
    }
}
