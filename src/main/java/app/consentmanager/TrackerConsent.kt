package app.consentmanager

/** One tracker's consent: the tracker, the vendor id whose consent switches it, and its coordinator. */
class TrackerConsent(
    val tracker: Any,
    val vendorId: String,
    val coordinator: ConsentCoordinator,
)
