/*
 * Renders a calendar header block for one position, followed by its row of days, in one of two
 * modes chosen by kind. Kind 0 does the drawing. It builds a column modifier around the theme's
 * header background colour, emits the column node, then reads the title, subtitle and a size from
 * three states. It calls the header component and then the day-row component, in that order. Kind
 * 1 draws nothing itself: it builds a fresh instance with the same fields and kind 0 and hands it,
 * with 1.5f, to a_2.a, so both modes end in the kind-0 body.
 */
package app.compose.flow

import app.calendar.CalendarComponents
import app.ui.theme.AppTheme
import app.ui.theme.LocalAppTheme
import app.url.DateUrlResolver

class ContentLambda(
    private val source:        DateUrlResolver,
    private val owner:         E.E_2,
    private val index:         Int,
    private val sizeState:     X.W0_2<*>,
    private val items:         h0.q_2<*>,
    private val selection:     X.a0_2,
    private val modifier:      j0.p_2,
    private val titleState:    X.W0_2<*>,
    private val subtitleState: X.W0_2<*>,
    private val kind:          Int,
) : (X.p_2, Int) -> Unit {
    override fun invoke(composer: X.p_2, flags: Int) {
        // Any kind other than 0 takes the else branch, which only wraps a kind-0 copy of this
        // lambda.
        if (kind == 0) {
            // The body is replaced by M() only when the low two bits of flags are exactly binary
            // 10 and z() returns true; flag values such as 0 or 3 always run the body.
            if ((flags and 3) == 2 && composer.z()) {
                composer.M()
            } else {
                // The theme is read through the composer from LocalAppTheme, so the background
                // follows whatever AppTheme is current at this point in composition.
                val columnModifier = h.a_2.i(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.e(
                            androidx.compose.foundation.layout.d_2.d(j0.m.a, 1.0f),
                            110
                        ), (composer.k(LocalAppTheme) as AppTheme).colors.headerBackground, q0.O_2.a
                    )
                )
                val measurePolicy = D.B_2.a(D.n_2.c, j0.b_2.Y, composer, 0)
                val key = composer.P
                val localMap = composer.m()
                val materialized = Ho.e_2.J(composer, columnModifier)
                val factory = I0.k_2.b
                // Emit the column node, creating it only while inserting.
                composer.W()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.f0()
                }

                X.q_2.X(I0.k_2.g, composer, measurePolicy)
                X.q_2.X(I0.k_2.f, composer, localMap)
                val setKey = I0.k_2.j
                if (composer.O || composer.I() != key) {
                    u.u_2.p(key, composer, key, setKey)
                }
                X.q_2.X(I0.k_2.d, composer, materialized)
                // These casts are unchecked: a non-String title or subtitle, or a non-Number size,
                // throws here before anything is drawn.
                val title = titleState.value as String
                val subtitle = subtitleState.value as String
                // Any Number is accepted and truncated toward zero, e.g. 3.9f becomes 3.
                val size = (sizeState.value as Number).toInt()
                val offset = index
                // The header gets the size plus this lambda's index, e.g. size 3 at index 2 gives
                // 5; the day row follows it inside the same column.
                CalendarComponents.header(
                    source,
                    owner,
                    title,
                    subtitle,
                    size + offset,
                    composer,
                    0
                )
                CalendarComponents.dayRow(owner, items, source, index, selection, modifier, composer, 221232)
                composer.q(true)
            }
        } else {
            if ((flags and 3) == 2 && composer.z()) {
                composer.M()
            } else {
                // Every field except kind is passed through unchanged, so the wrapped content is
                // exactly the kind-0 branch above.
                a.a_2.a(
                    1.5f,
                    f0.c_2.c(
                        1195870588,
                        ContentLambda(
                            source,
                            owner,
                            index,
                            sizeState,
                            items,
                            selection,
                            modifier,
                            titleState,
                            subtitleState,
                            0
                        ), composer
                    ),
                    composer,
                    54
                )
            }
        }
    }
}
