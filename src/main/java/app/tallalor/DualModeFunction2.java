/*
 * Stores the arguments of TileHeaderText (kind 0) or TileRenderer.TextPair (any other kind) and
 * repeats that call when invoked with a Composer and an Integer. target and extra are typed Object
 * and cast per kind: a TileHeaderModel and a Modifier for kind 0, a String and a TextStyle
 * otherwise.
 */
package app.tallalor;

import Gm.Unit;

import R0.TextStyle;

import Um.Function2;

import X.Composer;
import X.q_2;

import app.bravolia.TileHeaderModel;
import app.layout.badge.TileRenderer;

import j0.Modifier;

/** Restart lambda for the tile header text and the styled text pair, selected by {@code kind}. */
public final class DualModeFunction2 implements Function2 {

    public final int kind;
    public final String tag;
    public final Object target;
    public final long timestamp;
    public final Object extra;
    public final int index;

    /**
     * kind is the last constructor argument. index is the changed mask, which is sent through
     * q_2.b0 with bit 0 set.
     */
    public DualModeFunction2(String tag, Object target, long timestamp, Object extra, int index, int kind) {
        this.kind = kind;
        this.tag = tag;
        this.target = target;
        this.timestamp = timestamp;
        this.extra = extra;
        this.index = index;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                TileHeaderComposables.TileHeaderText(this.tag, (TileHeaderModel) this.target, this.timestamp, (Modifier) this.extra, composer, q_2.b0(this.index | 1));
                return Unit.a;
            default:
                Composer composer2 = (Composer) a;
                ((Integer) b).intValue();
                int changedFlags = q_2.b0(this.index | 1);
                TextStyle textStyle = (TextStyle) this.extra;
                TileRenderer.TextPair(this.tag, (String) this.target, this.timestamp, textStyle, composer2, changedFlags);
                return Unit.a;
        }
    }
}
