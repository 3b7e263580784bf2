package com.sky.sport.common.domain.navigation

import com.sky.sport.analytics.domain.Analytics

interface AnalyticsDelegate {
    /**
     * Nullable, so implementers may supply no analytics.
     */
    val analytics: Analytics?
}
