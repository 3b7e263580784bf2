// Stand-in for the Airship SDK (not served): the value an action is run with.
package com.urbanairship.actions;

public final class ActionValue {
    private final Object value;

    public ActionValue(Object value) {
        this.value = value;
    }

    /** The string held, or defaultValue when the value is no string. */
    public String getString(String defaultValue) {
        return value instanceof String ? (String) value : defaultValue;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
