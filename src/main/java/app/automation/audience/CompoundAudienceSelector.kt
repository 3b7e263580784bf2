package app.automation.audience

/** An audience selector with what to do when it misses; no behaviour given leaves the default. */
data class CompoundAudienceSelector(
    val audienceSelector: AudienceSelector,
    val missBehavior: AudienceMissBehavior?,
)
