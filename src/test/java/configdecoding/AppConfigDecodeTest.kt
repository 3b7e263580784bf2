/*
 * Decodes a full AppConfig document with appJson and checks one field from each part. It then
 * checks that encoding and decoding again gives an equal object. The document builder can leave
 * out the airship block, which shows that this block is required.
 */
package configdecoding

import com.sky.sport.config.AppConfig
import com.sky.sport.config.domain.Login
import kotlinx.serialization.MissingFieldException
import navigation.ForceUpgrade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AppConfigDecodeTest {

    @Test
    fun appConfigWithItsPartsDecodesAndEncodesBack() {
        // appJson ignores unknown keys, so the unknownPart entry at the end of the document does
        // not fail decoding.
        val config = appJson.decodeFromString(AppConfig.serializer(), document(airship = true))
        assertEquals(listOf("example.com"), config.allowedWebviewLinkDomains)
        assertEquals("Update needed", (config.navigation as ForceUpgrade).title.text)
        assertEquals(7, config.consentManagement.sourcepoint.accountId)
        assertEquals("https://example.com/revoke", (config.login as Login.Dual).revokeUrl)
        assertEquals("https://example.com/signup", config.signUp?.url)
        assertEquals("k", config.airship.appKey)
        // pageExpirySeconds and advertising are absent from the document yet decode without error
        // as null, so both have null defaults.
        assertNull(config.pageExpirySeconds)
        assertNull(config.advertising)
        // encodeDefaults writes the defaulted fields too, and the round-tripped object must equal
        // the first decode.
        assertEquals(config, appJson.decodeFromString(AppConfig.serializer(), appJson.encodeToString(AppConfig.serializer(), config)))
    }

    /**
     * With airship false the airship entry is left out, and decoding throws MissingFieldException.
     */
    @Test(expected = MissingFieldException::class)
    fun appConfigWithoutPushSettingsFails() {
        appJson.decodeFromString(AppConfig.serializer(), document(airship = false))
    }

    /**
     * The airship entry carries its own trailing comma, so the JSON stays valid whether or not it
     * is present. unknownPart always closes the object without a comma.
     */
    private fun document(airship: Boolean) = """
        {"allowedWebviewLinkDomains":["example.com"],
         "navigation":{"type":"forceUpgrade","title":{"text":"Update needed"},"body":{"text":"Please update"},
                       "actions":[{"type":"actionlink","text":"Update","url":"https://example.com/store"}]},
         "consentManagement":{"sourcepoint":{"accountId":7,"privacyManagerId":"pm","propertyId":9,"siteName":"example.com"}},
         "login":{"type":"dual","loginUrl":"https://example.com/login","redirectUri":"app://done","revokeUrl":"https://example.com/revoke"},
         "signUp":{"url":"https://example.com/signup","redirectUri":"app://done"},
         "openTelemetry":{"sampleRate":0.5},
         "segmentedNotifications":{"defaultTags":["news"]},
         ${if (airship) "\"airship\":{\"appKey\":\"k\",\"appSecret\":\"s\",\"inProduction\":false}," else ""}
         "unknownPart":{}}
    """
}
