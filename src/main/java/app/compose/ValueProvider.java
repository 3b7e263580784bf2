package app.compose;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a value from the wrapped state, chosen by id. Every id other than 0 and 1 behaves like
 * 1.
 */
public final class ValueProvider implements Function0 {
    public final int id;
    public final E.E_2 state;

    public ValueProvider(E.E_2 state, int i) {
        this.id = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return this.state.d.b.f();
            case 1:
                E.u_2 item = (E.u_2) Hm.o_2.p1((List) this.state.h().j);
                // Yields 0 when no item comes back, so callers always receive an Integer.
                return item != null ? Integer.valueOf(item.a) : 0;
            default:
                E.u_2 item2 = (E.u_2) Hm.o_2.p1((List) this.state.h().j);
                return item2 != null ? Integer.valueOf(item2.a) : 0;
        }
    }
}
