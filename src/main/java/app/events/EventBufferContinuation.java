/*
 * Continuation that only hands its given continuation to mk.c_2.
 */
package app.events;

public final class EventBufferContinuation extends mk.c_2 {
    public EventBufferContinuation(lk.d_2 continuation) {
        super(continuation);
    }
}
