/*
 * Draws a carousel block as a composable lambda whose body is picked by kind. Kind 0 builds a
 * decorated modifier with the theme background, hands measurePolicy, localMap and the materialized
 * modifier to X.q_2.X, then emits CarouselViews.header and CarouselViews.pager from the shared
 * constructor values. Any other kind wraps a new kind-0 instance, made from the same eight values,
 * in RatioLayout.box with 1.5f. In both branches, when the low two bits of changed equal 2 and
 * composer.z() returns true, only composer.M() runs.
 */
package app.compose.flow

import X.W0_2
import X.a0_2
import carousel.CarouselModel
import carouselui.CarouselViews
import h0.q_2
import j0.p_2
import layouts.RatioLayout
import modifiers.ModifierExtensions
import q0.O_2
import theme.AppTheme
import themelocal.ThemeLocals

class ComposableContentLambda(
    private val source: CarouselModel,
    private val content: E.E_2,
    private val count: Int,
    private val indexState: W0_2<*>,
    private val holder: q_2,
    private val value: a0_2,
    private val modifier: p_2,
    private val title: W0_2<*>,
    private val kind: Int,
) : (X.p_2, Int) -> Unit {
    override fun invoke(composer: X.p_2, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    // The background colour comes from the value read through
                    // ThemeLocals.localTheme, which must be an AppTheme or the cast throws
                    // ClassCastException.
                    val columnModifier = ModifierExtensions.decorate(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.e(
                                androidx.compose.foundation.layout.d_2.d(j0.m.a, 1f),
                                110
                            ),
                            (composer.k(ThemeLocals.localTheme) as AppTheme)
                                .colors.backgroundColor,
                            O_2.a
                        )
                    )
                    val measurePolicy = D.B_2.a(D.n_2.c, j0.b_2.Y, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = Ho.e_2.J(composer, columnModifier)
                    val nodeFactory = I0.k_2.b
                    composer.W()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.f0()
                    }
                    X.q_2.X(I0.k_2.g, composer, measurePolicy)
                    X.q_2.X(I0.k_2.f, composer, localMap)
                    val setKeyHash = I0.k_2.j
                    // The key hash is written when composer.O is true or composer.I() differs from
                    // compositeKeyHash, and skipped when neither holds.
                    if (composer.O || composer.I() != compositeKeyHash) {
                        u.u_2.p(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    X.q_2.X(I0.k_2.d, composer, materialized)

                    // indexState must hold a Number and title a String; the header gets index +
                    // count, so index 2 with count 3 passes 5, while the pager gets count alone.
                    val index = (indexState.value as Number).toInt()
                    val titleText = title.value as String
                    CarouselViews.header(
                        source,
                        content,
                        index + count,
                        titleText,
                        composer,
                        0
                    )

                    CarouselViews.pager(
                        content,
                        holder,
                        source,
                        count,
                        value,
                        modifier,
                        composer,
                        221232
                    )
                    // Called only after header and pager, so both are emitted between composer.W()
                    // and this call.
                    composer.q(true)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    // This branch builds a new kind-0 instance each time it runs.
                    RatioLayout.box(
                        1.5f,
                        f0.c_2.c(
                            1998120829,
                            ComposableContentLambda(source, content, count, indexState, holder, value, modifier, title, 0),
                            composer
                        ),
                        composer,
                        54
                    )
                }
            }
        }
    }
}
