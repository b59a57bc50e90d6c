/*
 * Callbacks through which an ad reports loading, clicks and dismissal.
 */
package com.garlano.mynewsfree.utils.managers.firebase.ads

interface CustomAdListener {
    fun onLoadSuccess()
    fun onLoadError()
    fun onAdClicked()
    fun onDismiss()
}
