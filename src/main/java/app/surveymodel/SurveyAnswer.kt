package app.surveymodel

/** Whether the survey keyed by [key] may be shown now. */
data class SurveyAnswer(val key: String, val value: Boolean)
