package state

/** Keeps UI state across screens (app.di5.ServiceDefinition(19)). No caller uses a member of it yet. */
class StateStore
