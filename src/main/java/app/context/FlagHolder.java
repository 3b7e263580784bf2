/*
 * Plain mutable record of two objects and two boolean flags, with no behaviour.
 */
package app.context;

public final class FlagHolder {
    public boolean enabled;
    public Object first;
    public boolean visible;
    public Object second;
}
