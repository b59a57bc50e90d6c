/*
 * Runs the app from a console. Each input line is split into a command word and an argument and
 * dispatched to the AppDriver. After each command the driver runs for a second, then the screen is
 * printed and saved to a file. The loop ends on quit, at the end of input, or once the top
 * activity finishes, and afterwards the server is stopped.
 */
package com.garlano.mynewsfree

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's device (README): launches the app against the stand-in server on a phone's
 * screen and reads commands from standard input (see HELP).
 * Not part of the test run (pom.xml leaves it out of surefire).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppConsole {
    private val help = "commands: tap TEXT|ID, type TEXT, pull ID, back, offline, online, push PODCAST|EPISODE, wait [MS], show, quit"
    private val driver = AppDriver()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The screenshot path comes from the system property mynews.screenshot and falls back to
     * target/screen.png.
     */
    private val screenshot = File(System.getProperty("mynews.screenshot", "target/screen.png"))

    @Test
    fun run() {
        println("stand-in server: " + StandInServerSetup.server.baseUrl())
        driver.launch().settle(4000)
        show()
        val input = System.`in`.bufferedReader()
        while (!driver.top.isFinishing) {
            print("> ")
            // readLine gives null at the end of input, which ends the loop.
            val line = input.readLine()?.trim() ?: break
            // The argument is everything after the first space, or empty if there is none. For
            // example, "tap Harbor Daily" gives the command "tap" and the argument "Harbor Daily".
            val argument = line.substringAfter(' ', "").trim()
            // Commands are matched case-sensitively. Any unknown command prints the help text.
            when (line.substringBefore(' ')) {
                "tap" -> if (!driver.tap(argument)) println("no view shows '$argument'")
                "type" -> if (!driver.type(argument)) println("no text field to type into")
                "pull" -> if (!driver.pull(argument)) println("no refresh layout '$argument'")
                "back" -> driver.back()
                "offline" -> driver.offline()
                "online" -> driver.online()
                "push" -> driver.push(argument.substringBefore('|'), argument.substringAfter('|', ""))
                "wait" -> driver.settle(argument.toLongOrNull() ?: 1000)
                "show" -> {}
                "quit" -> break
                "" -> continue
                else -> println(help)
            }
            // The one-second run lets started activities, results and page loads complete before
            // the screen is printed.
            driver.settle(1000)
            show()
        }
        StandInServerSetup.server.stop()
    }

    private fun show() {
        // println returns Unit, so this line both prints and leaves the function.
        if (driver.top.isFinishing) return println("== the app closed")
        println("== ${driver.top.javaClass.simpleName}")
        driver.texts().forEach { println("  $it") }
        // What left the app for another app; a chooser with the intent it offers.
        for (sent in driver.toOtherApps) {
            // A chooser carries the intent it offers in EXTRA_INTENT. Any other sent intent is
            // used as it is.
            val intent = sent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: sent
            val chooser = if (intent !== sent) "${sent.action} of " else ""
            // trimEnd drops the trailing spaces left by empty parts. Newlines become spaces, so
            // each intent prints on one line.
            println("  -> other app: $chooser${intent.action} ${intent.dataString.orEmpty()} ${intent.getStringExtra(Intent.EXTRA_TEXT).orEmpty()}".trimEnd().replace('\n', ' '))
        }
        // Clearing the list means each sent intent is printed only once.
        driver.toOtherApps.clear()
        // Notifications are never cleared, so every call prints all of them again.
        for (notification in shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications) {
            // This is the short class name of the activity that the content intent starts. It is
            // null when the notification has no content intent.
            val opens = notification.contentIntent?.let { shadowOf(it).savedIntent.component?.shortClassName }
            println("  [notification] ${notification.extras.getCharSequence(Notification.EXTRA_TITLE)}: " +
                "${notification.extras.getCharSequence(Notification.EXTRA_TEXT)} (a tap opens $opens)")
        }
        driver.saveWindow(screenshot)
        println("  (window saved to $screenshot)")
    }
}
