/*
 * Checks that the started graph returns one shared object for each single: the session state
 * holder, whose store is the same TimeProvider the graph hands out, and the core session service.
 */
package koingraph

import app.state4.StateHolder
import com.sky.sport.common.data.TimeProvider
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import session.CoreSessionService

/** The modules the start joins share their singles: the session state and the core session service. */
@RunWith(RobolectricTestRunner::class)
class StartModulesTest {
    @After fun stop() { stopKoin() }

    @Test fun theSessionStateHolderIsSharedAndKeepsTheAppsClock() {
        val koin = GlobalContext.get()
        val holder = koin.get<StateHolder>()
        assertSame(holder, koin.get<StateHolder>())
        // assertSame shows that the holder was given the graph's own clock object.
        assertSame(koin.get<TimeProvider>(), holder.store)
        assertSame(koin.get<CoreSessionService>(), koin.get<CoreSessionService>())
    }
}
