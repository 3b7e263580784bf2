package app.screen4

/** A setup-preferences / onboarding screen that [SealedPayload]'s serializer decodes by its type. */
interface ScreenPayload

/** The page the preferences flow shows: one of the decoded screens (PreferencesViewModel2.currentPage). */
typealias ScreenPage = ScreenPayload
