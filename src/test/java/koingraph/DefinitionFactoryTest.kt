package koingraph

import app.di7.DefinitionFactory
import licenses.License
import org.json.JSONException
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import webview.WebViewState

/**
 * app.di7.DefinitionFactory's licence reader (kind 5, the licence-list loader's per-licence step)
 * over the app's own res/raw/aboutlibraries.json, and its web view state saver (kind 4).
 */
@RunWith(RobolectricTestRunner::class)
class DefinitionFactoryTest {
    // The app (App) starts Koin for each test.
    @After fun stop() { stopKoin() }

    @Test fun theAppsLicenceListReadsIntoLicencesUnderTheirKeys() {
        val context = RuntimeEnvironment.getApplication()
        val text = context.resources.openRawResource(com.sky.sport.group.R.raw.aboutlibraries).bufferedReader().use { it.readText() }
        val licences = JSONObject(text).getJSONObject("licenses")
        val read = licences.keys().asSequence().map { key -> DefinitionFactory(5).invoke(licences.getJSONObject(key), key) }.toList()
        // The fields the file leaves out (year, spdxId, content) read as empty strings.
        assertEquals(listOf(License("Apache License 2.0", "https://spdx.org/licenses/Apache-2.0.html", "", "", "", "Apache-2.0")), read)
    }

    @Test(expected = JSONException::class)
    fun aLicenceWithoutANameIsRejected() {
        DefinitionFactory(5).invoke(JSONObject("""{"url":"https://example.org/licence"}"""), "MIT")
    }

    @Test fun theWebViewStateSavesItsKeyAndOnlyTheUrlsItHas() {
        val state = WebViewState("match-centre", baseUrl = "https://base.example", signUpUrl = "https://signup.example")
        state.originalUrl.value = "https://original.example"
        val saved = DefinitionFactory(4).invoke(Any(), state) as Map<*, *>
        assertEquals(
            listOf("urlKey" to "match-centre", "baseUrl" to "https://base.example", "signUpUrl" to "https://signup.example", "originalUrl" to "https://original.example"),
            saved.entries.map { it.key to it.value },
        )
    }
}
