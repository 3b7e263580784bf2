// Stand-in for the Airship SDK (not served): a push action. run() checks the arguments, then performs.
package com.urbanairship.actions;

public abstract class Action {
    public abstract ActionResult perform(ActionArguments arguments);

    public boolean acceptsArguments(ActionArguments arguments) {
        return true;
    }

    public boolean shouldRunOnMainThread() {
        return false;
    }

    /** Performs the action when it accepts the arguments, else gives an empty result. */
    public final ActionResult run(ActionArguments arguments) {
        return acceptsArguments(arguments) ? perform(arguments) : ActionResult.newEmptyResult();
    }
}
