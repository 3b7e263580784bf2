package retry;

/** The type RetryPolicy values are compared under: an export retry policy (attempts, back-off). */
public abstract class RetryPolicyBase {
}
