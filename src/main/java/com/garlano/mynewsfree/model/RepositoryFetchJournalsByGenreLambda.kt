/*
 * Stores the journals by country and genre, then returns the same list instance, so it can serve
 * as a pass-through lambda.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.remote.response.APIResponse

fun Repository.fetchJournalsByGenreLambda(
    list: ArrayList<APIResponse.Journal>,
    countryId: Long?,
    genreId: Long?
): ArrayList<APIResponse.Journal> {
    storeJournalsByGenre(list, countryId, genreId)
    return list
}
