// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
// Firebase Sessions event.
package sessions

class SessionEvent(@JvmField val sessionId: String)
