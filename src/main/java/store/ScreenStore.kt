package store

/** Keeps the screens flows.ScreenFlowController has loaded. */
class ScreenStore
