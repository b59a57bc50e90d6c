package com.garlano.mynewsfree.model

class WorldNewsStore( private val repository: Repository) {

    /**
     * Stores the list and returns that same list, so it can sit inside a conversion chain.
     */
    suspend operator fun invoke(list: ArrayList<Any?>): ArrayList<Any?> {
        repository.storeWorldNews(list)
        return list
    }


}
