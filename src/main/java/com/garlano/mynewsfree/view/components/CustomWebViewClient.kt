/*
 * Keeps a DetailedJournalViewModel in step with WebView loads. It sends link clicks through a
 * cookie reset, shows the progress bar while a page loads, clears the swipe-refresh and
 * translate-button flags, and stores the current address with the translation wrapper stripped. It
 * cancels any page with an SSL error. Every callback except the SSL one then runs updateButtons.
 */
package com.garlano.mynewsfree.view.components

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.garlano.mynewsfree.utils.extensions.clearTranslateCookies
import com.garlano.mynewsfree.utils.extensions.loadUrlAfterCookieReset
import com.garlano.mynewsfree.viewModel.DetailedJournalViewModel

class CustomWebViewClient(
    private val viewModel: DetailedJournalViewModel,
    private val progressBar: ProgressBar,
    private val updateButtons: () -> Unit
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(
        view: WebView?, url: String?
    ): Boolean {
        view?.clearTranslateCookies()
        // Translation links are left to the WebView unless the translate button has just been
        // pressed.
        if(!viewModel.translateButtonActivePressed() && url != null && url.contains("https://translate"))
            return false
        var loading = false
        // The load is taken over only once a current URL exists. Returning true stops the WebView
        // from also loading the url itself.
        if(url != null && view != null && viewModel.currUrl.value != null){
            view.loadUrlAfterCookieReset(url)
            loading = true
        }
        updateButtons.invoke()
        return loading
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        handler?.cancel()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progressBar.visibility = View.VISIBLE
        if(viewModel.swipeRefreshState.value!!){
            viewModel.swipeRefreshFinished()
        }

        changeCurrentUrl(url)

        updateButtons.invoke()
    }

    private fun changeCurrentUrl(url: String?){
        if(url != null){
            var newUrl = url.substringAfter("&u=")
            val r1 = Regex("&depth=.&rurl=translate.google.com").find(newUrl)
            newUrl = if(r1 != null) newUrl.substring(0, r1.range.first) else newUrl
            val r2 = Regex("&xid=").find(newUrl)
            newUrl = if(r2 != null) newUrl.substring(0, r2.range.first) else newUrl
            viewModel.setCurrentUrl(newUrl)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar.visibility = View.INVISIBLE
        if(viewModel.translateButtonActivePressed())
            viewModel.changeTranslateButtonActivePressed(false)

        updateButtons.invoke()
        changeCurrentUrl(url)
    }
}
