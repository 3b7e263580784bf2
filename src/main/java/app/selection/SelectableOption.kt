package app.selection

/** One choice of a selector: what is read out ([label]) and what is stored when picked ([value]). */
data class SelectableOption(val label: String, val value: Any?)
