package app.effects2

import kotlinx.coroutines.flow.Flow

/** A flow whose values come from work running in its own scope; FlowWrapper mode 4 collects it. */
interface ScopedFlowSource : Flow<Any?>
