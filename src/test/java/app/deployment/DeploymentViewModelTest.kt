/*
 * Builds DeploymentViewModel over a ConfigRepository whose remote service uses a mock HTTP client
 * that records each request and returns a fixed deployments body. An OfferRepository fixes the
 * connectivity. Since the model starts its fetch on construction, settled idles the main looper
 * until the state leaves Loading.
 */
package app.deployment

import android.os.Looper
import app.config.remote.ConfigRepository
import app.config.remote.RemoteConfigService
import com.sky.sport.config.data.SwitchEnvironmentModel
import io.ktor.client.request.HttpRequestData
import dataservices.mockClient
import dataservices.reply
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sport.common.domain.ConfigState

/** The environment picker: the view model fetches the deployments list as soon as it is built. */
@RunWith(RobolectricTestRunner::class)
class DeploymentViewModelTest {
    private val json = Json { ignoreUnknownKeys = true }
    private val seen = mutableListOf<HttpRequestData>()

    @After fun stopApp() = org.koin.core.context.stopKoin()

    private fun repository(online: Boolean) = ConfigRepository(
        RemoteConfigService(
            KtorRequestClient(mockClient { seen += it; reply("""{"core":["prod","stage"],"branches":["feature-a"]}""") }),
            json,
            emptyList(),
        ),
        object : OfferRepository {
            override fun isEnabled() = true
            // Fixed at creation: each repository is either always online or always offline.
            override val isInternetConnected = online
        },
    )

    /**
     * Polls for at most five seconds, idling the main looper and sleeping 10 ms between checks; on
     * timeout it returns whatever state is current, still Loading, so the assertions fail.
     */
    private fun settled(viewModel: DeploymentViewModel): Any? {
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.flow.value == ConfigState.Loading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.flow.value
    }

    @Test fun deploymentsListIsFetchedFromItsUrl() {
        val viewModel = DeploymentViewModel(repository(online = true), "http://127.0.0.1:8080/deployments/")
        val state = settled(viewModel)
        assertEquals(ConfigState.Success(SwitchEnvironmentModel(listOf("prod", "stage"), listOf("feature-a"))), state)
        // The URL is used as given, trailing slash included, in exactly one request.
        assertEquals("http://127.0.0.1:8080/deployments/", seen.single().url.toString())
    }

    @Test fun offlineGivesAnErrorWithoutARequest() {
        val viewModel = DeploymentViewModel(repository(online = false), "http://127.0.0.1:8080/deployments/")
        assertTrue(settled(viewModel) is ConfigState.Error)
        // Offline is detected before any request is built.
        assertTrue(seen.isEmpty())
    }
}
