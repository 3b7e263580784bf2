/*
 * Replays one of two calls with two stored Objects and changed bits. Kind 0 casts them to D_2 and
 * p_2 for z0_2.e, and any other kind casts them to ContentModel and ContentStyle for z_2.e.
 */
package ui.composable;

import F.D_2;

import Tb.z0_2;

import X.q_2;

import androidx.compose.runtime.Composer;

import bn.z_2;

import content.ContentModel;

import j0.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import style.ContentStyle;

public final class ContentLambda implements Function2 {
    public final int changed;
    public final int kind;
    public final Object name;
    public final Object subContent;

    /**
     * changed comes third and kind fourth. new ContentLambda(a, b, 4, 1) stores changed 4 and
     * selects the ContentModel branch.
     */
    public ContentLambda(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.name = obj;
        this.subContent = obj2;
        this.changed = i;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                ((Number) obj2).intValue();
                // Both branches pass changed | 1 through q_2.b0. The casts throw
                // ClassCastException if the stored objects do not match the kind.
                z0_2.e((D_2) this.name, (p_2) this.subContent, composer, q_2.b0(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                z_2.e((ContentModel) this.name, (ContentStyle) this.subContent, composer, q_2.b0(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
