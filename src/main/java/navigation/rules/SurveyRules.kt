package navigation.rules

import app.navigation6.AnalyticsTracker
import app.navigation8.isOttLiveStreamRoute
import app.navigation8.isPeldaLioRoute
import app.navigation8.isVideoDestinationRoute
import app.navigation8.isWebRoute

/** Playback routes: a survey never opens over a playing video or live stream. */
fun AnalyticsTracker.blocksSurvey(): Boolean = isVideoDestinationRoute() || isOttLiveStreamRoute()

/** Routes that hold the survey back while the user is busy: the preferences journey and web views. */
fun AnalyticsTracker.suppressesSurvey(): Boolean = isPeldaLioRoute() || isWebRoute()
