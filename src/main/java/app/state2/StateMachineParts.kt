package app.state2

/** Hears a state machine's events (StateMachine.eventSink). */
interface EventListener

/** Controls the playback a state machine follows (StateMachine.controller; hasController asks for one). */
interface StateHandler

/** Times a state machine's states (StateMachine.timer). */
interface StateTimer

/** Where a state machine's events come from (StateMachine.listener). */
interface EventSource
