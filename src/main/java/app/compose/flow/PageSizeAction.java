/*
 * Size-change callback that derives an integer from an IntSize and stores it in a shared integer
 * state. Kinds 0 and 2 always overwrite the state. Kind 1 and any other kind write only while the
 * state is still 0, so the first measurement that yields a non-zero value is kept.
 */
package app.compose.flow;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import androidx.compose.ui.unit.IntSize;

public final class PageSizeAction implements Function1 {
    public final int kind;
    public final MutableIntState $visibleItems$delegate;

    public PageSizeAction(MutableIntState intState, int i) {
        this.kind = i;
        this.$visibleItems$delegate = intState;
    }

    // Stores half of the value packed into the upper 32 bits of the size.
    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                IntSize it = (IntSize) obj;
                // In IntSize the upper 32 bits hold the width, so a width of 300 stores 150;
                // integer division drops the remainder, so 301 also stores 150.
                this.$visibleItems$delegate.setIntValue(((int) (IntSizeValues.packedValue(it) >> 32)) / 2);
                return Unit.INSTANCE;
            case 1:
                IntSize it2 = (IntSize) obj;
                MutableIntState intState = this.$visibleItems$delegate;
                // Zero stands for not yet measured; once a non-zero half is stored, later calls
                // leave it alone.
                if (intState.getIntValue() == 0) {
                    intState.setIntValue(((int) (IntSizeValues.packedValue(it2) >> 32)) / 2);
                }
                return Unit.INSTANCE;
            case 2:
                IntSize it3 = (IntSize) obj;
                this.$visibleItems$delegate.setIntValue(((int) (IntSizeValues.packedValue(it3) >> 32)) / 2);
                return Unit.INSTANCE;
            // Any kind above 2 behaves like kind 1.
            default:
                IntSize it4 = (IntSize) obj;
                MutableIntState intState2 = this.$visibleItems$delegate;
                if (intState2.getIntValue() == 0) {
                    intState2.setIntValue(((int) (IntSizeValues.packedValue(it4) >> 32)) / 2);
                }
                return Unit.INSTANCE;
        }
    }
}
