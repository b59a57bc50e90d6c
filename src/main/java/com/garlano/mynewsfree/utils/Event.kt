package com.garlano.mynewsfree.utils

/**
 * Wraps a value sent through LiveData that must be acted on only once, even when the observer
 * receives it again (a new observer or a configuration change).
 */
class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /** The content the first time it is read; null on every later read. */
    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
