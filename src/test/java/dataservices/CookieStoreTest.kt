/*
 * Checks PersistentCookieStore persistence. Cookies added through one store instance are read back
 * by a fresh instance over the same files. Cookies in an old-format .cookie.ser file are merged
 * with the existing ones, and the old file is deleted. SerializableCookie keeps a cookie's
 * creation time through Java serialization, so expiry is still judged from that time.
 */
package dataservices

import de.ixravan.util.android.PersistentCookieStore
import de.ixravan.util.android.SerializableCookie
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.HttpCookie
import java.net.URI
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CookieStoreTest {
    /**
     * JUnit creates a new instance per test, so each test gets its own temporary directory and no
     * files are shared between tests.
     */
    private val dir: File = Files.createTempDirectory("cookies").toFile()

    /**
     * Every cookie gets a one-hour maxAge, so it stays unexpired unless a test backdates it.
     */
    private fun cookie(name: String) = HttpCookie(name, "v-$name").apply {
        domain = "example.com"; path = "/"; maxAge = 3600
    }

    @Test fun cookiesSurviveANewStore() {
        val uri = URI("http://example.com/")
        PersistentCookieStore(File(dir, "new"), File(dir, "old"), "example.com").add(uri, cookie("session"))

        // A second store over the same two directories must load what the first store wrote.
        val reread = PersistentCookieStore(File(dir, "new"), File(dir, "old"), "example.com").cookies
        assertEquals(listOf("session"), reread.map { it.name })
        // The maxAge read back is the remaining lifetime: set to 3600, it may lose a few seconds
        // while the test runs, hence the range 3590..3600.
        assertTrue(reread[0].maxAge in 3590..3600)
    }

    @Test fun oldFileIsMigratedWithItsExpiry() {
        val old = File(dir, "old").apply { mkdirs() }
        // The store first writes "session" to the new location; the old-format file is then
        // written by hand with two SerializableCookie objects.
        PersistentCookieStore(File(dir, "new"), old, "example.com").add(URI("http://example.com/"), cookie("session"))
        // .cookie.ser inside the old directory is the file the store migrates from.
        ObjectOutputStream(FileOutputStream(File(old, ".cookie.ser"))).use { out ->
            out.writeObject(SerializableCookie(URI("example.com"), cookie("a")))
            out.writeObject(SerializableCookie(URI("example.com"), cookie("b")))
        }

        // Opening the store here is what performs the migration.
        val store = PersistentCookieStore(File(dir, "new"), old, "example.com")

        // The cookies saved before the migration stay beside the migrated ones.
        assertEquals(setOf("session", "a", "b"), store.cookies.map { it.name }.toSet())
        // Migrated cookies arrive with their expiry intact rather than already expired.
        assertFalse(store.cookies.any { it.hasExpired() })
        assertFalse(File(old, ".cookie.ser").exists())
    }

    @Test fun aCookiePastItsExpiryStaysExpired() {
        val gone = cookie("gone").apply { maxAge = 1 }
        // cookieCreationDates is keyed by cookie; backdating it 10 seconds with a 1-second maxAge
        // means, for example, created at now-10s and expired at now-9s.
        SerializableCookie.cookieCreationDates[gone] = System.currentTimeMillis() - 10_000
        val bytes = ByteArrayOutputStream().also { bytes ->
            ObjectOutputStream(bytes).use { it.writeObject(SerializableCookie(URI("http://example.com/"), gone)) }
        }.toByteArray()

        // After the round trip, hasExpired must still be true, so the creation time travels with
        // the serialized form instead of being reset at read time.
        val back = ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() as SerializableCookie }

        assertTrue(back.cookie.hasExpired())
    }
}
