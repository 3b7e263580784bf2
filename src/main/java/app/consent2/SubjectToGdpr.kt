/*
 * Holds an optional GDPR-applicability value and an optional consent string.
 */
package app.consent2

internal data class SubjectToGdpr(
    val subjectToGdpr: String?,
    val gdprConsentString: String?
)
