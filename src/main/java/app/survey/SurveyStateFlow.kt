package app.survey

import app.surveymodel.SurveyState
import com.sky.sport.config.data.Qualtrics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Starts a fresh [SurveyState] for each survey setting [source] emits. */
class SurveyStateFlow(
    private val source: Flow<Any?>,
    @Suppress("unused") private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { collector.emit(SurveyState(it as Qualtrics)) }
    }
}
