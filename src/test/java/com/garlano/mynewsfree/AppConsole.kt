package com.garlano.mynewsfree

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's device (README): launches the app against the stand-in server and reads
 * commands from standard input: tap TEXT|ID, type TEXT, back, wait [MS], show, quit.
 * Not part of the test run (pom.xml leaves it out of surefire).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppConsole {
    private val driver = AppDriver()
    private val screenshot = File(System.getProperty("mynews.screenshot", "target/screen.png"))

    @Test
    fun run() {
        println("stand-in server: " + StandInServerSetup.server.baseUrl())
        driver.launch().settle(4000)
        show()
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            val line = input.readLine()?.trim() ?: break
            val argument = line.substringAfter(' ', "").trim()
            when (line.substringBefore(' ')) {
                "tap" -> if (!driver.tap(argument)) println("no view shows '$argument'")
                "type" -> if (!driver.type(argument)) println("no text field to type into")
                "back" -> driver.top.onBackPressed()
                "wait" -> driver.settle(argument.toLongOrNull() ?: 1000)
                "show" -> {}
                "quit" -> break
                "" -> continue
                else -> println("commands: tap TEXT|ID, type TEXT, back, wait [MS], show, quit")
            }
            driver.settle(1000)
            show()
        }
        StandInServerSetup.server.stop()
    }

    private fun show() {
        println("== ${driver.top.javaClass.simpleName}")
        driver.texts().forEach { println("  $it") }
        driver.saveWindow(screenshot)
        println("  (window saved to $screenshot)")
    }
}
