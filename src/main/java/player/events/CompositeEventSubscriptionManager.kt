/*
 * Fans each call out to every manager in the list, in list order. release releases each one and
 * then empties the list, so later subscribe and post calls reach no manager until managers are
 * added again.
 */
package player.events

import app.util.BaseEvent

internal class CompositeEventSubscriptionManager : EventSubscriptionManager {
  val subscriptionManagers = mutableListOf<EventSubscriptionManager>()

  public override fun subscribe(eventType: Class<*>, subscription: Function1<BaseEvent, Unit>) {
    subscriptionManagers.forEach { it.subscribe(eventType, subscription) }
  }

  public override fun post(event: BaseEvent) {
    subscriptionManagers.forEach { it.post(event) }
  }

  public override fun release() {
    subscriptionManagers.forEach { it.release() }
    subscriptionManagers.clear()
  }
}
