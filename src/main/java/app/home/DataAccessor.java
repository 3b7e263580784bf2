package app.home;

import app.snackbar.SnackbarData;
import app.snackbar.SnackbarDismissed;
import app.snackbar.SnackbarStateHolder;
import functions.Action;
import lang.Unit;

public final class DataAccessor implements Action {
    public final int kind;
    public final SnackbarStateHolder state;

    public DataAccessor(SnackbarStateHolder snackbarStateHolder, int i) {
        this.kind = i;
        this.state = snackbarStateHolder;
    }

    @Override // functions.Action
    public final Object invoke() {
        // The kinds are the reverse of StateAccessor's. 0 reads the current SnackbarData. Any
        // other kind sets SnackbarDismissed and returns Unit.
        switch (this.kind) {
            case 0:
                return (SnackbarData) this.state.state.getValue();
            default:
                SnackbarStateHolder snackbarStateHolder = this.state;
                SnackbarDismissed snackbarDismissed = SnackbarDismissed.INSTANCE;
                snackbarStateHolder.state.setValue(snackbarDismissed);
                return Unit.INSTANCE;
        }
    }
}
