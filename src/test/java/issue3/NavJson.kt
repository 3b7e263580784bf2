package issue3

import app.navigation4.AppLink
import app.navigation4.BottomNavItem
import app.navigation4.Browser
import app.navigation4.ChipGroupNav
import app.navigation4.Content
import app.navigation4.DeepLinkSpec
import app.navigation4.EventListScreen
import app.navigation4.InternalWebLink
import app.navigation4.Menu
import app.navigation4.ScreenLink
import app.navigation4.SegmentedNotifications
import app.navigation4.SystemNavigationItem
import app.navigation4.TimelineScreen
import app.navigation4.TopNav
import app.navigation4.WebLink
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.contextual
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import sport.common.domain.Color2
import sport.common.domain.SolidBackgroundColor

/**
 * The app's Json for navigation documents: the settings of ConfigLambda mode 9 over a module that
 * registers the navigation kinds under their base types, as the app's serializers module does.
 */
val navJson: Json = Json {
    val module = SerializersModule {
        polymorphic(Color2::class) { subclass(SolidBackgroundColor::class) }
        contextual(Color2::class, Color2.serializer())
        polymorphic(Content::class) {
            subclass(BottomNavItem::class)
            subclass(TopNav::class)
            subclass(ChipGroupNav::class)
            subclass(Menu::class)
            subclass(ScreenLink::class)
            subclass(InternalWebLink::class)
            subclass(Browser::class)
            subclass(WebLink::class)
            subclass(EventListScreen::class)
            subclass(TimelineScreen::class)
            subclass(app.navigation4.SystemLink::class)
        }
        polymorphic(DeepLinkSpec::class) {
            subclass(AppLink::class)
            subclass(SystemNavigationItem::class)
            subclass(SegmentedNotifications::class)
            subclass(app.navigation4.DeepLinkLink::class)
            subclass(app.navigation4.Browser2::class)
        }
    }
    // ConfigLambda mode 9 (left out of the build) sets these three.
    serializersModule = module
    ignoreUnknownKeys = true
    encodeDefaults = true
}
