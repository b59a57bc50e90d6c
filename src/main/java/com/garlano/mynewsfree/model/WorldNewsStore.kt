/*
 * Persists a world news journal list through the repository and hands the same list back.
 */
package com.garlano.mynewsfree.model

import com.garlano.mynewsfree.model.remote.response.APIResponse

class WorldNewsStore( private val repository: Repository) {

    suspend operator fun invoke(list: ArrayList<APIResponse.Journal>): ArrayList<APIResponse.Journal> {
        repository.storeWorldNews(list)
        return list
    }


}
