/*
 * Supplies keywords added to banner ad requests; null means none.
 */
package com.garlano.mynewsfree.utils.managers.firebase.ads.banners

interface AdKeywordsProvider {
    val adKeywords: List<String>?
}
