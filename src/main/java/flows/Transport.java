package flows;

import app.scope.CoroutineScopeHolder;

import pn.s0_2;

/**
 * open takes the caller's coroutine scope holder; report accepts an error message.
 */
public interface Transport {
    s0_2 open(CoroutineScopeHolder nvCoroutineScope);
    void report(String errorMessage);
}
