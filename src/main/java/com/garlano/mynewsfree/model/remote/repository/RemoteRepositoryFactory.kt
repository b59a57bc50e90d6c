/*
 * Function object creating a fresh RemoteRepository from the Application on every invoke call.
 */
package com.garlano.mynewsfree.model.remote.repository

import android.app.Application

internal object RemoteRepositoryFactory : (Application) -> RemoteRepository {
    override fun invoke(application: Application): RemoteRepository {
        return RemoteRepository(application)
    }
}
