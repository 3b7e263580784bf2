package app.telemetry

/**
 * The telemetry service app.di3.FactoryModule hands out, a new one per injection. No file of the
 * app calls a member of it, so it declares none.
 */
class TelemetryService
