/*
 * Checked exception with a message and cause; retryable is always true for instances built here.
 */
package app.push;

public final class PushException extends Exception {
    public final boolean retryable;

    public PushException(Exception cause, String message) {
        super(message, cause);
        this.retryable = true;
    }
}
