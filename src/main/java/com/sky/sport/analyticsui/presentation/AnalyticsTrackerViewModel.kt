/*
 * Turns UI analytics calls into tracker calls. Each override either updates the sign-in/sign-up
 * state flow, or launches a coroutine in viewModelScope on the injected dispatcher and hands an
 * Analytics payload to AnalyticsTrackerContract. Action strings are mapped to a click id and an
 * event type by the two lookup methods. A missing payload is either skipped or replaced by one
 * built through createCustomAnalyticsInfo, depending on the method.
 */
package com.sky.sport.analyticsui.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sky.sport.analytics.data.AnalyticsTrackerContract
import analytics.Analytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class AnalyticsTrackerViewModel(
    val analyticsTracker: AnalyticsTrackerContract,
    private val coroutineDispatcher: CoroutineDispatcher,
) : ViewModel(), AnalyticsContract {

    /**
     * Holds the latest sign-in or sign-up completion as a string paired with its Analytics. The
     * pair null to null means nothing is pending; the flow starts in that state and returns to it
     * on reset.
     */
    private val signInSignUpAnalytics = MutableStateFlow<Pair<String?, Analytics?>>(null to null)
    /**
     * This is the same MutableStateFlow instance, not a read-only view, so readers and writers
     * through either name share one value.
     */
    val signInSignUpAnalyticsState: MutableStateFlow<Pair<String?, Analytics?>> = signInSignUpAnalytics

    /**
     * Maps an action to a click id. Any unlisted action, null included, falls to the content list
     * impression id. Matching is case sensitive, so "login" does not match "Login".
     */
    fun clickIdForAction(action: String?): String {
        return when(action) {
            "Click" -> "Mobile SDK Interaction"
            "Login" -> "Sign In Started"
            "SignUp" -> "Sign Up Started"
            "EntitlementModalViewed" -> "Entitlement Prompt Viewed"
            "EntitlementModalDismiss" -> "Entitlement Prompt Dismissed"
            "viewed" -> "Login Prompt Viewed"
            "dismiss" -> "Login Prompt Dismissed"
            "SignInCompleted" -> "Sign In Completed"
            "SignUpCompleted" -> "Sign Up Completed"
            else -> "content list impression"
        }
    }

    /**
     * Uses the same keys as clickIdForAction except "Click", which here falls to the page view
     * default. For "Click" the pair sent is therefore Mobile SDK Interaction with Mobile SDK Page
     * View.
     */
    fun eventTypeForAction(action: String?): String {
        return when(action) {
            "Login" -> "Sign In Started"
            "SignUp" -> "Sign Up Started"
            "EntitlementModalViewed" -> "Entitlement Prompt Viewed"
            "EntitlementModalDismiss" -> "Entitlement Prompt Dismissed"
            "viewed" -> "Login Prompt Viewed"
            "dismiss" -> "Login Prompt Dismissed"
            "SignInCompleted" -> "Sign In Completed"
            "SignUpCompleted" -> "Sign Up Completed"
            else -> "Mobile SDK Page View"
        }
    }

    /**
     * Replaces the whole pair at once; the lambda ignores the previous value.
     */
    override fun updateSignInSignUpCompletedAnalytics(analyticsPair: Pair<String, Analytics>) {
        signInSignUpAnalytics.update { analyticsPair }
    }

    override fun resetSignInSignUpAnalyticsState() {
        signInSignUpAnalytics.update { null to null }
    }

    override fun trackErrorMessageShowToUser(
        peldaLioAnalytics: Analytics?,
        message: String
    ) {
        // With no payload, builds one whose first and sixth positional arguments are the SportApp:
        // prefix and whose other arguments are empty.
        val analytics = peldaLioAnalytics ?: analyticsTracker.createCustomAnalyticsInfo(
            "SportApp:",
            "",
            "",
            "",
            "",
            "SportApp:",
            "",
            ""
        )
        // The tracker call is suspend, so it runs in a coroutine tied to the ViewModel and is
        // cancelled if the ViewModel is cleared first.
        viewModelScope.launch(coroutineDispatcher){
            analyticsTracker.trackErrorMessage(analytics,message)
        }
    }

    override fun sendTrackingPageViewOnNavigate(analytics: Analytics?) {
        // A null payload sends nothing and launches no coroutine.
        analytics?.let {
            viewModelScope.launch(coroutineDispatcher) {
                analyticsTracker.sendTrackingPageViewOnPageLoad(it)
            }
        }
    }

    override fun sendModalPageViewOnSubItemClick(action: String, analytics: Analytics?) {
        // Here the null check runs inside the coroutine, so a coroutine is launched even when
        // nothing gets tracked.
        viewModelScope.launch(coroutineDispatcher) {
            analytics?.let {
                analyticsTracker.trackPageView(it, clickIdForAction(action), eventTypeForAction(action))
            }
        }
    }

    override fun sendTrackingPageViewOnSubItemClick(
        analyticsPath: String,
        label: String,
        action: String?,
        analytics: Analytics?
    ) {
        // Fallback payload example: for path "home" and label "Scores", both hierarchy2 fields
        // become "SportApp:home:Scores" and hierarchy3 becomes "Scores".
        val analyticsInfo = analytics
            ?: analyticsTracker.createCustomAnalyticsInfo(
                hierarchy1 = "",
                hierarchy2Group = "SportApp:$analyticsPath:$label",
                hierarchy2Local = "SportApp:$analyticsPath:$label",
                hierarchy3 = label,
                pageNameGroup = "",
                pageNameLocal = "",
                experimentTag = "",
                linkTracking = "",
            )

        viewModelScope.launch(coroutineDispatcher) {
            // A null action maps to content list impression as the click id and Mobile SDK Page
            // View as the event type.
            analyticsTracker.trackPageView(analyticsInfo, clickIdForAction(action), eventTypeForAction(action))
        }
    }

    override fun sendTrackingDeepLinkOnNavigate(analytics: Analytics?) {
        analytics?.let {
            viewModelScope.launch(coroutineDispatcher) {
                analyticsTracker.trackDeepLink(it)
            }
        }
    }

    override fun sendTrackFollowablesSaved(analytics: Analytics?) {
        viewModelScope.launch(coroutineDispatcher) {
            analytics?.let {
                analyticsTracker.trackFollowablesSaved(it)
            }
        }
    }

    override fun sendTrackOnboardingSkipButtonClicked(
        analytics: Analytics?,
        clickTracking: String
    ) {
        viewModelScope.launch(coroutineDispatcher) {
            analytics?.let {
                // The click id is always the "Click" mapping, Mobile SDK Interaction, whatever the
                // caller passes.
                analyticsTracker.trackOnboardingSkipButtonClicked(it, clickIdForAction("Click"), clickTracking)
            }
        }
    }

    override fun sendTrackPreferencesRailEntityButtonClicked(
        action: String,
        analytics: Analytics?,
        clickTracking: String
    ) {
        viewModelScope.launch(coroutineDispatcher) {
            analytics?.let {
                // Only the click id comes from the action; this call sends no event type.
                analyticsTracker.trackPreferencesRailEntityButtonClicked(
                    it,
                    clickIdForAction(action),
                    clickTracking
                )
            }
        }
    }
}
