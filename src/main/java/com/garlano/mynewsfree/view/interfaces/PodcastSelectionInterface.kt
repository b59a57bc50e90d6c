/*
 * Podcast callbacks with empty default bodies, keyed either by id or by a MinifiedPodcast, so
 * implementers override only the events they use.
 */
package com.garlano.mynewsfree.view.interfaces

import com.garlano.mynewsfree.model.pojos.podcasts.MinifiedPodcast

interface PodcastSelectionInterface {

    fun podcastSelected(podcastId: Long){

    }

    fun podcastSelectedWithMinifiedVersion(podcast: MinifiedPodcast){

    }

    fun podcastSubscribeButtonSelected(podcastId: Long){

    }

    fun podcastShareButtonSelected(podcastId: Long){

    }

}
