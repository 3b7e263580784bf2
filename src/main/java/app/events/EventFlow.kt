package app.events

import kotlinx.coroutines.flow.Flow

/** A flow of one-off events; FlowWrapper modes 5 and 6 collect it. */
interface EventFlow : Flow<Any?>
