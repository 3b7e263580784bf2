package app.settings2

/** The settings screen's values by key; each input gives one new value. */
data class SettingsState(val values: Map<String, Any?> = emptyMap()) {
    fun reduce(input: SettingsInput): SettingsState = copy(values = values + (input.key to input.value))
}

/** One change made on the settings screen: the setting and its new value. */
data class SettingsInput(val key: String, val value: Any?)
