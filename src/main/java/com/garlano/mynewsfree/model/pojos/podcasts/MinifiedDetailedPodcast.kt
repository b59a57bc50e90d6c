/*
 * Pairs a podcast id with its name and implements java.io.Serializable.
 */
package com.garlano.mynewsfree.model.pojos.podcasts

import java.io.Serializable

data class MinifiedDetailedPodcast(val id: Long,
                                   val name: String) : Serializable
