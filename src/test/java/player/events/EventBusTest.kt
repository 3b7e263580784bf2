/*
 * Builds one bus with two subscribers keyed by event class, posts the same loading event before
 * and after enabled settings are set, and idles the main looper after each post so any queued
 * delivery has run before the lists are checked.
 */
package player.events

import android.os.Looper
import app.util.BaseEvent
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.config.EventSettings

/** The in-process player event bus: delivery by exact event class on the main thread, nothing while disabled. */
@RunWith(RobolectricTestRunner::class)
class EventBusTest {
  @After fun stop() { stopKoin() }

  @Test
  fun deliversToSubscribersOfTheEventClassOnlyWhenEnabled() {
    val bus = EventBus()
    val loading = mutableListOf<BaseEvent>()
    val dropped = mutableListOf<BaseEvent>()
    bus.subscribe(LoadingChangedEvent::class.java) { loading.add(it) }
    bus.subscribe(DroppedFramesEvent::class.java) { dropped.add(it) }

    bus.post(LoadingChangedEvent(null, isLoading = true))
    // Without this idle a queued delivery would not have run yet, and the zero count would pass
    // even if a disabled bus still sent events.
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(0, loading.size)

    bus.settings = EventSettings(enabled = true)
    bus.post(LoadingChangedEvent(null, isLoading = true))
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf<BaseEvent>(LoadingChangedEvent(null, true)), loading)
    assertEquals(0, dropped.size)
    bus.release()
  }
}
