/*
 * Holds captured values for one of three composable bodies and picks the body from kind on every
 * invoke. Kind 0 places header-row texts, kind 1 turns insets into padding, and any other value
 * draws a live header. The six untyped fields change meaning with kind and are cast on use, so
 * each construction must pass the types that its body expects. EventTables.renderHeaderRow creates
 * kind 0, and the secondary constructor creates kind 2. Each body calls composer.M() instead of
 * drawing when changed and 3 is 2 and composer.z() is true.
 */
package app.bravolia

import R0.L_2
import S.y3_2
import X.a0_2
import X.p_2
import com.sky.sport.common.domain.screen.Decorator
import com.sky.sport.common.domain.screen.TagStyle
import com.sky.sport.common.domain.screen.TagThemeName
import com.sky.sport.common.domain.screen.TagThemes
import com.sky.sport.common.domain.screen.TagType
import fontweight.FontWeights
import gradient.GradientDirection
import gradient.TagGradient
import java.io.Serializable
import l1.C_2
import live.LiveHeaderData
import liveheader.LiveHeaderLambdas
import liveheader.LiveHeadline
import tag.TagBadge
import tagcolor.TagColors
import theme.AppTheme
import theming.LocalAppTheme

// Composable content shared by three layouts; `kind` selects which one is drawn.
class TallaLorSlotLambda(
    anchor: Any?,
    backTarget: Any?,
    tapTarget: Any?,
    copy: Serializable?,
    colors: Any?,
    mapper: Any?,
    kind: Int,
) : (p_2, Int) -> Unit {

    /**
     * Values 0 and 1 select their own bodies; every other value, not only 2, selects the live
     * header.
     */
    @JvmField
    val kind: Int = kind

    /**
     * Kinds 0 and 2 cast anchor to a0_2 and set it to Unit at the start of the body; kind 1 casts
     * it to D.I0_2.
     */
    @JvmField
    val anchor: Any? = anchor

    /**
     * Holds the scope l1.n_2 for kind 0, the measure scope G0.h0_2 for kind 1 and the measurer C_2
     * for kind 2.
     */
    @JvmField
    val backTarget: Any? = backTarget

    /**
     * Holds the helpers callback for kind 0, an ArrayList whose emptiness decides the top padding
     * for kind 1, and LiveHeaderData for kind 2.
     */
    @JvmField
    val tapTarget: Any? = tapTarget

    /**
     * Holds the team text for kind 0, an optional Int for kind 1 and the font weight for kind 2.
     * The cast to Comparable<*>? happens at construction.
     */
    @JvmField
    val colors: Comparable<*>? = colors as Comparable<*>?

    @JvmField
    val copy: Serializable? = copy

    /**
     * Holds the points text for kind 0, the content lambda f0.b_2 for kind 1 and the text style
     * for kind 2.
     */
    @JvmField
    val mapper: Any? = mapper

    /**
     * Builds kind 2. text and fontWeight swap places on the way, so text lands in copy and
     * fontWeight in colors, which is where renderTagFragment reads them.
     */
    constructor(
        contentTracker: a0_2,
        measurer: C_2,
        header: LiveHeaderData,
        fontWeight: W0.y_2,
        text: String,
        style: L_2,
    ) : this(contentTracker, measurer, header, text, fontWeight, style, 2)

    override fun invoke(composer: p_2, changed: Int) {
        when (kind) {
            0 -> renderMainFragment(composer, changed)
            1 -> renderSecondaryFragment(composer, changed)
            else -> renderTagFragment(composer, changed)
        }
    }

    // Header row content: name, team and points placed in a constraint layout.
    private fun renderMainFragment(composer: p_2, changed: Int) {
        if ((changed and 3) == 2 && composer.z()) {
            composer.M()
        } else {
            (anchor as a0_2).setValue(Unit)
            val scope = backTarget as l1.n_2
            // The helper hash is read before scope.n() and compared again after all three texts
            // are placed.
            val helpersHash = scope.b
            scope.n()
            composer.S(-2072915453)
            val textColor = (composer.k(LocalAppTheme) as AppTheme).colors.textPrimary
            // Refs are taken in the order name, team, points, and each one is tied to one text
            // below.
            val refs = scope.m().a as l1.n_2
            val nameRef = refs.l()
            val teamRef = refs.l()
            val pointsRef = refs.l()
            // Name is constrained against the scope.f(35f) guideline, points against the
            // scope.e(28f) guideline, and team between name and points.
            val startGuideline = scope.f(35f)
            val endGuideline = scope.e(28f)
            val modifier = j0.m.a
            composer.S(487328801)
            val nameChanged = composer.f(startGuideline)
            var nameConstraints = composer.I()
            val empty = X.l.a
            // The name lambda is rebuilt only when composer.f(startGuideline) is true or the slot
            // still holds X.l.a. The team and points lambdas follow the same rule with their own
            // keys.
            if (nameChanged || nameConstraints == empty) {
                nameConstraints = ConstrainToAnchor(startGuideline, 3)
                composer.c0(nameConstraints)
            }
            val nameConstrain = nameConstraints as (Any?) -> Unit
            composer.q(false)
            val nameModifier = l1.n_2.k(modifier, nameRef, nameConstrain)
            val nameStyle = L_2.a(
                (composer.k(LocalAppTheme) as AppTheme).typography.body,
                0L, 0L, W0.y_2.f, null, 0L, 0, 0L, null, null, 16777211,
            )
            y3_2.b(
                copy as String?, nameModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, nameStyle, composer, 0, 0, 65528,
            )
            // The same 20f goes to d_2.b for both team and points; name has no such base modifier.
            val minWidth = 20f
            val teamBase = androidx.compose.foundation.layout.d_2.b(modifier, minWidth, 0.0f, 2)
            composer.S(487338494)
            // Team depends on both neighbours, so a change to either nameRef or pointsRef rebuilds
            // its lambda.
            val teamChanged = composer.f(nameRef) or composer.f(pointsRef)
            var teamConstraints = composer.I()
            if (teamChanged || teamConstraints == empty) {
                teamConstraints = ConstrainBetween(nameRef, pointsRef, 2)
                composer.c0(teamConstraints)
            }
            val teamConstrain = teamConstraints as (Any?) -> Unit
            composer.q(false)
            val teamModifier = l1.n_2.k(teamBase, teamRef, teamConstrain)
            val teamStyle = L_2.a(
                (composer.k(LocalAppTheme) as AppTheme).typography.body,
                0L, 0L, W0.y_2.f, null, 0L, 0, 0L, null, null, 16777211,
            )
            y3_2.b(
                colors as String?, teamModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                null, teamStyle, composer, 0, 3504, 51192,
            )
            val pointsBase = androidx.compose.foundation.layout.d_2.b(modifier, minWidth, 0.0f, 2)
            composer.S(487355002)
            val pointsChanged = composer.f(endGuideline)
            var pointsConstraints = composer.I()
            if (pointsChanged || pointsConstraints == empty) {
                pointsConstraints = ConstrainToAnchor(endGuideline, 4)
                composer.c0(pointsConstraints)
            }
            val pointsConstrain = pointsConstraints as (Any?) -> Unit
            composer.q(false)
            val pointsModifier = l1.n_2.k(pointsBase, pointsRef, pointsConstrain)
            val pointsStyle = L_2.a(
                (composer.k(LocalAppTheme) as AppTheme).typography.body,
                0L, 0L, W0.y_2.f, null, 0L, 0, 0L, null, null, 16777211,
            )
            // Only points passes a text alignment, c1.i_2(3); name and team pass null in that
            // place.
            val pointsAlign = c1.i_2(3)
            y3_2.b(
                mapper as String?, pointsModifier, textColor, 0L, null, null, null, 0L, null, pointsAlign, 0L, 0, false,
                0, 0, null, pointsStyle, composer, 0, 0, 65016,
            )
            // Closes the S(-2072915453) group opened before the theme color was read.
            composer.q(false)
            // Helpers changed while composing: notify the layout after composition.
            if (scope.b != helpersHash) {
                X.q_2.h(tapTarget as () -> Unit, composer)
            }
        }
    }

    // Scaffold body: turns the window insets and bar sizes into content padding.
    private fun renderSecondaryFragment(composer: p_2, changed: Int) {
        if ((changed and 3) == 2 && composer.z()) {
            composer.M()
        } else {
            // backTarget serves as the measure scope both for D.g0_2 and for converting colors
            // through f0.
            val measureScope = backTarget as G0.h0_2
            val insetsPadding = D.g0_2(anchor as D.I0_2, measureScope)
            // For example, an empty tapTarget list takes the top value from insetsPadding.d(),
            // while a list with one or more entries sets the top to 0.
            val top = if ((tapTarget as ArrayList<*>).isEmpty()) insetsPadding.d() else 0f
            // measureScope.f0(colors) is used only when the copy list has entries and colors is
            // set. An empty copy list falls back to insetsPadding.a() even when colors is set.
            val bottom = if (!(copy as ArrayList<*>).isEmpty() && colors != null) {
                measureScope.f0(colors as Int)
            } else {
                insetsPadding.a()
            }
            // Start and end are read from insetsPadding using the measure scope's layoutDirection.
            val start = androidx.compose.foundation.layout.b_2.f(insetsPadding, measureScope.layoutDirection)
            val end = androidx.compose.foundation.layout.b_2.e(insetsPadding, measureScope.layoutDirection)
            val padding = D.t0_2(start, top, end, bottom)
            (mapper as f0.b_2).invoke(padding, composer, 0)
        }
    }

    // Live header content: "LIVE" tag, headline and background layer.
    private fun renderTagFragment(composer: p_2, changed: Int) {
        if ((changed and 3) == 2 && composer.z()) {
            composer.M()
        } else {
            (anchor as a0_2).setValue(Unit)
            (backTarget as C_2).c(0, composer)
            composer.S(-1675840642)
            val tagModifier = androidx.compose.ui.layout.a_2.c(j0.m.a, "liveTag")
            composer.S(638680417)
            var tagSemantics = composer.I()
            val empty = X.l.a
            if (tagSemantics == empty) {
                // The semantics blocks from LiveHeaderLambdas are written to their slots only the
                // first time, when the read returns X.l.a.
                tagSemantics = LiveHeaderLambdas.tagSemantics
                composer.c0(tagSemantics)
            }
            val tagSemanticsBlock = tagSemantics as (Any?) -> Unit
            composer.q(false)
            val tagWithSemantics = P0.l.a(tagModifier, tagSemanticsBlock)
            TagStyle(
                TagColors.fromColor(q0.v_2.e),
                TagGradient(
                    GradientDirection.DIAGONAL,
                    q0.v_2.i(((composer.k(LocalAppTheme) as AppTheme).colors.liveGradient[0] as q0.v_2).a),
                    q0.v_2.i(((composer.k(LocalAppTheme) as AppTheme).colors.liveGradient[1] as q0.v_2).a),
                ),
                fontWeight = FontWeights.fromFontWeight(W0.y_2.g),
            )
            val themes = TagThemes(TagThemeName.SignificanceLivePlay)
            val type = TagType.Significance
            // The badge shows the fixed text LIVE with the SignificanceLivePlay theme and
            // Significance type, whatever the header holds.
            TagBadge.show(Decorator.Tag("LIVE", themes, type), tagWithSemantics, composer, 0, 0)
            val header = tapTarget as LiveHeaderData
            val style = mapper as L_2
            val fontWeight = colors as W0.y_2
            val text = copy as String
            // The headline text comes from header.headline, with copy, colors and mapper supplying
            // the extra text, the weight and the style.
            LiveHeadline.show(header.headline, fontWeight, text, style, composer, 0)
            val fill = androidx.compose.foundation.layout.d_2.c
            composer.S(638715403)
            var layerBlock = composer.I()
            if (layerBlock == empty) {
                layerBlock = LiveHeaderLambdas.backgroundLayer
                composer.c0(layerBlock)
            }
            val backgroundLayer = layerBlock as (Any?) -> Unit
            composer.q(false)
            // Starts from d_2.c with the stored layer block, then gets 15f as the fourth value
            // passed to b_2.l.
            val backgroundModifier = androidx.compose.foundation.layout.b_2.l(
                androidx.compose.ui.graphics.a_2.a(fill, backgroundLayer),
                0.0f, 0.0f, 0.0f, 15f, 7,
            )
            composer.S(638723553)
            var semanticsBlock = composer.I()
            if (semanticsBlock == empty) {
                semanticsBlock = LiveHeaderLambdas.backgroundSemantics
                composer.c0(semanticsBlock)
            }
            val backgroundSemantics = semanticsBlock as (Any?) -> Unit
            composer.q(false)
            h0.s_2.a(P0.l.a(backgroundModifier, backgroundSemantics), composer, 0)
            // Closes the S(-1675840642) group opened at the start of the body.
            composer.q(false)
        }
    }
}
