/*
 * Holds the arguments of either SectionTitle (kind 0) or CarouselRow (kind 1) and re-issues that
 * call when invoked with a Composer and an Integer, returning Unit.INSTANCE. The meaning of
 * firstInt and secondInt depends on kind, so the constructor chosen fixes how invoke reads them.
 */
package app.tallalor;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.carousel.CarouselComposablesKt;
import app.common.CommonComposables;

import androidx.compose.ui.Modifier;

/** Restart lambda for the section title and the carousel row, selected by {@code kind}. */
public final class ConditionalFunction2 implements Function2 {

    public final int kind;
    public final Object target;
    public final Object extra;
    public final boolean flag;
    /**
     * Kind 0: the changed mask; kind 1: a plain int argument to CarouselRow.
     */
    public final int firstInt;
    /**
     * Kind 0: the defaults mask, passed on unchanged; kind 1: the changed mask.
     */
    public final int secondInt;

    public ConditionalFunction2(int firstInt, int secondInt, Modifier modifier, String target, boolean flag) {
        this.kind = 0;
        this.target = target;
        this.extra = modifier;
        this.flag = flag;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    public ConditionalFunction2(kotlinx.collections.immutable.ImmutableList items, boolean flag, int firstInt, androidx.compose.runtime.internal.ComposableLambda content, int secondInt) {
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
                CommonComposables.SectionTitle((String) this.target, (Modifier) this.extra, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) a;
                ((Integer) b).getClass();
                // extra was stored as a ComposableLambda but is cast to Function5 here, so the
                // lambda given to the constructor must also implement Function5 or the cast fails.
                CarouselComposablesKt.CarouselRow((kotlinx.collections.immutable.ImmutableList) this.target, this.flag, this.firstInt, (kotlin.jvm.functions.Function5) this.extra, composer2, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
        }
    }
}
