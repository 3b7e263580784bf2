/*
 * Wraps one PushManager reference so it can be passed as a single value.
 */
package app.push;

public final class PushManagerHolder {
    public final PushManager manager;

    public PushManagerHolder(PushManager manager) {
        this.manager = manager;
    }
}
