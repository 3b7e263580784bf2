package app.ixreno

/** The analytics consent sent to Adobe with a session start: status is the consents map Adobe's Consent.update takes. */
data class Consent(val status: Map<String, Any>)
