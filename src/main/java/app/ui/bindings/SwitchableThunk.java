/*
 * Starts or stops tracking for the captured AnalyticsViewModel by launching a coroutine: kind 0
 * launches a StartTrackingLambda, and any other kind a StopTrackingLambda. Both branches use the
 * scope from X_2.h(viewModel) and the view model's dispatcher.
 */
package app.ui.bindings;

import androidx.lifecycle.X_2;

import common.Unit;

import coroutines.CoroutineBuilders;

import functions.Action;

import app.scope.CoroutineScopeHolder;

import app.tracking.events.AnalyticsViewModel;
import tracking.StartTrackingLambda;
import tracking.StopTrackingLambda;

public final class SwitchableThunk implements Action {
    // 0 launches the start coroutine, anything else the stop coroutine
    public final int kind;
    public final AnalyticsViewModel owner;

    public SwitchableThunk(AnalyticsViewModel analyticsViewModel, int kind) {
        this.kind = kind;
        this.owner = analyticsViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    AnalyticsViewModel viewModel = this.owner;
                    // getClass throws NullPointerException if owner is null, before any scope is
                    // looked up or any coroutine launched.
                    viewModel.getClass();
                    CoroutineScopeHolder scope = X_2.h(viewModel);
                    StartTrackingLambda startTracking = new StartTrackingLambda(viewModel, null);
                    CoroutineBuilders.launch(scope, viewModel.dispatcher, null, startTracking, 2);
                    // Returns Unit without keeping the value launch returns, so a caller cannot
                    // wait on the coroutine through this action.
                    return Unit.INSTANCE;
                }
            default:
                {
                    AnalyticsViewModel viewModel = this.owner;
                    viewModel.getClass();
                    CoroutineScopeHolder scope = X_2.h(viewModel);
                    StopTrackingLambda stopTracking = new StopTrackingLambda(viewModel, null);
                    CoroutineBuilders.launch(scope, viewModel.dispatcher, null, stopTracking, 2);
                    return Unit.INSTANCE;
                }
        }
    }
}
