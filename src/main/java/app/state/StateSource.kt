package app.state

import kotlinx.coroutines.flow.Flow

/** A source of load states (what a screen repository answers), collected by FlowWrapper mode 1. */
interface StateSource : Flow<Any?>
