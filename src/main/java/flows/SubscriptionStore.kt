package flows

/** The subscriptions the root shell hands to its screens. */
class SubscriptionStore
