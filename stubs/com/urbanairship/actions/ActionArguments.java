// Stand-in for the Airship SDK (not served): what an action is run with.
package com.urbanairship.actions;

public final class ActionArguments {
    private final int situation;
    private final ActionValue value;

    public ActionArguments(int situation, ActionValue value) {
        this.situation = situation;
        this.value = value == null ? new ActionValue(null) : value;
    }

    public int getSituation() { return situation; }

    public ActionValue getValue() { return value; }
}
