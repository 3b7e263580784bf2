/*
 * Declares non-suspending tracking calls for screens, most of them taking a nullable Analytics, so
 * callers need neither a coroutine nor a payload check.
 */
package com.sky.sport.analyticsui.presentation

import analytics.Analytics

interface AnalyticsContract {
    fun sendModalPageViewOnSubItemClick(
        action: String,
        analytics: Analytics?
    )

    fun sendTrackingPageViewOnSubItemClick(
        analyticsPath: String,
        label: String,
        action: String?,
        analytics: Analytics?
    )

    fun sendTrackPreferencesRailEntityButtonClicked(
        action: String,
        analytics: Analytics?,
        clickTracking: String
    )

    fun sendTrackOnboardingSkipButtonClicked(
        analytics: Analytics?,
        clickTracking: String
    )

    fun sendTrackFollowablesSaved(analytics: Analytics?)

    fun sendTrackingPageViewOnNavigate(analytics: Analytics?)

    fun sendTrackingDeepLinkOnNavigate(analytics: Analytics?)

    /**
     * peldaLioAnalytics defaults to null, and because message comes after it, a caller relying on
     * that default must pass message by name.
     */
    fun trackErrorMessageShowToUser(
        peldaLioAnalytics: Analytics? = null,
        message: String
    )

    /**
     * The only call here that takes a non-null payload, paired with a string, while
     * resetSignInSignUpAnalyticsState takes no arguments at all.
     */
    fun updateSignInSignUpCompletedAnalytics(analyticsPair: Pair<String, Analytics>)
    fun resetSignInSignUpAnalyticsState()
}
