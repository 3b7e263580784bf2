package flows;

import app.scope.CoroutineScopeHolder;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * open takes the caller's coroutine scope holder, in which the hot flow it returns is shared;
 * report accepts an error message.
 */
public interface Transport {
    SharedFlow open(CoroutineScopeHolder nvCoroutineScope);
    void report(String errorMessage);
}
