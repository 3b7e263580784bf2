/*
 * Checks that a RetryPolicy built from only its two durations takes the defaults that toString
 * shows (five attempts, multiplier 1.5), and that equals and hashCode follow its values, with a
 * different initial backoff making two policies unequal.
 */
package retry

import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class RetryPolicyTest {
    @Test fun backOffValuesAndEquality() {
        val policy = RetryPolicy(Duration.ofSeconds(1), Duration.ofSeconds(30))
        assertEquals(
            "RetryPolicy{maxAttempts=5, initialBackoff=PT1S, maxBackoff=PT30S, backoffMultiplier=1.5}",
            policy.toString(),
        )
        assertEquals(RetryPolicy(Duration.ofSeconds(1), Duration.ofSeconds(30)), policy)
        assertEquals(RetryPolicy(Duration.ofSeconds(1), Duration.ofSeconds(30)).hashCode(), policy.hashCode())
        assertNotEquals(RetryPolicy(Duration.ofSeconds(2), Duration.ofSeconds(30)), policy)
    }
}
