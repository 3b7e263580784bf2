// Stand-in for the Airship SDK (not served): the outcome of an action, keeping the value it carries.
package com.urbanairship.actions;

public final class ActionResult {
    private final ActionValue value;

    private ActionResult(ActionValue value) {
        this.value = value;
    }

    public static ActionResult newResult(ActionValue value) { return new ActionResult(value); }

    public static ActionResult newEmptyResult() { return new ActionResult(new ActionValue(null)); }

    public ActionValue getValue() { return value; }
}
