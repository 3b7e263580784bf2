/*
 * Checks that ConfigParser fills fields marked with Property from a parsed JSON document and
 * leaves an absent optional field alone.
 */
package configdecoding

import app.parsing.ConfigParser
import configannotations.Property
import org.junit.Assert.assertEquals
import org.junit.Test

/** The plist binder merged into app.parsing.ConfigParser: a parsed document bound to annotated fields. */
class PlistBinderTest {
    class Settings {
        @Property(name = "name") @JvmField var name: String = ""
        /**
         * Not required and absent from the input below, so it keeps its initial value of 7.
         */
        @Property(name = "size", required = false) @JvmField var size: Long = 7
    }

    @Test fun anAbsentOptionalAdaptedFieldKeepsItsValue() {
        // parse returns the bound object as a general type, hence the cast to Settings.
        val settings = ConfigParser(Settings::class.java).parse("""{"name":"main"}""".byteInputStream()) as Settings
        assertEquals("main", settings.name)
        assertEquals(7L, settings.size)
    }
}
