package player.events

import app.util.BaseEvent

/** Posts player events to the handlers subscribed to each event class. */
interface EventSubscriptionManager {
  fun subscribe(eventType: Class<*>, subscription: Function1<BaseEvent, Unit>)

  fun post(event: BaseEvent)

  fun release()
}
