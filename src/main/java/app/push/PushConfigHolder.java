/*
 * Wraps one PushManager reference so it can be passed as a single value.
 */
package app.push;

public final class PushConfigHolder {
    public final PushManager manager;

    public PushConfigHolder(PushManager manager) {
        this.manager = manager;
    }
}
