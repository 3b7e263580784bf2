/*
 * Holds the initial and maximum backoff Durations of a retry policy. equals, hashCode and toString
 * are built from those two durations plus the fixed multiplier 1.5, and toString also reports a
 * fixed maxAttempts of 5.
 */
package retry;

import java.time.Duration;

public final class RetryPolicy extends RetryPolicyBase {
    public final Duration initialBackoff;
    public final Duration maxBackoff;

    public RetryPolicy(Duration initialBackoff, Duration maxBackoff) {
        this.initialBackoff = initialBackoff;
        this.maxBackoff = maxBackoff;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RetryPolicyBase)) {
            return false;
        }
        RetryPolicy other = (RetryPolicy) ((RetryPolicyBase) obj);
        other.getClass();
        return this.initialBackoff.equals(other.initialBackoff) && this.maxBackoff.equals(other.maxBackoff) && Double.doubleToLongBits(1.5d) == Double.doubleToLongBits(1.5d);
    }

    @Override
    public final int hashCode() {
        // Each field's hash is mixed in turn by XOR, then multiplied by 1000003. The double 1.5 is
        // folded to an int by XORing the high and low halves of its bits.
        return ((this.initialBackoff.hashCode() ^ 0xd52e6452) * 1000003 ^ this.maxBackoff.hashCode()) * 1000003 ^ ((int) (Double.doubleToLongBits(1.5d) >>> 32 ^ Double.doubleToLongBits(1.5d)));
    }

    @Override
    public final String toString() {
        return "RetryPolicy{maxAttempts=5, initialBackoff=" + this.initialBackoff + ", maxBackoff=" + this.maxBackoff + ", backoffMultiplier=1.5}";
    }
}
