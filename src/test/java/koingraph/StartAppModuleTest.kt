/*
 * Builds an isolated Koin application from four modules and decodes a timeline through the Json it
 * binds. A known type discriminator yields a TextItem, and an unregistered one falls back to an
 * UnknownItem that keeps the type name.
 */
package koingraph

import app.di.modules2.LineupsModule
import app.di4.DeepLinkKoinModule
import app.di5.ModuleBuilder
import app.di6.KoinModules
import app.timeline.TextItem
import app.timeline.TimelineContent
import app.timeline.UnknownItem
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication

/** The start's app module (ConfigLambda(6)) gives the start's Json the serializers it merges. */
class StartAppModuleTest {
    @Test fun theStartsJsonDecodesATimelineWithAnUnknownItemTypeThroughTheAppModule() {
        val koin = koinApplication {
            modules(ModuleBuilder.appModule, LineupsModule.module, DeepLinkKoinModule, KoinModules.coreModule)
        }.koin
        val content = koin.get<Json>().decodeFromString(TimelineContent.serializer(), """{"items":[
            {"type":"timeline-event-item","uniqueId":"u1","headline":"Goal!","contentDescription":"Goal by Saka"},
            {"type":"quiz"}]}""")
        // The TextItem's second argument is null because the JSON item gives no value for it.
        assertEquals(listOf(TextItem("u1", null, "Goal!", "Goal by Saka"), UnknownItem("quiz")), content.items)
    }
}
