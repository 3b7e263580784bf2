package app.surveymodel

import com.sky.sport.config.data.Qualtrics

/**
 * What the survey pipeline knows so far: the survey settings from the app config, the poll count
 * (stepIndex), the survey preference (flag), whether the survey library is set up (otherFlag),
 * the intercept result (thirdFlag) and whether the survey may show now (interceptFlag).
 * Each pipeline stage copies it with one field replaced.
 */
data class SurveyState(
    val surveyInfo: Qualtrics,
    val stepIndex: Int = 0,
    val flag: Boolean = false,
    val otherFlag: Boolean = false,
    val thirdFlag: Boolean = false,
    val interceptFlag: Boolean = false,
)
