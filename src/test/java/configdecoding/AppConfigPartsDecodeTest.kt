/*
 * Decodes single parts of the app config on their own with appJson. The parts are advertising
 * slots, telemetry, notification tags, push keys through two different serializers, survey
 * settings, the environment switcher and image crops. Most tests compare the result with a
 * constructed object, and the advertising test also does an encode and decode round trip.
 */
package configdecoding

import app.autopilot.AutopilotConfigSerializer
import com.sky.sport.config.Advertising
import com.sky.sport.config.AirshipConfig
import com.sky.sport.config.HeaderBiddingSlot
import com.sky.sport.config.OpenTelemetry
import com.sky.sport.config.SegmentedNotifications
import com.sky.sport.config.data.Qualtrics
import com.sky.sport.config.data.SwitchEnvironmentModel
import kotlinx.serialization.MissingFieldException
import org.junit.Assert.assertEquals
import org.junit.Test

class AppConfigPartsDecodeTest {

    @Test
    fun advertisingWithHeaderBiddingSlotsDecodes() {
        val ads = appJson.decodeFromString(Advertising.serializer(), """
            {"headerBiddingAppID":"app-1","headerBiddingSlots":[{"slotUUID":"slot-a","width":320,"height":50}]}
        """)
        // The slot keys slotUUID, width and height fill HeaderBiddingSlot's three constructor
        // values in that order.
        assertEquals(Advertising("app-1", listOf(HeaderBiddingSlot("slot-a", 320, 50))), ads)
        assertEquals(ads, appJson.decodeFromString(Advertising.serializer(), appJson.encodeToString(Advertising.serializer(), ads)))
    }

    @Test
    fun telemetryAndNotificationTagsTakeDefaultsWhenAbsent() {
        // A delta of 0.0 demands the exact double 0.25.
        assertEquals(0.25, appJson.decodeFromString(OpenTelemetry.serializer(), """{"sampleRate":0.25}""").sampleRate, 0.0)
        val tags = appJson.decodeFromString(SegmentedNotifications.serializer(), """{"defaultTags":["news"]}""")
        // Only defaultTags is given, so the first value falls back to false.
        assertEquals(SegmentedNotifications(false, listOf("news")), tags)
    }

    @Test(expected = MissingFieldException::class)
    fun airshipKeysWithoutSecretFail() {
        // AirshipConfig requires appSecret, so appKey and inProduction alone throw
        // MissingFieldException.
        appJson.decodeFromString(AirshipConfig.serializer(), """{"appKey":"k","inProduction":true}""")
    }

    @Test
    fun pushAutopilotConfigDecodes() {
        // AutopilotConfigSerializer is a serializer object passed as it is rather than a class's
        // serializer(), and it takes the same three keys as AirshipConfig.
        val config = appJson.decodeFromString(AutopilotConfigSerializer, """{"appKey":"k","appSecret":"s","inProduction":false}""")
        assertEquals("s", config.appSecret)
    }

    @Test
    fun surveyAndEnvironmentSwitcherDecode() {
        val survey = appJson.decodeFromString(Qualtrics.serializer(),
            """{"projectId":"p","brandId":"b","interceptId":"i","pollIntervalSeconds":30}""")
        assertEquals(Qualtrics("p", "b", "i", 30), survey)
        // core is given but only branches is checked.
        val switcher = appJson.decodeFromString(SwitchEnvironmentModel.serializer(), """{"core":["prod","stage"],"branches":["feature-1"]}""")
        assertEquals(listOf("feature-1"), switcher.branches)
    }

    @Test
    fun imageCropsConfigDecodes() {
        val crops = appJson.decodeFromString(com.sky.sport.config.domain.ImageCropsConfig.serializer(), """{"serverURL":"https://images.example.com"}""")
        assertEquals("https://images.example.com", crops.serverURL)
    }
}
