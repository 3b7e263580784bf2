/*
 * Draws a section in one of three ways, chosen by which constructor set kind. Kind 0 emits three
 * nested node groups: an outer group, a padded weighted group that runs the content function on
 * the item, and a horizontally aligned group holding the label and the handler. Kind 1 builds a
 * kind 0 SectionContent from its own fields and passes it, with a shape and the selection colours,
 * to gk.h_2.f. Kind 2 renders SectionModel entries through com.bumptech.glide.c_2.G with a theme
 * and a remembered StableFallbackHandler. Because the fields are untyped, each constructor's
 * mapping must match the casts in invoke.
 */
package app.ui.scaffold

import D.B_2
import D.T_2
import D.n_2
import G0.d0_2
import M3.I_2
import P.G0_2
import P.b1_2
import P.c1_2
import P.x_2
import X.C0_2
import X.p_2
import X.q_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.navigation4.TopNavThemes
import app.sport.entry.SectionEntry
import app.sport.model.SectionModel
import app.sport.ui.SectionData
import app.theme.ThemeGlobal
import app.theme.locals.LocalThemeGlobal
import app.ui.handlers.StableFallbackHandler
import app.ui.text.LabelText
import u.u_2
import y.D0_2

/**
 * The same fields hold different types per kind, and any mismatch surfaces as a ClassCastException
 * when invoke casts them.
 */
internal class SectionContent : (p_2, Int) -> Unit {
    private val kind: Int
    private val model: Any?
    private val style: Any?
    private val label: String
    private val item: Any?
    private val handler: () -> Unit
    private val config: Any?

    constructor(model: SectionModel, style: TopNavThemes?, label: String, item: SectionEntry, handler: () -> Unit, navigator: I_2) {
        // Kind 2 keeps the navigator in config, and style may be null.
        kind = 2
        this.model = model
        this.style = style
        this.label = label
        this.item = item
        this.handler = handler
        config = navigator
    }

    constructor(colors: SelectionHandler, insets: D0_2, content: Function3<SectionData, p_2, Int, Unit>, item: SectionData, handler: () -> Unit, label: String) {
        // Kinds 1 and 0 use the same field mapping: insets go to model, content to style and
        // colors to config. They differ only in parameter order and kind.
        kind = 1
        config = colors
        model = insets
        style = content
        this.item = item
        this.handler = handler
        this.label = label
    }

    constructor(insets: D0_2, content: Function3<SectionData, p_2, Int, Unit>, item: SectionData, handler: () -> Unit, colors: SelectionHandler, label: String) {
        kind = 0
        model = insets
        style = content
        this.item = item
        this.handler = handler
        config = colors
        this.label = label
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: p_2, changed: Int) {
        when (kind) {
            0 -> {
                // All three branches share this skip test. When the low two bits of changed equal
                // 2 and composer.z() is true, only composer.M() runs and nothing is emitted.
                if ((changed and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    composer.T(-483455358)
                    val modifier = j0.m.a
                    val columnPolicy = B_2.a(n_2.c, j0.b_2.Y, composer, 0)
                    composer.T(-1323940314)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val createNode = I0.k_2.b
                    val columnContent = d0_2.i(modifier)
                    composer.W()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.f0()
                    }
                    val setMeasurePolicy = I0.k_2.g
                    q_2.X(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = I0.k_2.f
                    q_2.X(setLocals, composer, columnLocals)
                    val setHash = I0.k_2.j
                    // Each node group repeats this sequence with its own policy, locals and hash.
                    // u_2.p is called when composer.O is set or composer.I() differs from the
                    // group's hash.
                    if (composer.O || composer.I() != columnHash) {
                        u_2.p(columnHash, composer, columnHash, setHash)
                    }
                    // The three G0_2.f calls are matched by three G0_2.g calls: one after the
                    // content, two at the very end.
                    G0_2.f(0, columnContent, C0_2(composer), composer, 2058660585)
                    val insetModifier = gn.e_2.z(modifier, model as D0_2)
                    // The same 8 is used for the content padding and for the aligned group.
                    val padding = 8f
                    val padded = androidx.compose.foundation.layout.b_2.h(insetModifier, padding)
                    // The weight is a constant 1.0, so this check passes. Changing it to zero or
                    // less makes every kind 0 call throw.
                    if (!(1.0F > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // The weight is capped at Float.MAX_VALUE, and true is passed as
                    // LayoutWeightElement's fill flag.
                    val weighted = padded.k(LayoutWeightElement(1.0F.coerceAtMost(Float.MAX_VALUE), true))

                    composer.T(1098475987)
                    val contentPolicy = T_2.d(composer)
                    composer.T(-1323940314)
                    val contentHash = composer.P
                    val contentLocals = composer.m()
                    val contentBox = d0_2.i(weighted)
                    composer.W()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.f0()
                    }
                    q_2.X(setMeasurePolicy, composer, contentPolicy)
                    q_2.X(setLocals, composer, contentLocals)
                    if (composer.O || composer.I() != contentHash) {
                        u_2.p(contentHash, composer, contentHash, setHash)
                    }
                    G0_2.f(0, contentBox, C0_2(composer), composer, 2058660585)
                    (style as Function3<SectionData, p_2, Int, Unit>).invoke(item as SectionData, composer, 0)
                    G0_2.g(composer, false, true, false, false)

                    // The last group is positioned through HorizontalAlignElement with j0.b_2.a0
                    // instead of the weight used above.
                    val aligned = androidx.compose.foundation.layout.b_2.i(HorizontalAlignElement(j0.b_2.a0), padding, 2)
                    composer.T(1098475987)
                    val buttonPolicy = T_2.d(composer)
                    composer.T(-1323940314)
                    val buttonHash = composer.P
                    val buttonLocals = composer.m()
                    val buttonBox = d0_2.i(aligned)
                    composer.W()
                    if (composer.O) {
                        composer.l(createNode)
                    } else {
                        composer.f0()
                    }
                    q_2.X(setMeasurePolicy, composer, buttonPolicy)
                    q_2.X(setLocals, composer, buttonLocals)
                    if (composer.O || composer.I() != buttonHash) {
                        u_2.p(buttonHash, composer, buttonHash, setHash)
                    }
                    G0_2.f(0, buttonBox, C0_2(composer), composer, 2058660585)
                    // The colours come from the actionColor of the SelectionHandler held in
                    // config, and the text is LabelText built from label.
                    val buttonColors = x_2.b((config as SelectionHandler).actionColor, composer, 5)
                    val text = f0.c_2.b(-117545518, LabelText(label, 5), composer)
                    // The stored handler is passed first, so activating this element runs the
                    // callback given to the constructor.
                    A0.d_2.i(handler, null, buttonColors, text, composer, 805306368, 382)
                    G0_2.g(composer, false, true, false, false)
                    G0_2.g(composer, false, true, false, false)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    // The shape is read from composer.k(c1_2.a) cast to b1_2, so it comes from
                    // composition rather than from the constructor.
                    val shape = (composer.k(c1_2.a) as b1_2).b
                    val colors = config as SelectionHandler
                    val background = colors.containerColor
                    val content = style as Function3<SectionData, p_2, Int, Unit>
                    val sectionItem = item as SectionData
                    // The inner kind 0 instance gets the same insets, content, item, handler,
                    // colours and label. This branch only adds the shape, containerColor and
                    // contentColor passed alongside it.
                    val body = SectionContent(model as D0_2, content, sectionItem, handler, colors, label)
                    val bodyContent = f0.c_2.b(-1533753727, body, composer)
                    gk.h_2.f(null, shape, background, colors.contentColor, null, 0.0F, bodyContent, composer, 1572864, 49)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    val model = model as SectionModel
                    // An empty entries list emits nothing for this section.
                    if (!model.entries.isEmpty()) {
                        composer.S(-1692861648)
                        val themes = style as TopNavThemes?
                        val theme = themes?.select((composer.k(LocalThemeGlobal) as ThemeGlobal).isDarkMode)
                        composer.q(false)
                        val entries = model.entries
                        composer.S(-1692851316)
                        val modelChanged = composer.h(model)
                        val navigator = config as I_2
                        val needsUpdate = modelChanged or composer.h(navigator)
                        var fallbackHandler = composer.I()
                        // A new StableFallbackHandler is built and passed to composer.c0 when
                        // composer.h reports the model or navigator as changed, or when
                        // composer.I() returns X.l.a. Otherwise the value from composer.I() is
                        // reused.
                        if (needsUpdate || fallbackHandler == X.l.a) {
                            fallbackHandler = StableFallbackHandler(0, model, navigator)
                            composer.c0(fallbackHandler)
                        }
                        val stableHandler = fallbackHandler as StableFallbackHandler
                        composer.q(false)
                        // item must be a SectionEntry here, which the kind 2 constructor
                        // guarantees.
                        com.bumptech.glide.c_2.G(theme, entries, label, item as SectionEntry, handler, stableHandler, null, composer, 0)
                    }
                }
            }
        }
    }
}
