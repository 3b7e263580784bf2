/*
 * Turns each value from a stage's source into a new SurveyState for the downstream collector,
 * copying the held state and replacing the one field chosen by kind. Kinds 2 and up require a
 * Boolean and kind 0 a SurveyAnswer, or the cast throws. Kind 1 accepts any Number and truncates
 * it, so 2.7 becomes step 2.
 */
package app.survey

import app.surveymodel.SurveyAnswer
import app.surveymodel.SurveyState
import kotlinx.coroutines.flow.FlowCollector

class SurveyStateEmitter(
    private val downstream: FlowCollector<Any?>,
    private val state: SurveyState,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val answer = value as SurveyAnswer
                val element = answer.value
                downstream.emit(state.copy(interceptFlag = element))
            }
            1 -> {
                val stepIndex = (value as Number).toInt()
                downstream.emit(state.copy(stepIndex = stepIndex))
            }
            2 -> {
                val flag = value as Boolean
                downstream.emit(state.copy(flag = flag))
            }
            3 -> {
                val flag = value as Boolean
                downstream.emit(state.copy(otherFlag = flag))
            }
            else -> {
                val flag = value as Boolean
                downstream.emit(state.copy(thirdFlag = flag))
            }
        }
    }
}
