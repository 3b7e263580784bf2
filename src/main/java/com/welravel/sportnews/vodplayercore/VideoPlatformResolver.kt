package com.welravel.sportnews.vodplayercore

/** Resolves a video platform's name to its player account, from the configured platforms map. */
class VideoPlatformResolver(private val platforms: Map<String, String>) {
    /** The account of [platform]; a platform the map does not name has none (empty). */
    fun accountId(platform: String): String = platforms[platform].orEmpty()
}
