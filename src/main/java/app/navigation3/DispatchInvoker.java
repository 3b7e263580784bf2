package app.navigation3;

import Gm.Unit;
import S.f2_2;
import Um.Function1;
import analytics.Analytics;
import mn.E_2;
import rn.c_2;

/**
 * kind selects the sheet job: 0 expand, 1 collapse, 2 hide, anything else dismiss. Each job's
 * completion calls callback with the Analytics argument.
 */
public final class DispatchInvoker implements Function1 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int kind;
    public final c_2 scope;
    public final f2_2 sheetState;
    public final Function1 callback;

    public DispatchInvoker(c_2 scope, f2_2 sheetState, Function1 function1, int i) {
        this.kind = i;
        this.scope = scope;
        this.sheetState = sheetState;
        this.callback = function1;
    }

    @Override // Um.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Analytics analytics = (Analytics) obj;
                SheetExpandJob sheetExpandJob = new SheetExpandJob(this.sheetState, null);
                // The completion handler ignores its throwable, so callback also runs after a
                // failed or cancelled job.
                E_2.A(this.scope, null, null, sheetExpandJob, 3).invokeOnCompletion(new ErrorForwarder(this.callback, analytics, 1));
                return Unit.a;
            case 1:
                Analytics analytics2 = (Analytics) obj;
                SheetCollapseJob sheetCollapseJob = new SheetCollapseJob(this.sheetState, null);
                E_2.A(this.scope, null, null, sheetCollapseJob, 3).invokeOnCompletion(new ErrorForwarder(this.callback, analytics2, 3));
                return Unit.a;
            case 2:
                Analytics analytics3 = (Analytics) obj;
                SheetHideJob sheetHideJob = new SheetHideJob(this.sheetState, null);
                E_2.A(this.scope, null, null, sheetHideJob, 3).invokeOnCompletion(new ErrorForwarder(this.callback, analytics3, 0));
                return Unit.a;
            default:
                Analytics analytics4 = (Analytics) obj;
                SheetDismissJob sheetDismissJob = new SheetDismissJob(this.sheetState, null);
                E_2.A(this.scope, null, null, sheetDismissJob, 3).invokeOnCompletion(new ErrorForwarder(this.callback, analytics4, 2));
                return Unit.a;
        }
    }
}
