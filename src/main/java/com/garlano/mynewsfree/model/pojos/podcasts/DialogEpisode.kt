/*
 * Episode summary whose download_state is an Int meant to hold one of the companion's codes.
 */
package com.garlano.mynewsfree.model.pojos.podcasts

class DialogEpisode(
        val podcast_id: Long,
        val name_podcast: String,
        val episode_id: Long,
        val title_episode: String,
        val download_state: Int
) {

    /**
     * The codes for download_state; the constructor accepts any Int, not only 0 to 2.
     */
    companion object {
        const val DOWNLOAD = 0
        const val DOWNLOADING = 1
        const val FINISH_DOWNLOAD = 2
    }
}
