/*
 * Checks that the graph started by the application hands out a fresh object on every lookup of the
 * factory-bound types, and a fresh core service inside each view model. Koin must already be
 * running when the test body starts, because nothing in the test starts it.
 */
package koingraph

import app.components.FactoryComponent
import core.CoreService
import feature.FeatureViewModel
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The start's factories (app.di2.AppModule, app.di.modules2): each injection builds its own instance. */
@RunWith(RobolectricTestRunner::class)
class StartFactoriesTest {
    /**
     * Stopping Koin after each test clears the global context, so the next test does not find this
     * graph still registered.
     */
    @After fun stop() { stopKoin() }

    @Test fun eachInjectionBuildsANewInstance() {
        val koin = GlobalContext.get()
        assertNotSame(koin.get<FactoryComponent>(), koin.get<FactoryComponent>())
        val first = koin.get<FeatureViewModel>()
        val second = koin.get<FeatureViewModel>()
        assertNotSame(first, second)
        assertNotSame(first.coreService, second.coreService)
        assertNotSame(koin.get<CoreService>(), koin.get<CoreService>())
    }
}
