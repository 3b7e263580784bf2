package app.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import app.model.EventCentreContext
import app.navigation6.AnalyticsTracker
import app.navigation7.LoginRedirectIntent
import app.navigation7.WebViewParams
import app.navigation7.WelvaZoContentComponent
import app.navigation4.SoldaVanScreen
import app.ui.bindings.RedirectDomainCheck
import com.sky.sport.config.AppConfig
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.eventcentre.usecase.EventCentreUseCase
import kotlinx.coroutines.flow.emptyFlow
import org.koin.compose.getKoin
import web.WebViewNavigationPolicy

/** The event-centre screen the root nav graph shows at the event-centre route. */
object ErrorButtonType {
    /**
     * Shows the open event centre: its title, then its tab row and the tabs' nav host
     * (WelvaZoContentComponent), with the image server and web-view rules of [appConfig], the app config the
     * event-centre route fetched.
     * [useCase] defaults to the one in Koin; with none, or no event centre open, the screen stays
     * empty. Back goes through [onBack], else through the app's navigator.
     */
    @Composable
    fun Content(modifier: Modifier, useCase: EventCentreUseCase?, onBack: (() -> Unit)?, appConfig: AppConfig?) {
        val koin = getKoin()
        val eventCentre = useCase ?: koin.getOrNull<EventCentreUseCase>()
        val back: () -> Unit = onBack ?: { koin.getOrNull<AnalyticsTracker>()?.setCloseAction {} }
        BackHandler(onBack = back)
        Column(modifier.fillMaxSize().testTag("EventCentreScreen")) {
            val state = eventCentre?.cache ?: return@Column
            Text(state.title, Modifier.padding(16.dp))
            val context = LocalContext.current
            val webViewParams = remember(appConfig) {
                val policy = appConfig?.let { RedirectDomainCheck(it, 0).invoke() as WebViewNavigationPolicy }
                WebViewParams(policy ?: WebViewNavigationPolicy(null, emptyList()), LoginRedirectIntent(context))
            }
            WelvaZoContentComponent(
                events = emptyFlow<Any>(),
                hideTabs = false,
                // The live-streams tab loads its list from the tab's url.
                eventContext = EventCentreContext(eventCentre.topNav()?.items?.firstNotNullOfOrNull { (it.content as? SoldaVanScreen)?.url } ?: state.title, state.analytics),
                useCase = eventCentre,
                // Without an image server in the config, images are loaded from their own URLs.
                imageCropsConfig = appConfig?.imageCropsConfig ?: ImageCropsConfig(""),
                webViewParams = webViewParams,
                contentPadding = PaddingValues(),
                modifier = Modifier,
                onTabDeeplink = {},
                onBack = back,
            )
        }
    }
}
