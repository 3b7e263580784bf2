package app.util

/** Base of the player events posted on the player's event bus; subscribers match on the event's class. */
abstract class BaseEvent
