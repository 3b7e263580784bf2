package app.home;

import app.snackbar.AuthSession;
import app.snackbar.SnackbarDismissed;
import app.snackbar.SnackbarStateHolder;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DataAccessor implements Function0 {
    public final int kind;
    public final SnackbarStateHolder state;

    public DataAccessor(SnackbarStateHolder snackbarStateHolder, int i) {
        this.kind = i;
        this.state = snackbarStateHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The kinds are the reverse of StateAccessor's. 0 reads the current snackbar event. Any
        // other kind sets SnackbarDismissed and returns Unit.
        switch (this.kind) {
            case 0:
                return (AuthSession) this.state.state.getValue();
            default:
                SnackbarStateHolder snackbarStateHolder = this.state;
                SnackbarDismissed snackbarDismissed = SnackbarDismissed.INSTANCE;
                snackbarStateHolder.state.setValue(snackbarDismissed);
                return Unit.INSTANCE;
        }
    }
}
