/*
 * Wraps the Adobe Experience Platform Mobile SDK for the app's tracker. enable() sets the
 * application, configures MobileCore with the app ID, opts in and registers an extension set
 * chosen by isDebug, while disable() opts out and resets identities. Nearly every track method
 * follows one path: the map becomes the XDM schema of an ExperienceEvent, is logged under a
 * method-specific label and is sent through Edge, so these methods differ only in that label.
 * trackStateExperimentTag and trackStatePageView instead pass the map to MobileCore.trackState
 * under a state name.
 */
package com.sky.sport.analyticsui.presentation

import android.app.Application
import android.content.Context

import com.adobe.marketing.mobile.Analytics
import com.adobe.marketing.mobile.Assurance
import com.adobe.marketing.mobile.Audience
import com.adobe.marketing.mobile.Edge
import com.adobe.marketing.mobile.ExperienceEvent
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.Lifecycle
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.adobe.marketing.mobile.Signal
import com.adobe.marketing.mobile.UserProfile
import com.adobe.marketing.mobile.edge.identity.Identity
import com.sky.sports.logging.data.Log

/**
 * applicationContext must be an Application because enable() casts it. isDebug picks the extension
 * set and the log level, and apiKey is the app ID given to configureWithAppID.
 */
class AdobeAnalyticsImpl(
    private val applicationContext: Context,
    private val isDebug: Boolean,
    private val apiKey: String
) {

    /**
     * The whole map becomes the XDM schema, and its keys and value types are passed on as given,
     * with no checks here.
     */
    private fun createEvent(analyticsMap: Map<String, Any>): ExperienceEvent = ExperienceEvent.Builder()
        .setXdmSchema(analyticsMap)
        .build()

    /**
     * Both helpers add to the caller's list in place and return it. The debug set is the only one
     * with Assurance, and it leaves out Media, Audience, Analytics, UserProfile and Signal, which
     * only the release set registers.
     */
    private fun enableDebugExts(extensions: MutableList<Class<out Extension>>) =
        extensions.apply {
            add(Assurance.EXTENSION)
            add(Edge.EXTENSION)
            add(Identity.EXTENSION)
            add(Lifecycle.EXTENSION)
        }

    private fun enableReleaseExts(extensions: MutableList<Class<out Extension>>) =
        extensions.apply {
            add(Edge.EXTENSION)
            add(Media.EXTENSION)
            add(Identity.EXTENSION)
            add(Audience.EXTENSION)
            add(Analytics.EXTENSION)
            add(UserProfile.EXTENSION)
            add(Lifecycle.EXTENSION)
            add(Signal.EXTENSION)
        }

    private fun sendEvent(experienceEvent: ExperienceEvent) {
        // A null callback means any Edge response to the event is not handled here.
        Edge.sendEvent(experienceEvent, null)
    }

    /**
     * Opts out and clears identities. enable() sets the privacy status back to opted in.
     */
    fun disable() {
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_OUT)
        MobileCore.resetIdentities()
    }

    fun enable() {
        // Throws ClassCastException if the context is not an Application, before any configuration
        // takes place.
        MobileCore.setApplication(applicationContext as Application)
        MobileCore.configureWithAppID(apiKey)
        // Opting in here is what reverses the OPT_OUT that disable() sets.
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_IN)
        // A new list on each call, filled by exactly one of the two helpers depending on isDebug.
        val extensions = arrayListOf<Class<out Extension>>()

        if (isDebug) {
            // The debug log level is set only when isDebug is true, and release builds keep the
            // SDK's own level.
            MobileCore.setLogLevel(LoggingMode.DEBUG)
            enableDebugExts(extensions)
        } else {
            enableReleaseExts(extensions)
        }

        // All extensions are registered in one call as a single list, and the callback only logs
        // that the SDK is initialized.
        MobileCore.registerExtensions(extensions) {
            Log.d("AEP Mobile SDK is initialized")
        }
    }

    /**
     * The tracker's generic entry for link and impression events: the map is sent as the XDM
     * payload like every call below.
     */
    fun trackAction(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackAction -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackErrorPageAnalytics(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackErrorPageAnalytics -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackColourScheme(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackColourSchema -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackContentList(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackContentList -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackDeepLink(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackDeepLink -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackErrorMessage(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackErrorMessage -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackFollowablesSaved(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackFollowablesSaved -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackInAppMessageClick(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackInAppMessageClick -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackInAppMessageView(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackInAppMessageView -> ${event.xdmSchema}")
        sendEvent(event)
    }

    /**
     * debugString replaces the fixed label in the log line. The event is built and sent the same
     * way as in the other track methods, and track() routes its event name here.
     */
    fun trackListItemViewed(analyticsMap: Map<String, Any>, debugString: String) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics $debugString -> ${event.xdmSchema}")
        sendEvent(event)
    }

    /** An event sent under its name, which only labels the log line. */
    fun track(eventName: String, analyticsMap: Map<String, Any>) = trackListItemViewed(analyticsMap, eventName)

    fun trackNotifications(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackNotifications -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackOnboardingSkipButtonClicked(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics trackOnboardingSkipButtonClicked -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackPageView(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackPageView -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackPreferencesRailEntityButtonClicked(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackPreferencesRailEntityButtonClicked -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackRecommendedArticlesButtonClicked(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackRecommendedArticlesButtonClicked -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackRecommendedArticlesButtonViewed(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackRecommendedArticlesButtonViewed -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackRecommendedCarouselArticleClicked(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackRecommendedCarouselArticleClicked -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackRecommendedCarouselClosed(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackRecommendedCarouselClosed -> ${event.xdmSchema}")
        sendEvent(event)
    }

    fun trackSportsChipButtonClicked(analyticsMap: Map<String, Any>) {
        val event = createEvent(analyticsMap)
        Log.d("Adobe Analytics TrackSportsChipButtonClicked -> ${event.xdmSchema}")
        sendEvent(event)
    }

    @Suppress("UNCHECKED_CAST")
    fun trackStateExperimentTag(experimentTag: String, analyticsMap: Map<String, Any>) {
        Log.d("Adobe Analytics trackStateExperimentTag $experimentTag -> $analyticsMap")
        // Goes through MobileCore.trackState rather than Edge, with the tag as the state name. The
        // unchecked cast only retypes the map and does not convert its values to strings.
        MobileCore.trackState(experimentTag, analyticsMap as MutableMap<String, String>)
    }

    @Suppress("UNCHECKED_CAST")
    fun trackStatePageView(state: String, analyticsMap: Map<String, Any>) {
        Log.d("Adobe Analytics TrackStatePageView $state -> $analyticsMap")
        // Same trackState path as trackStateExperimentTag, with state as the name, and no
        // ExperienceEvent is built.
        MobileCore.trackState(state, analyticsMap as MutableMap<String, String>)
    }
}
