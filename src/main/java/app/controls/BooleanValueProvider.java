package app.controls;

import functions.Action;

import values.BooleanValues;

public final class BooleanValueProvider implements Action {
    public final int classId;
    public final boolean $value;

    public BooleanValueProvider(int kind, boolean value) {
        this.classId = kind;
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        // The result never depends on classId; every kind returns the same value for the captured
        // boolean.
        switch (this.classId) {
            case 0:
                return BooleanValues.of(this.$value);
            case 1:
                return BooleanValues.of(this.$value);
            case 2:
                return BooleanValues.of(this.$value);
            default:
                return BooleanValues.of(this.$value);
        }
    }
}
