// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
package streamsource

import flows.StateStream

interface StreamSource {
    fun stream(): StateStream
}
