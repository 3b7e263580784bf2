package tracking

import analytics.Analytics
import preferences.UserPreferences

/** Tracks the player's events with the [analytics] model, the user's [preferences] and the shared [trackingState] (app.di7.DefinitionFactory(17)). */
class EventTracker(
    val analytics: Analytics,
    val preferences: UserPreferences,
    val trackingState: TrackingState,
)
