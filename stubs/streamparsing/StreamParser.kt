// Stand-in: scrambled library class named by app/parsing/ConfigParser.kt; keeps the state given.
package streamparsing

import java.io.InputStream

interface StreamParser {
    fun parse(inputStream: InputStream): Any?
}
