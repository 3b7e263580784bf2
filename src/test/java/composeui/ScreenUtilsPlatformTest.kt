/*
 * Checks helpers in app.ui.common that rely on the platform or a library: drawable lookup by name,
 * DRM type to media UUID, Kodein binding descriptions, rethrowing a closed-state exception, and
 * handing an uncaught coroutine exception to the thread's handler. The drawable test takes its
 * probe name from the app's R.drawable class. The handler test swaps the current thread's handler
 * and puts it back in a finally block.
 */
package composeui

import androidx.media3.common.C
import app.ui.common.bindingDescription
import app.ui.common.getDrawableId
import app.ui.common.handleUncaughtCoroutineException
import app.ui.common.rethrowClosed
import app.ui.common.toUuid
import app.video.drm.DrmType
import kotlinx.coroutines.CoroutineName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton
import org.kodein.di.provider
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScreenUtilsPlatformTest {
    @After fun stop() { stopKoin() }

    @Test fun drawableIdIsLookedUpByLowerCasedName() {
        val context = RuntimeEnvironment.getApplication()
        // getIdentifier returns 0 when no resource has the name, so the non-zero check proves the
        // probe exists before the helper is tested.
        val expected = context.resources.getIdentifier(NAME, "drawable", context.packageName)
        assertTrue(expected != 0)
        // Passing the upper-cased name shows the helper lowers the case before the lookup; an
        // unknown name gives 0, the same no-match value as getIdentifier.
        assertEquals(expected, getDrawableId(context, NAME.uppercase()))
        assertEquals(0, getDrawableId(context, "no_such_drawable"))
    }

    @Test fun drmTypesMapToMediaUuids() {
        assertEquals(C.WIDEVINE_UUID, DrmType.WIDEVINE.toUuid())
        assertEquals(C.PLAYREADY_UUID, DrmType.PLAYREADY.toUuid())
    }

    @Test fun bindingDescriptionNamesFactoryAndCreatedType() {
        val di = DI {
            bind<String> { singleton { "x" } }
            bind<Int> { provider { 1 } }
        }
        // Flattens each key's list of bindings in the container tree, so both the singleton and
        // the provider get described.
        val descriptions = di.container.tree.bindings.values.flatten().map { bindingDescription(it.binding) }
        assertTrue(descriptions.toString(), "singleton { String }" in descriptions)
        assertTrue(descriptions.toString(), "provider { Int }" in descriptions)
    }

    @Test fun rethrowClosedThrowsACopyCausedByTheOriginal() {
        val original = IllegalStateException("closed")
        val thrown = runCatching { rethrowClosed(original) }.exceptionOrNull()!!
        assertTrue(thrown is IllegalStateException)
        assertNotSame(original, thrown)
        assertSame(original, thrown.cause)
    }

    @Test fun uncaughtCoroutineExceptionReachesTheThreadHandlerWithDiagnosticContext() {
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        val seen = mutableListOf<Throwable>()
        // The handler is replaced on the current thread because the failure is expected to arrive
        // there; finally restores it so later tests see the runner's handler.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> seen += e }
        try {
            val failure = RuntimeException("boom")
            handleUncaughtCoroutineException(CoroutineName("job"), failure)
            assertSame(failure, seen.last())
            // The coroutine name "job" is expected in a suppressed exception attached to the same
            // failure, not in a wrapping exception.
            assertTrue(failure.suppressed.any { it.localizedMessage.orEmpty().contains("job") })
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
    }

    companion object {
        /**
         * Lazy, so the reflection into R$drawable runs inside Robolectric's application when a
         * test first needs it; first() throws if the app declares no drawables.
         */
        private val NAME: String by lazy {
            val context = RuntimeEnvironment.getApplication()
            val drawables = Class.forName(context.packageName + ".R\$drawable").fields
            drawables.first().name
        }
    }
}
