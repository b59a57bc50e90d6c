package com.garlano.mynews;

/**
 * The podcast player screen that the episode list and the player bar open; all of its behaviour
 * is PodcastActivity's.
 */
public class ExtendedPodcastActivity extends PodcastActivity {
}
