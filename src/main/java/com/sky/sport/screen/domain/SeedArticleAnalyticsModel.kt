package com.sky.sport.screen.domain

import analytics.Analytics

/**
 * The analytics of the tile that opened an article, set on tap and read by the article screen.
 * [EMPTY] is what the DI graph hands out before any tile has set it.
 */
class SeedArticleAnalyticsModel(var analytics: Analytics? = null) {
    companion object {
        @JvmField
        val EMPTY = SeedArticleAnalyticsModel()
    }
}
