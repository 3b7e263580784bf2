/*
 * Contract for types that expose an Analytics instance, which may be null.
 */
package com.sky.sport.common.domain.navigation

import analytics.Analytics

interface AnalyticsDelegate {
    val analytics: Analytics?
}
