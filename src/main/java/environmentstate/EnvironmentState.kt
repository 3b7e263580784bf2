package environmentstate

/** The environment picked in the environment switcher (one of the core or branch environments). */
data class EnvironmentState(val environment: String)
