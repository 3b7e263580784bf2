/*
 * Checks the settings and app info that StreamingSession derives from an AuthSession and fixed
 * StreamingParams. The session helper wraps DefaultAuthSession by delegation and overrides only
 * operatorId and userId, so each test chooses the operator code and the user. The operator code
 * picks the Provider. The geo country reads ZZ until it is set, and a signed-out user becomes an
 * empty string. buildAppInfo falls back to the SKY brand when no operator is known.
 */
package videoplayback

import app.auth.AuthSession
import app.auth.DefaultAuthSession
import app.config2.StreamingSession
import app.player.flow.AppBuild
import app.player.flow.Provider
import com.sky.sport.group.streaming.domain.StreamingParams
import org.junit.Assert.assertEquals
import org.junit.Test

/** The streaming session's request settings and app info, as the live player's params are built from them. */
class StreamingSessionTest {
    /**
     * Shared by every test. The GB territory, app id, version, build name, code 1234, server URL
     * and true flag come back in the asserts as territory, appBuild, serverUrl and useHMAC.
     */
    private val params = StreamingParams("GB", "com.example.sport", "9.1", "gbProd", 1234, "https://streams.test", "vault-1", true)

    private fun session(brand: String?, user: String?): StreamingSession {
        val account = object : AuthSession by DefaultAuthSession() {
            override fun operatorId(): String? = brand
            override fun userId(): String? = user
        }
        // Only the account and params are passed; the other four constructor arguments are null.
        return StreamingSession(null, account, null, null, null, params)
    }

    @Test
    fun theVirginBrandCodePicksTheVirginProviderAndOthersSky() {
        val virgin = session("DzbEJIBv", "user-7").getSettings()
        assertEquals(Provider.VIRGIN, virgin.provider)
        assertEquals("user-7", virgin.userId)
        assertEquals("https://streams.test", virgin.serverUrl)
        assertEquals(true, virgin.useHMAC)
        // Any other operator code, or none at all, gives Provider.SKY.
        assertEquals(Provider.SKY, session("SKYUK", "user-7").getSettings().provider)
        assertEquals(Provider.SKY, session(null, null).getSettings().provider)
    }

    @Test
    fun settingsCarryTheGeoCountryOnceKnownAndEmptyUserWhenSignedOut() {
        val session = session(null, null)
        assertEquals("ZZ", session.getSettings().geoCountry)
        // geoCountry is mutable and read again by each getSettings call, so the next settings
        // carry IE.
        session.geoCountry = "IE"
        val settings = session.getSettings()
        assertEquals("IE", settings.geoCountry)
        assertEquals("", settings.userId)
    }

    @Test
    fun appInfoFallsBackToTheSkyBrandAndWritesTheVersionCodeAsText() {
        val info = session(null, null).buildAppInfo()
        assertEquals("SKY", info.brand)
        assertEquals("GB", info.territory)
        // The integer version code 1234 becomes the string "1234" inside AppBuild.
        assertEquals(AppBuild("com.example.sport", "9.1", "gbProd", "1234"), info.appBuild)
        assertEquals("DzbEJIBv", session("DzbEJIBv", null).buildAppInfo().brand)
    }
}
