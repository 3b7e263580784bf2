package session

import features.FeatureFlags
import player.events.EventBus
import settings.SettingsProvider
import usecase.MapContentUseCase

/**
 * The signed-in session the root shell hands to its screens, with the settings, event bus, content
 * mapping and feature switches the web content graph builds it from.
 */
class SessionManager(
    val settingsProvider: SettingsProvider,
    val eventBus: EventBus,
    val mapContentUseCase: MapContentUseCase,
    val featureFlags: FeatureFlags,
) : navigator.AppNavigator
