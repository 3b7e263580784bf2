/*
 * Decodes preference-screen responses through ScreenServiceImpl, backed by a mock HTTP client that
 * replies with a fixed body. One test decodes a full document with one screen of each type,
 * another a BFF error body, and a third a screen type the serializer does not know.
 */
package app.screen4

import app.navigation4.ActionOption
import app.navigation4.ActionType
import app.screen2.ScreenServiceImpl
import dataservices.mockClient
import dataservices.reply
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import outcome.Err
import outcome.Ok
import sport.common.domain.BffError

class PreferenceScreensDecodeTest {
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    /**
     * Each call builds a new service whose mock client replies with the given body.
     */
    private fun service(body: String) =
        ScreenServiceImpl(KtorRequestClient(mockClient { reply(body) }), json, emptyList())

    @Test fun decodesEntityPreferenceScreens() = runBlocking {
        val body = """
            {"options":{"defaultScreen":"setup-preferences:select","postUrl":"https://example.com/save"},
             "screens":[
               {"type":"setup-preferences:error","items":[{"type":"setup-preferences:error:title","text":"Try again","action":"login"}]},
               {"type":"onboarding","content":{"footer":{"items":[]}}},
               {"type":"setup-preferences:home","items":[]},
               {"type":"setup-preferences:login"},
               {"type":"setup-preferences:search"}
             ]}
        """.trimIndent()
        val result = service(body).preferenceSearchScreens("http://127.0.0.1/prefs")
        val screen = (result as Ok).value
        // The string setup-preferences:select decodes to the enum constant
        // PREFERENCE_SCREEN_SELECT.
        assertEquals(PreferenceScreenType.PREFERENCE_SCREEN_SELECT, screen.options.defaultScreen)
        val error = screen.screens[0] as ErrorScreen
        // Item type setup-preferences:error:title maps to ActionType.ErrorTitle, and action login
        // maps to ActionOption.Login.
        assertEquals(ErrorItemData(ActionType.ErrorTitle, "Try again", ActionOption.Login), error.items.single())
        val onboarding = screen.screens[1] as OnBoardingScreen
        // A footer with an empty item list decodes, and the absent header becomes null.
        assertEquals(emptyList<Any>(), onboarding.content.footer.items)
        assertEquals(null, onboarding.content.header)
        // Screens with no items, or an empty item list, equal default-constructed instances.
        assertEquals(listOf(HomeScreen(), LoginScreen(), SearchScreen()), screen.screens.drop(2))
    }

    @Test fun bffErrorBodyBecomesErr() = runBlocking {
        // A body carrying message and userMessage fields comes back as an Err of
        // ServerRequestError rather than a thrown exception.
        val result = service("""{"message":"down","userMessage":"Please retry"}""").preferenceSearchScreens("http://127.0.0.1/prefs")
        assertEquals(BffError.ServerRequestError("down", "Please retry"), (result as Err).error)
    }

    /**
     * An unknown type discriminator is not defaulted: decoding throws a SerializationException,
     * which runCatching captures.
     */
    @Test fun unknownScreenTypeFails() {
        val body = """{"options":{"defaultScreen":"setup-preferences:save","postUrl":"u"},"screens":[{"type":"nope"}]}"""
        val failure = runCatching { runBlocking { service(body).preferenceSearchScreens("http://127.0.0.1/prefs") } }.exceptionOrNull()
        assertTrue(failure is kotlinx.serialization.SerializationException)
    }
}
