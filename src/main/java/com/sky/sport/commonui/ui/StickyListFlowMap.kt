package com.sky.sport.commonui.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream count to whether it is above zero.
class StickyListFlowMap(
    private val upstream: Flow<Number>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Zero and negative counts emit false; toInt truncates, so 0.7 also emits false.
        upstream.collect { value ->
            collector.emit((value.toInt() > 0))
        }
    }
}
