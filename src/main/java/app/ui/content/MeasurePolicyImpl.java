/*
 * Measures a layout by reading widthState, asking measurer for a packed size, and then reading
 * heightState. It returns a result sized from that packed value, paired with a MeasureLambda of
 * kind 12 that shares the same measurer and measurables.
 */
package app.ui.content;

import G0.L_2;

import G0.M_2;

import G0.N_2;

import X.a0_2;

import java.util.List;

import l1.C_2;

import layout.MeasureLambda;

public final class MeasurePolicyImpl implements L_2 {
    public final a0_2 widthState;
    public final C_2 measurer;
    public final l1.s_2 layoutDirectionSource;
    public final a0_2 heightState;

    public MeasurePolicyImpl(a0_2 widthState, C_2 measurer, l1.s_2 layoutDirectionSource, a0_2 heightState) {
        this.widthState = widthState;
        this.measurer = measurer;
        this.layoutDirectionSource = layoutDirectionSource;
        this.heightState = heightState;
    }

    @Override
    public final M_2 h(N_2 measureScope, List measurables, long nodeCoordinator) {
        this.widthState.getValue();
        // For example, a packed size of 0x0000006400000032 gives width 100 and height 50 in the
        // call below.
        long size = this.measurer.h(nodeCoordinator, measureScope.getLayoutDirection(), this.layoutDirectionSource, measurables);
        this.heightState.getValue();
        // The packed result holds the width in the high 32 bits and the height in the low 32 bits.
        return measureScope.V((int) (size >> 32), (int) (size & 0xffffffffL), Hm.z_2.a, new MeasureLambda(12, this.measurer, measurables));
    }
}
