/*
 * Returns the captured boolean, boxed, on each invoke. Every kind value leads to the same result,
 * so the kind has no effect on what is returned.
 */
package app.controls;

import kotlin.jvm.functions.Function0;

public final class BooleanValueProvider implements Function0<Object> {
    public final int classId;
    public final boolean $value;

    public BooleanValueProvider(int kind, boolean value) {
        this.classId = kind;
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return Boolean.valueOf(this.$value);
            case 1:
                return Boolean.valueOf(this.$value);
            case 2:
                return Boolean.valueOf(this.$value);
            default:
                return Boolean.valueOf(this.$value);
        }
    }
}
