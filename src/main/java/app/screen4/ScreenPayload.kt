package app.screen4

/** A setup-preferences / onboarding screen that [SealedPayload]'s serializer decodes by its type. */
interface ScreenPayload
