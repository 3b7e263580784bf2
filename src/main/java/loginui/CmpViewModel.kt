package loginui

import androidx.lifecycle.ViewModel
import app.auth.token.AuthRepository
import app.auth.token.CmpCookieHolder
import com.sky.sport.analytics.data.AnalyticsTrackerContract
import com.sky.sport.interfaces.trackers.Trackers
import kotlinx.serialization.json.Json

/** The consent screen's view model: the consent cookie holder, the token store, the analytics and the consent-switched trackers. */
class CmpViewModel internal constructor(
    val cmpCookieHolder: CmpCookieHolder,
    internal val authRepository: AuthRepository,
    val analytics: AnalyticsTrackerContract,
    val sportsTracker: Trackers,
    val apiConfig: Json,
) : ViewModel()
