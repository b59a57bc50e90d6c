/*
 * Passes a device registration body unchanged to the supplied PodcastsAPI and returns its result.
 */
package com.garlano.mynewsfree.model.remote.repository

import com.garlano.mynewsfree.model.remote.PodcastsAPI
import com.garlano.mynewsfree.model.remote.request.APIBody

internal suspend fun RemoteRepository.registerDeviceRequest(api: PodcastsAPI, device: APIBody.RegisterDevice) = api.registerDevice(device)
