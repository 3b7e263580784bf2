/*
 * Function1 taking Analytics that launches one sheet job in the captured scope. When that job
 * completes, it passes the same Analytics to the callback through an ErrorForwarder. Kind 0 runs
 * SheetExpandJob, 1 runs SheetCollapseJob, 2 runs SheetHideJob and any other kind runs
 * SheetDismissJob, each against the captured SheetState.
 */
package app.navigation3;

import kotlin.Unit;
import androidx.compose.material3.SheetState;
import kotlin.jvm.functions.Function1;
import analytics.Analytics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class DispatchInvoker implements Function1 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final Function1 callback;

    public DispatchInvoker(CoroutineScope scope, SheetState sheetState, Function1 function1, int i) {
        this.kind = i;
        this.scope = scope;
        this.sheetState = sheetState;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Analytics analytics = (Analytics) obj;
                SheetExpandJob sheetExpandJob = new SheetExpandJob(this.sheetState);
                // invokeOnCompletion fires whether the job finishes, fails or is cancelled, so the
                // callback runs in each case. The ErrorForwarder kind differs per branch, but all
                // its kinds run the same body.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> sheetExpandJob.run(continuation)).invokeOnCompletion(new ErrorForwarder(this.callback, analytics, 1));
                return Unit.INSTANCE;
            case 1:
                Analytics analytics2 = (Analytics) obj;
                SheetCollapseJob sheetCollapseJob = new SheetCollapseJob(this.sheetState);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> sheetCollapseJob.run(continuation)).invokeOnCompletion(new ErrorForwarder(this.callback, analytics2, 3));
                return Unit.INSTANCE;
            case 2:
                Analytics analytics3 = (Analytics) obj;
                SheetHideJob sheetHideJob = new SheetHideJob(this.sheetState);
                // launch returns at once, so invoke returns Unit before the sheet job has run.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> sheetHideJob.run(continuation)).invokeOnCompletion(new ErrorForwarder(this.callback, analytics3, 0));
                return Unit.INSTANCE;
            default:
                Analytics analytics4 = (Analytics) obj;
                SheetDismissJob sheetDismissJob = new SheetDismissJob(this.sheetState);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> sheetDismissJob.run(continuation)).invokeOnCompletion(new ErrorForwarder(this.callback, analytics4, 2));
                return Unit.INSTANCE;
        }
    }
}
