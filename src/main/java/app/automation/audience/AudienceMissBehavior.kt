package app.automation.audience

/** What happens when the audience does not match: [value] is the JSON name. */
enum class AudienceMissBehavior(val value: String) {
    CANCEL("cancel"),
    SKIP("skip"),
    PENALIZE("penalize"),
}
