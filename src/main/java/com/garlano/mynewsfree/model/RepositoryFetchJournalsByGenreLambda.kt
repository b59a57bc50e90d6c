package com.garlano.mynewsfree.model

fun <T : Any> Repository.fetchJournalsByGenreLambda(
    list: ArrayList<T>,
    countryId: Long?,
    genreId: Long?
): ArrayList<T> {
    // Stores the list for this country and genre, then returns the same list.
    storeJournalsByGenre(list, countryId, genreId)
    return list
}
