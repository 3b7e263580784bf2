package app.tallalor;

import Gm.Unit;

import Um.Function2;

import X.Composer;
import X.q_2;

import app.carousel.CarouselComposables;
import app.common.CommonComposables;

import j0.Modifier;

/** Restart lambda for the section title and the carousel row, selected by {@code kind}. */
public final class ConditionalFunction2 implements Function2 {

    public final int kind;
    public final Object target;
    public final Object extra;
    public final boolean flag;
    public final int firstInt;
    public final int secondInt;

    /**
     * Kind 0: firstInt is the changed flags (bit 0 is set before q_2.b0), and secondInt goes to
     * SectionTitle unchanged.
     */
    public ConditionalFunction2(int firstInt, int secondInt, Modifier modifier, String target, boolean flag) {
        this.kind = 0;
        this.target = target;
        this.extra = modifier;
        this.flag = flag;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Kind 1 swaps the roles. firstInt is a plain CarouselRow argument, and secondInt is the
     * changed flags that get bit 0 set.
     */
    public ConditionalFunction2(gn.b_2 items, boolean flag, int firstInt, f0.b_2 content, int secondInt) {
        this.kind = 1;
        this.target = items;
        this.flag = flag;
        this.firstInt = firstInt;
        this.extra = content;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                CommonComposables.SectionTitle((String) this.target, (Modifier) this.extra, this.flag, composer, q_2.b0(this.firstInt | 1), this.secondInt);
                return Unit.a;
            default:
                Composer composer2 = (Composer) a;
                ((Integer) b).getClass();
                CarouselComposables.CarouselRow((gn.b_2) this.target, this.flag, this.firstInt, (f0.b_2) this.extra, composer2, q_2.b0(this.secondInt | 1));
                return Unit.a;
        }
    }
}
