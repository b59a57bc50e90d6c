/*
 * Builds a Google Translate link that shows the given page translated into toLanguage from
 * fromLanguage, or from "auto" when that is null.
 */
package com.garlano.mynewsfree.utils.managers

import java.net.URLEncoder

object TranslateManager {

    fun createUrl(fromLanguage: String?, url: String, toLanguage: String): String {
        // The page URL is encoded so its own query characters stay inside the u parameter.
        val newUrl = URLEncoder.encode(url, "utf-8")
        val translateUrl = "https://translate.google.com/translate?hl=&sl=%x&tl=%s&u=%url"

        return translateUrl.replace("%x", fromLanguage ?: "auto").replace("%s", toLanguage)
            .replaceFirst("%url", newUrl)
    }
}
