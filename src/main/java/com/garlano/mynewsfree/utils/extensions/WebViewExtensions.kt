package com.garlano.mynewsfree.utils.extensions

import android.webkit.CookieManager
import android.webkit.WebView

private const val TRANSLATE_URL = "https://translate.google.com"

/**
 * Removes every cookie and loads url once they are gone. A null url only removes the cookies.
 */
fun WebView.loadUrlAfterCookieReset(url: String?) {
    CookieManager.getInstance().removeAllCookies {
        url?.let { loadUrl(it) }
    }
}

/**
 * The same as [WebView.loadUrlAfterCookieReset], with the WebView as first argument.
 */
@JvmName("loadUrlAfterCookieResetIn")
fun loadUrlAfterCookieReset(webView: WebView, url: String?) = webView.loadUrlAfterCookieReset(url)

/**
 * Expires the cookies stored for Google Translate (translate.google.com). Other sites keep theirs.
 */
fun WebView.clearTranslateCookies() {
    val cookieManager = CookieManager.getInstance()
    cookieManager.getCookie(TRANSLATE_URL)?.split(";")?.forEach { cookie ->
        val name = cookie.substringBefore("=").trim()
        if (name.isNotEmpty()) {
            cookieManager.setCookie(TRANSLATE_URL, "$name=; Max-Age=0")
        }
    }
}

fun navigateBack(webView: WebView) = webView.goBack()

fun navigateForward(webView: WebView) = webView.goForward()

fun reloadPage(webView: WebView) = webView.reload()
