/*
 * Keeps handlers by exact event class and, when settings are present and enabled, runs them on the
 * main dispatcher. post only launches a coroutine, so handlers run after post returns, and events
 * posted while settings are null or disabled are dropped, not queued. release cancels the scope
 * and forgets every handler.
 */
package player.events

import app.util.BaseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import player.config.EventSettings

class EventBus : EventSubscriptionManager {
  var settings: EventSettings? = null
  private val subscriptions = LinkedHashMap<Class<*>, MutableList<Function1<BaseEvent, Unit>>>()
  private val scope = CoroutineScope(Dispatchers.Main)

  override fun subscribe(eventType: Class<*>, subscription: Function1<BaseEvent, Unit>) {
    val list = subscriptions.get(eventType)
    if (list == null) {
      subscriptions.put(eventType, mutableListOf(subscription))
    } else {
      list.add(subscription)
    }
  }

  public override fun post(event: BaseEvent) {
    val settings = this.settings
    // Lookup uses the event's runtime class, so a handler subscribed to a superclass such as
    // BaseEvent is not called for its subclasses.
    if (settings != null && settings.enabled) {
      scope.launch {
        // hands the event to every handler subscribed to its class
        subscriptions.get(event.javaClass)?.forEach { it(event) }
      }
    }
  }

  public override fun release() {
    scope.cancel()
    subscriptions.clear()
  }
}
