package app.video.tracking;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FilterPredicate implements Predicate {
    public final int kind;

    public final Function1 predicate;

    public FilterPredicate(int i, Function1 predicate) {
        this.kind = i;
        this.predicate = predicate;
    }

    /**
     * Every kind calls the stored function and unboxes its result. A null result or
     * a non-Boolean result throws.
     */
    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        switch (this.kind) {
            case 0:
                return ((Boolean) this.predicate.invoke(item)).booleanValue();
            default:
                return ((Boolean) this.predicate.invoke(item)).booleanValue();
        }
    }
}
