/*
 * Suspend pass-through that returns the given list itself, unchanged.
 */
package com.garlano.mynewsfree.model

suspend fun searchForJournalsResult(value: ArrayList<*>) =
        value
