/*
 * Unit checks for the version string built from the library registry, and for RetryPolicy's value
 * equality and text form.
 */
package library.version

import org.junit.Assert.assertEquals
import org.junit.Test
import retry.RetryPolicy
import java.time.Duration

class VersionStringTest {
    @Test fun userAgentJoinsBuiltInAndRegisteredLibraryVersions() {
        val registry = LibraryVersionRegistry()
        val summary = LibraryVersionSummary(linkedSetOf(LibraryVersion("sports-app", "1.2")), registry)
        // This entry is added after the summary is built and is still printed, so the summary
        // reads the registry when asked. Built-in entries come first, joined by spaces as
        // name/version.
        registry.versions.add(LibraryVersion("player", "9"))
        assertEquals("sports-app/1.2 player/9", summary.getVersionString())
    }

    @Test fun retryPolicyCarriesItsBackOffValues() {
        val policy = RetryPolicy(Duration.ofSeconds(1), Duration.ofSeconds(5))
        assertEquals(RetryPolicy(Duration.ofSeconds(1), Duration.ofSeconds(5)), policy)
        assertEquals("RetryPolicy{maxAttempts=5, initialBackoff=PT1S, maxBackoff=PT5S, backoffMultiplier=1.5}", policy.toString())
    }
}
