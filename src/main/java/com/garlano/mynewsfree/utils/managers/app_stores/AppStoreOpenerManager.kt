package com.garlano.mynewsfree.utils.managers.app_stores

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object AppStoreOpenerManager {

    /**
     * Opens the given market link with an installed app market. If no activity can handle it,
     * the store link is opened with the browser instead.
     */

    fun goToMarket(context: Context, marketLink: String, storeLink: String) {
        val uri: Uri = Uri.parse(marketLink)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the market screen out of the back stack, and MULTIPLE_TASK with
        // NEW_DOCUMENT opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // Only reached when no installed app handles marketLink.
            openWithBrowser(context,storeLink)
        }

    }

    /**
     * Any ActivityNotFoundException thrown here reaches the caller.
     */
    fun openWithBrowser(context: Context, storeLink: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)))
    }
}
