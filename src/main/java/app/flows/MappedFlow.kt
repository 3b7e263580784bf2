package app.flows

import com.qualtrics.digital.InitializationResult
import com.sky.sport.config.AppConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sport.common.domain.ConfigState

/**
 * Collects [upstream] and hands on what [mode] derives from each value: 2, whether every project
 * of an SDK initialisation result passed; 3, the data of each loaded config state (loading and
 * error states are dropped); 8, the survey settings of each app config that has them.
 */
class MappedFlow(
    private val upstream: Flow<Any?>,
    private val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            when (mode) {
                2 -> {
                    val results = value as Map<*, *>
                    collector.emit(results.isNotEmpty() && results.values.all { (it as InitializationResult).passed() })
                }
                3 -> if (value is ConfigState.Success<*>) collector.emit(value.data)
                8 -> (value as AppConfig).qualtrics?.let { collector.emit(it) }
                else -> collector.emit(value)
            }
        }
    }
}
