package app.preferences.model

/** The sign-in prompt's picks: a title and the items shown under it. */
data class PromptState(val title: String?, val items: List<SectionItem>)
