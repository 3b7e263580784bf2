package app.calendar

/** Injected into the calendar URL resolvers beside the state; no member of it is called. */
class DateFormatter
