package events

/** Reports the web screens' events (web.WebRequestFactory is built with one). */
interface EventReporter
