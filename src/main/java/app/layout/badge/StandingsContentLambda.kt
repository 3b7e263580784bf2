/*
 * Renders one of several standings layouts from a single two-argument function object, and
 * caseIndex picks which one. The layouts are football table header and rows, constructor and
 * driver rankings, tennis rows and a tennis ranking header, a promotion tile, a wrapper that
 * passes a provided value to nested content, and an item shown with 1 or 0 according to a
 * transition's state. The five constructor fields are untyped, and each branch casts them to the
 * types it needs, so one field holds different things from case to case. Most branches share one
 * shape: a skip test on p2 and composer.z(), a write to visibleState, ref and guideline creation
 * from the scope, then one text, image or divider per ref with a constraints object kept between
 * calls. Branches that read layoutScope.b compare it before and after drawing and hand extra to
 * X.q_2.h when it moved.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.layout.badge

import R0.L_2
import S.y3_2
import X.a0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.tallalor.PositionChangeComposables
import app.theme.SkyThemeGlobal
import app.tile.PromotionTileKt
import boundary.BoundaryDivider
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels
import com.sky.sport.config.domain.ImageCropsConfig
import divider.LineDivider
import flag.FlagImage
import image.ImageAspectRatio
import kotlin.jvm.internal.Lambda
import rankings.AnchorConstraints
import rankings.AnchorRefConstraints
import rankings.ConstructorDividerConstraints
import rankings.ConstructorNameConstraints
import rankings.ConstructorPointsConstraints
import rankings.DriverDividerConstraints
import rankings.LogoConstraints
import rankings.RefPairConstraints
import teamimage.BadgeImage
import tennis.TennisDividerConstraints
import tennis.TennisFlagConstraints
import tennis.TennisNameConstraints
import tennis.TennisPointsConstraints
import tennis.TennisPositionChangeConstraints
import tennis.TennisPositionConstraints
import themedata.SkyThemeValues
import themeprovider.SkyThemeLocals
import x.A0_2
import x.D0_2
import x.u0_2

/**
 * Each caseIndex gives the five fields their own meaning. In cases 0 to 5, visibleState is an
 * a0_2, scope an l1.n_2, model the row or table data, and extra a no-argument function. Case 6
 * reads visibleState as O.e0_2, scope as j0.p_2, model as f0.b_2 and extra as O.X_2. Case 7 reads
 * extra as the PromotionTile and model as ImageCropsConfig. The default case reads visibleState as
 * u0_2, scope as x.A_2 and model as f0.b_2. Because every field is Any?, a wrong type only shows
 * up as a ClassCastException when the lambda is invoked. The arity of 2 matches invoke's p1 and
 * p2.
 */
class StandingsContentLambda(
    @JvmField val visibleState: Any?,
    @JvmField val scope: Any?,
    @JvmField val extra: Any?,
    @JvmField val model: Any?,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Lays out one UiModels.DriverRankings row: position, flag, driver name, team name, points,
     * and a divider unless the row is the last component. The five refs are all taken before any
     * item is drawn, because earlier items point at later ones. The flag's constraints name
     * nameRef, the name sits between flagRef and teamRef, and the team sits between flagRef and
     * pointsRef. Points attach to endGuideline alone.
     */
    private fun renderDriverRankings(p1: Any?, p2: Any?): Any {
        val composer = p1 as X.p_2
        // Only the low two bits of p2 are kept. When they equal 2 and composer.z() returns true,
        // composer.M() is the only call made, so nothing below runs, not even the visibleState
        // write.
        val changed = (p2 as Number).toInt() and 3
        if (changed == 2 && composer.z()) {
            composer.M()
        } else {
            (visibleState as a0_2).value = Unit
            val layoutScope = scope as l1.n_2
            // b is captured before n() and before any drawing. The comparison at the end uses this
            // value to decide whether extra goes to X.q_2.h, so the capture must stay ahead of
            // n().
            val helpersHashCode = layoutScope.b
            layoutScope.n()
            composer.S(-1374449577)
            val textColor = SkyThemeGlobal.colors(composer).primaryText()
            val refs = layoutScope.m().a as l1.n_2
            // All refs must exist before the first constraints object is built, since the flag's
            // constraints already take nameRef before the name text is placed.
            val flagRef = refs.l()
            val nameRef = refs.l()
            val teamRef = refs.l()
            val pointsRef = refs.l()
            val dividerRef = refs.l()
            // The start offset here is 35f, while the football and constructor branches use 24f.
            // The end offset is 28f, matching the constructor row.
            val startGuideline = layoutScope.f(35f)
            val endGuideline = layoutScope.e(28f)
            val rankings = model as UiModels.DriverRankings
            val position = rankings.position
            val modifier = j0.m.a
            // 16f serves twice: as the position's fourth padding value and as the divider's first
            // padding value. Changing it moves both.
            val horizontalPadding = 16f
            val topPadding = 2f
            val positionPadding = androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, topPadding, horizontalPadding, 0.0f, 9)
            // columnWidth 20f sizes both the position cell and the points cell, so the two numeric
            // columns stay the same width.
            val columnWidth = 20f
            val positionModifier = androidx.compose.foundation.layout.d_2.l(positionPadding, columnWidth, 0.0f, 0.0f, 14)
            val centerAlign = c1.i_2(3)
            val positionStyle = L_2.a(SkyThemeGlobal.typography(composer).body(), 0L, 0L, null, null, 0L, 0, 0L, null, null, 16777215)
            y3_2.b(position, positionModifier, textColor, 0L, null, null, null, 0L, null, centerAlign, 0L, 0, false, 0, 0, null, positionStyle, composer, 0, 0,
                65016)
            val flag = rankings.driver.flag
            composer.S(-875599400)
            // The constraints object is kept between calls. The value from composer.I() is reused
            // unless composer.f returns true for startGuideline or nameRef, or the value is the
            // X.l.a instance. Only then is a new AnchorRefConstraints built and passed to
            // composer.c0. The f checks cover exactly the constructor's inputs, so any input added
            // to the constructor needs its own f check, or the kept object goes on holding the
            // earlier value.
            val flagChanged = composer.f(startGuideline) or composer.f(nameRef)
            var flagConstraints = composer.I()
            val empty = X.l.a
            if (flagChanged || flagConstraints === empty) {
                flagConstraints = AnchorRefConstraints(0, startGuideline, nameRef)
                composer.c0(flagConstraints)
            }
            composer.q(false)
            FlagImage.draw(flag, l1.n_2.k(modifier, flagRef, flagConstraints as (Any?) -> Unit), false, composer, 0, 4)
            val name = rankings.driver.name
            val namePadding = androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
            composer.S(-875585190)
            // Kotlin's Boolean or is not short-circuiting, so both composer.f calls run on every
            // pass. Switching to || would skip the second call whenever the first returns true.
            val nameChanged = composer.f(flagRef) or composer.f(teamRef)
            var nameConstraints = composer.I()
            if (nameChanged || nameConstraints === empty) {
                // RefPairConstraints is shared with the team text below. This call passes teamRef
                // and 0, and the team call passes pointsRef and 1, both with flagRef as the first
                // argument.
                nameConstraints = RefPairConstraints(flagRef, teamRef, 0)
                composer.c0(nameConstraints)
            }
            composer.q(false)
            val nameModifier = l1.n_2.k(namePadding, nameRef, nameConstraints as (Any?) -> Unit)
            val bodyStyle = SkyThemeGlobal.typography(composer).body()
            // The same W0.y_2.g weight is passed for name, team and points. The position style
            // passes null for the weight instead.
            val fontWeight = W0.y_2.g
            val nameStyle = L_2.a(bodyStyle, 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
            y3_2.b(name, nameModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(5), 0L, 2, false, 1, 0, null, nameStyle, composer, 0,
                3504, 50680)
            val teamName = rankings.teamName
            val teamPadding = androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
            composer.S(-875561092)
            val teamChanged = composer.f(flagRef) or composer.f(pointsRef)
            var teamConstraints = composer.I()
            if (teamChanged || teamConstraints === empty) {
                teamConstraints = RefPairConstraints(flagRef, pointsRef, 1)
                composer.c0(teamConstraints)
            }
            composer.q(false)
            val teamModifier = l1.n_2.k(teamPadding, teamRef, teamConstraints as (Any?) -> Unit)
            val teamStyle = L_2.a(SkyThemeGlobal.typography(composer).body(), 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
            y3_2.b(teamName, teamModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(5), 0L, 2, false, 1, 0, null, teamStyle, composer,
                0, 3504, 50680)
            // pointsSize wraps the padded modifier in a columnWidth size step, so points get the
            // same 20f as the position column.
            val points = rankings.points
            val pointsSize = androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, topPadding,
                0.0f, 0.0f, 13), columnWidth, 0.0f, 2)
            composer.S(-875535680)
            // Only endGuideline feeds these constraints, so points do not depend on any other
            // cell. The name and team reach points through pointsRef instead.
            val pointsChanged = composer.f(endGuideline)
            var pointsConstraints = composer.I()
            if (pointsChanged || pointsConstraints === empty) {
                pointsConstraints = AnchorConstraints(endGuideline, 2)
                composer.c0(pointsConstraints)
            }
            composer.q(false)
            val pointsModifier = l1.n_2.k(pointsSize, pointsRef, pointsConstraints as (Any?) -> Unit)
            val pointsStyle = L_2.a(SkyThemeGlobal.typography(composer).body(), 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
            y3_2.b(points, pointsModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(3), 0L, 0, false, 0, 0, null, pointsStyle, composer, 0,
                0, 65016)
            // This S call sits outside the if. Its q(false), the first of the two after the block,
            // runs whether isLastComponent is true or false, so S and q(false) calls stay balanced
            // on both paths.
            composer.S(-875525038)
            if (!rankings.isLastComponent) {
                val dividerColor = SkyThemeGlobal.colors(composer).divider()
                val dividerPadding = androidx.compose.foundation.layout.b_2.l(modifier, horizontalPadding, 14f, 0.0f, 0.0f, 12)
                composer.S(-875515696)
                // DriverDividerConstraints.INSTANCE takes no inputs, so there is no composer.f
                // check. Only the X.l.a test leads to composer.c0 here.
                var dividerConstraints = composer.I()
                if (dividerConstraints === empty) {
                    dividerConstraints = DriverDividerConstraints.INSTANCE
                    composer.c0(dividerConstraints)
                }
                composer.q(false)
                LineDivider.draw(l1.n_2.k(dividerPadding, dividerRef, dividerConstraints as (Any?) -> Unit), 1f, dividerColor, composer, 48, 0)
            }
            composer.q(false)
            // This second q(false) matches the S opened right after n(), so every S in this method
            // is paired before the b check.
            composer.q(false)
            // When b differs from the value read before n(), extra is cast to () -> Unit and
            // passed with the composer to X.q_2.h. When b is unchanged nothing more happens. This
            // case needs extra to hold such a function.
            if (layoutScope.b != helpersHashCode) {
                X.q_2.h(extra as () -> Unit, composer)
            }
        }
        return Unit
    }

    /**
     * Lays out one UiModels.TennisTableRow. The position and the position-change indicator both
     * anchor to startGuideline. The flag follows positionChangeRef, the player name sits between
     * flagRef and pointsRef, and points sit between flagRef and endGuideline. A divider tied to
     * bottomGuideline is added unless the row is last. All six refs exist before the first item,
     * so the name can name pointsRef before points are drawn.
     */
    private fun renderTennisTableRow(p1: Any?, p2: Any?): Any {
        val composer = p1 as X.p_2
        val changed = (p2 as Number).toInt() and 3
        if (changed == 2 && composer.z()) {
            composer.M()
        } else {
            (visibleState as a0_2).value = Unit
            val layoutScope = scope as l1.n_2
            val helpersHashCode = layoutScope.b
            layoutScope.n()
            composer.S(-1011465091)
            val refs = layoutScope.m().a as l1.n_2
            val flagRef = refs.l()
            val nameRef = refs.l()
            val positionRef = refs.l()
            val positionChangeRef = refs.l()
            val pointsRef = refs.l()
            val dividerRef = refs.l()
            // edgeOffset 16f feeds both guidelines, the position's end padding and both side
            // paddings of the divider, so one edit moves all five.
            val edgeOffset = 16f
            val startGuideline = layoutScope.f(edgeOffset)
            val endGuideline = layoutScope.e(edgeOffset)
            // zero is also the bottomGuideline offset and two of the name's padding values.
            val zero = 0f
            val bottomGuideline = layoutScope.d(zero)
            val row = model as UiModels.TennisTableRow
            val position = row.position
            val modifier = j0.m.a
            val topPadding = 2f
            val positionPadding = androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, topPadding, edgeOffset, 0.0f, 9)
            composer.S(244477958)
            // Each f check mirrors its constructor inputs. TennisPositionConstraints and
            // TennisPositionChangeConstraints each take only startGuideline, so one check apiece
            // is enough.
            val positionChanged = composer.f(startGuideline)
            var positionConstraints = composer.I()
            val empty = X.l.a
            if (positionChanged || positionConstraints === empty) {
                positionConstraints = TennisPositionConstraints(startGuideline)
                composer.c0(positionConstraints)
            }
            composer.q(false)
            val positionModifier = l1.n_2.k(positionPadding, positionRef, positionConstraints as (Any?) -> Unit)
            val textColor = SkyThemeGlobal.colors(composer).primaryText()
            val positionStyle = L_2.a(SkyThemeGlobal.typography(composer).body(), 0L, 0L, null, null, 0L, 0, 0L, null, null, 16777215)
            y3_2.b(position, positionModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, positionStyle, composer, 0, 0,
                65528)
            composer.S(244486885)
            val changeChanged = composer.f(startGuideline)
            var changeConstraints = composer.I()
            if (changeChanged || changeConstraints === empty) {
                changeConstraints = TennisPositionChangeConstraints(startGuideline)
                composer.c0(changeConstraints)
            }
            composer.q(false)
            val positionChangeModifier = l1.n_2.k(modifier, positionChangeRef, changeConstraints as (Any?) -> Unit)
            // The indicator gets primaryText read again from SkyThemeGlobal, the same color as
            // textColor, rather than the local value.
            PositionChangeComposables.indicator(row.positionChange, SkyThemeGlobal.colors(composer).primaryText(), positionChangeModifier, composer, 0, 0)
            composer.S(244496074)
            val flagChanged = composer.f(startGuideline) or composer.f(positionChangeRef)
            var flagConstraints = composer.I()
            if (flagChanged || flagConstraints === empty) {
                // The flag's constraints take positionChangeRef and startGuideline, so the flag's
                // placement depends on the indicator's ref rather than on the position text.
                flagConstraints = TennisFlagConstraints(positionChangeRef, startGuideline)
                composer.c0(flagConstraints)
            }
            composer.q(false)
            val flagModifier = l1.n_2.k(modifier, flagRef, flagConstraints as (Any?) -> Unit)
            FlagImage.draw(row.player.flag, flagModifier, false, composer, 0, 4)
            val name = row.player.name
            val nameColor = SkyThemeGlobal.colors(composer).primaryText()
            val bodyStyle = SkyThemeGlobal.typography(composer).body()
            val fontWeight = W0.y_2.g
            val nameStyle = L_2.a(bodyStyle, 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
            val namePadding = androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, zero, topPadding, zero, 1)
            composer.S(244514584)
            val nameChanged = composer.f(flagRef) or composer.f(pointsRef)
            var nameConstraints = composer.I()
            if (nameChanged || nameConstraints === empty) {
                nameConstraints = TennisNameConstraints(flagRef, pointsRef)
                composer.c0(nameConstraints)
            }
            composer.q(false)
            y3_2.b(name, l1.n_2.k(namePadding, nameRef, nameConstraints as (Any?) -> Unit), nameColor, 0L, null, null, null, 0L, null, c1.i_2(5), 0L, 2, false, 0, 0,
                null, nameStyle, composer, 0, 432, 58872)
            val points = row.points
            val pointsStyle = L_2.a(SkyThemeGlobal.typography(composer).body(), 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
            composer.S(244534408)
            // Points watch flagRef and endGuideline and carry no size step, unlike the 20f points
            // cell in the driver and football rows. Name and points are tied to each other only
            // through refs.
            val pointsChanged = composer.f(flagRef) or composer.f(endGuideline)
            var pointsConstraints = composer.I()
            if (pointsChanged || pointsConstraints === empty) {
                pointsConstraints = TennisPointsConstraints(flagRef, endGuideline)
                composer.c0(pointsConstraints)
            }
            composer.q(false)
            y3_2.b(points, l1.n_2.k(modifier, pointsRef, pointsConstraints as (Any?) -> Unit), SkyThemeGlobal.colors(composer).primaryText(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, pointsStyle, composer, 0, 0, 65528)
            // As in the driver row, this S precedes the if, so its matching q(false) runs whether
            // or not the divider is drawn.
            composer.S(244542274)
            if (!row.isLastComponent) {
                val dividerColor = SkyThemeGlobal.colors(composer).divider()
                // The divider gets edgeOffset on both sides and 14f as its second padding value.
                val dividerPadding = androidx.compose.foundation.layout.b_2.l(modifier, edgeOffset, 14f, edgeOffset, 0.0f, 8)
                composer.S(244550989)
                val dividerChanged = composer.f(bottomGuideline)
                var dividerConstraints = composer.I()
                if (dividerChanged || dividerConstraints === empty) {
                    dividerConstraints = TennisDividerConstraints(bottomGuideline)
                    composer.c0(dividerConstraints)
                }
                composer.q(false)
                LineDivider.draw(l1.n_2.k(dividerPadding, dividerRef, dividerConstraints as (Any?) -> Unit), 1f, dividerColor, composer, 48, 0)
            }
            composer.q(false)
            composer.q(false)
            // This is the same check as in the driver row: a changed b sends extra, cast to () ->
            // Unit, to X.q_2.h.
            if (layoutScope.b != helpersHashCode) {
                X.q_2.h(extra as () -> Unit, composer)
            }
        }
        return Unit
    }

    /**
     * Draws the two header cells of a Component.TallaLor.TennisRankingTable. The name anchors to
     * startGuideline at 120f through AnchorConstraints with 5. The points anchor to endGuideline
     * at 16f through AnchorConstraints with 6, inside a 20f size step. There are only two refs and
     * no divider, so a single S and q(false) pair surrounds the body.
     */
    private fun renderTennisRankingTable(p1: Any?, p2: Any?): Any {
        val composer = p1 as X.p_2
        val changed = (p2 as Number).toInt() and 3
        if (changed == 2 && composer.z()) {
            composer.M()
        } else {
            (visibleState as a0_2).value = Unit
            val layoutScope = scope as l1.n_2
            val helpersHashCode = layoutScope.b
            layoutScope.n()
            composer.S(-229560498)
            val refs = layoutScope.m().a as l1.n_2
            val nameRef = refs.l()
            val pointsRef = refs.l()
            val startGuideline = layoutScope.f(120f)
            val endGuideline = layoutScope.e(16f)
            val table = model as Component.TallaLor.TennisRankingTable
            val name = table.header.name
            val modifier = j0.m.a
            composer.S(-1669965784)
            val nameChanged = composer.f(startGuideline)
            var nameConstraints = composer.I()
            val empty = X.l.a
            if (nameChanged || nameConstraints === empty) {
                nameConstraints = AnchorConstraints(startGuideline, 5)
                composer.c0(nameConstraints)
            }
            composer.q(false)
            val nameModifier = l1.n_2.k(modifier, nameRef, nameConstraints as (Any?) -> Unit)
            // Unlike the other branches, colors and heading typography come from
            // composer.k(SkyThemeLocals.LocalSkyTheme) cast to SkyThemeValues, read four separate
            // times. Any other value type under that local fails each of these casts.
            val themeLocal = SkyThemeLocals.LocalSkyTheme
            val nameColor = (composer.k(themeLocal) as SkyThemeValues).colors.primaryText()
            val headingStyle = (composer.k(themeLocal) as SkyThemeValues).typography.heading()
            // W0.y_2.f weights both header cells, as in the football header, while the row
            // branches use W0.y_2.g.
            val fontWeight = W0.y_2.f
            val nameStyle = L_2.a(headingStyle, 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
            y3_2.b(name, nameModifier, nameColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, nameStyle, composer, 0, 0, 65528)
            val points = table.header.points
            val pointsSize = androidx.compose.foundation.layout.d_2.b(modifier, 20f, 0.0f, 2)
            composer.S(-1669952756)
            val pointsChanged = composer.f(endGuideline)
            var pointsConstraints = composer.I()
            if (pointsChanged || pointsConstraints === empty) {
                pointsConstraints = AnchorConstraints(endGuideline, 6)
                composer.c0(pointsConstraints)
            }
            composer.q(false)
            val pointsModifier = l1.n_2.k(pointsSize, pointsRef, pointsConstraints as (Any?) -> Unit)
            val pointsColor = (composer.k(themeLocal) as SkyThemeValues).colors.primaryText()
            val pointsStyle = L_2.a((composer.k(themeLocal) as SkyThemeValues).typography.heading(), 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
            y3_2.b(points, pointsModifier, pointsColor, 0L, null, null, null, 0L, null, c1.i_2(3), 0L, 0, false, 0, 0, null, pointsStyle, composer, 0,
                0, 65016)
            composer.q(false)
            if (layoutScope.b != helpersHashCode) {
                X.q_2.h(extra as () -> Unit, composer)
            }
        }
        return Unit
    }

    /**
     * Draws a promotion tile. It shows the tile's sixteenByNine image with the ImageCropsConfig
     * held in model, then the tile title whose modifier chains b_2.h with 16f, d_2.d with 1.0f and
     * a tag. Here extra is the tile, and scope is an l1.C_2 on which c(0, composer) is called
     * before anything else. No refs are created and no b check follows.
     */
    private fun renderPromotionTile(p1: Any?, p2: Any?): Any {
        val composer = p1 as X.p_2
        val changed = (p2 as Number).toInt() and 3
        if (changed == 2 && composer.z()) {
            composer.M()
        } else {
            (visibleState as a0_2).value = Unit
            (scope as l1.C_2).c(0, composer)
            composer.S(324930964)
            val tile = extra as Component.PromotionTile
            val sixteenByNine = tile.images.sixteenByNine
            val aspectRatio = ImageAspectRatio.SIXTEEN_BY_NINE
            val modifier = j0.m.a
            // The image carries the tag "promoImage" and the title "promoTile", both applied
            // through a_2.c. Renaming either string changes the tag that element carries.
            val imageModifier = androidx.compose.ui.layout.a_2.c(modifier, "promoImage")
            PromotionTileKt.PromotionImage(sixteenByNine, model as ImageCropsConfig, imageModifier, composer, 48)
            PromotionTileKt.PromotionTitle(tile.title,
                androidx.compose.ui.layout.a_2.c(androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.b_2.h(modifier,
                    16f), 1.0f), "promoTile"), composer, 0)
            // This single q(false) pairs with the S opened after c(0, composer).
            composer.q(false)
        }
        return Unit
    }

    /**
     * Dispatches on caseIndex: 0 football table header, 1 football table row, 2 constructor
     * rankings, 3 driver rankings, 4 tennis row, 5 tennis ranking header, 6 wrapper around nested
     * content, 7 promotion tile. Every other value, negatives included, falls to the alpha item.
     * Every branch casts p1 to X.p_2 and p2 to Number, and every branch returns Unit. For example,
     * caseIndex 4 calls renderTennisTableRow(p1, p2) and returns its Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            // Case 0 draws header labels from Component.TallaLor.FootballTable: the team label
            // anchors to startGuideline, and six 20f stat columns are chained from endGuideline.
            // All labels use heading style with W0.y_2.f.
            0 -> {
                val composer = p1 as X.p_2
                val changed = (p2 as Number).toInt() and 3
                if (changed == 2 && composer.z()) {
                    composer.M()
                } else {
                    (visibleState as a0_2).value = Unit
                    val layoutScope = scope as l1.n_2
                    val helpersHashCode = layoutScope.b
                    layoutScope.n()
                    composer.S(-1115337279)
                    val textColor = SkyThemeGlobal.colors(composer).primaryText()
                    val refs = layoutScope.m().a as l1.n_2
                    // There are seven refs, one for the team and one per stat column. Each is
                    // created before use, because every column's constraints take the next
                    // column's ref.
                    val teamRef = refs.l()
                    val playedRef = refs.l()
                    val wonRef = refs.l()
                    val drawnRef = refs.l()
                    val lostRef = refs.l()
                    val goalDifferenceRef = refs.l()
                    val pointsRef = refs.l()
                    // Offsets here are 24f and 16f. The row branch uses 24f and 32f, so header and
                    // rows do not share an end offset.
                    val startGuideline = layoutScope.f(24f)
                    val endGuideline = layoutScope.e(16f)
                    val table = model as Component.TallaLor.FootballTable
                    val team = table.header.team
                    val modifier = j0.m.a
                    composer.S(-35969052)
                    val teamChanged = composer.f(startGuideline)
                    var teamConstraints = composer.I()
                    val empty = X.l.a
                    if (teamChanged || teamConstraints === empty) {
                        teamConstraints = HeaderTeamConstraints(startGuideline)
                        composer.c0(teamConstraints)
                    }
                    composer.q(false)
                    val teamModifier = l1.n_2.k(modifier, teamRef, teamConstraints as (Any?) -> Unit)
                    val headingStyle = SkyThemeGlobal.typography(composer).heading()
                    val fontWeight = W0.y_2.f
                    y3_2.b(team, teamModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        L_2.a(headingStyle, 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211), composer, 0, 0, 65528)
                    val played = table.header.played
                    // Every stat column gets columnWidth, so the six columns take 120f together
                    // before any padding.
                    val columnWidth = 20f
                    val playedSize = androidx.compose.foundation.layout.d_2.b(modifier, columnWidth, 0.0f, 2)
                    composer.S(-35956560)
                    // Each stat column watches and references the next one: played uses wonRef,
                    // won uses drawnRef, drawn uses lostRef, lost uses goalDifferenceRef,
                    // goalDifference uses pointsRef, and points use endGuideline. The chain is
                    // rooted at endGuideline, so removing a column means pointing its predecessor
                    // at the following ref and updating the matching f check.
                    val playedChanged = composer.f(wonRef)
                    var playedConstraints = composer.I()
                    if (playedChanged || playedConstraints === empty) {
                        playedConstraints = HeaderPlayedConstraints(wonRef)
                        composer.c0(playedConstraints)
                    }
                    composer.q(false)
                    val playedModifier = l1.n_2.k(playedSize, playedRef, playedConstraints as (Any?) -> Unit)
                    val playedStyle = L_2.a(SkyThemeGlobal.typography(composer).heading(), 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
                    y3_2.b(played, playedModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(3), 0L, 0, false, 0, 0, null,
                        playedStyle, composer, 0, 0, 65016)
                    val won = table.header.won
                    val wonSize = androidx.compose.foundation.layout.d_2.b(modifier, columnWidth, 0.0f, 2)
                    composer.S(-35942414)
                    val wonChanged = composer.f(drawnRef)
                    var wonConstraints = composer.I()
                    if (wonChanged || wonConstraints === empty) {
                        wonConstraints = HeaderWonConstraints(drawnRef)
                        composer.c0(wonConstraints)
                    }
                    composer.q(false)
                    val wonModifier = l1.n_2.k(wonSize, wonRef, wonConstraints as (Any?) -> Unit)
                    val wonStyle = L_2.a(SkyThemeGlobal.typography(composer).heading(), 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
                    y3_2.b(won, wonModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(3), 0L, 0, false, 0, 0, null,
                        wonStyle, composer, 0, 0, 65016)
                    val drawn = table.header.drawn
                    val drawnSize = androidx.compose.foundation.layout.d_2.b(modifier, columnWidth, 0.0f, 2)
                    composer.S(-35928079)
                    val drawnChanged = composer.f(lostRef)
                    var drawnConstraints = composer.I()
                    if (drawnChanged || drawnConstraints === empty) {
                        drawnConstraints = HeaderDrawnConstraints(lostRef)
                        composer.c0(drawnConstraints)
                    }
                    composer.q(false)
                    val drawnModifier = l1.n_2.k(drawnSize, drawnRef, drawnConstraints as (Any?) -> Unit)
                    val drawnStyle = L_2.a(SkyThemeGlobal.typography(composer).heading(), 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
                    y3_2.b(drawn, drawnModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(3), 0L, 0, false, 0, 0, null,
                        drawnStyle, composer, 0, 0, 65016)
                    val lost = table.header.lost
                    val lostSize = androidx.compose.foundation.layout.d_2.b(modifier, columnWidth, 0.0f, 2)
                    composer.S(-35913829)
                    val lostChanged = composer.f(goalDifferenceRef)
                    var lostConstraints = composer.I()
                    if (lostChanged || lostConstraints === empty) {
                        lostConstraints = HeaderLostConstraints(goalDifferenceRef)
                        composer.c0(lostConstraints)
                    }
                    composer.q(false)
                    val lostModifier = l1.n_2.k(lostSize, lostRef, lostConstraints as (Any?) -> Unit)
                    val lostStyle = L_2.a(SkyThemeGlobal.typography(composer).heading(), 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
                    y3_2.b(lost, lostModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(3), 0L, 0, false, 0, 0, null,
                        lostStyle, composer, 0, 0, 65016)
                    val goalDifference = table.header.goalDifference
                    val goalDifferenceSize = androidx.compose.foundation.layout.d_2.b(modifier, columnWidth, 0.0f, 2)
                    composer.S(-35898637)
                    val goalDifferenceChanged = composer.f(pointsRef)
                    var goalDifferenceConstraints = composer.I()
                    if (goalDifferenceChanged || goalDifferenceConstraints === empty) {
                        goalDifferenceConstraints = HeaderGoalDifferenceConstraints(pointsRef)
                        composer.c0(goalDifferenceConstraints)
                    }
                    composer.q(false)
                    val goalDifferenceModifier = l1.n_2.k(goalDifferenceSize, goalDifferenceRef, goalDifferenceConstraints as (Any?) -> Unit)
                    val goalDifferenceStyle = L_2.a(SkyThemeGlobal.typography(composer).heading(), 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
                    y3_2.b(goalDifference, goalDifferenceModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(3), 0L, 0, false, 0,
                        0, null, goalDifferenceStyle, composer, 0, 0, 65016)
                    val points = table.header.points
                    val pointsSize = androidx.compose.foundation.layout.d_2.b(modifier, columnWidth, 0.0f, 2)
                    composer.S(-35884197)
                    val pointsChanged = composer.f(endGuideline)
                    var pointsConstraints = composer.I()
                    if (pointsChanged || pointsConstraints === empty) {
                        // Points are the only column tied to endGuideline, which is the anchor for
                        // the whole chain.
                        pointsConstraints = HeaderPointsConstraints(endGuideline)
                        composer.c0(pointsConstraints)
                    }
                    composer.q(false)
                    val pointsModifier = l1.n_2.k(pointsSize, pointsRef, pointsConstraints as (Any?) -> Unit)
                    val pointsStyle = L_2.a(SkyThemeGlobal.typography(composer).heading(), 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
                    y3_2.b(points, pointsModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(3), 0L, 0, false, 0, 0,
                        null, pointsStyle, composer, 0, 0, 65016)
                    // One q(false) closes the header's S. There is no divider, so no inner pair
                    // exists as in the rows.
                    composer.q(false)
                    // If b moved while the header was drawn, extra, cast to () -> Unit, goes to
                    // X.q_2.h.
                    if (layoutScope.b != helpersHashCode) {
                        X.q_2.h(extra as () -> Unit, composer)
                    }
                }
                return Unit
            }
            // Case 1 draws one UiModels.FootballTableRow: position, badge, a row holding the team
            // name and note indicator, six stat columns, and, unless the row is last, either a
            // zone boundary or a plain divider.
            1 -> {
                val composer = p1 as X.p_2
                val changed = (p2 as Number).toInt() and 3
                if (changed == 2 && composer.z()) {
                    composer.M()
                } else {
                    (visibleState as a0_2).value = Unit
                    val layoutScope = scope as l1.n_2
                    val helpersHashCode = layoutScope.b
                    layoutScope.n()
                    composer.S(-358331228)
                    val textColor = SkyThemeGlobal.colors(composer).primaryText()
                    val refs = layoutScope.m().a as l1.n_2
                    // There are nine refs, including the badge and divider. The team cell sits
                    // between badgeRef and playedRef, and the stat columns chain toward
                    // endGuideline in the same order as the header.
                    val badgeRef = refs.l()
                    val teamRef = refs.l()
                    val playedRef = refs.l()
                    val wonRef = refs.l()
                    val drawnRef = refs.l()
                    val lostRef = refs.l()
                    val goalDifferenceRef = refs.l()
                    val pointsRef = refs.l()
                    val dividerRef = refs.l()
                    val startGuideline = layoutScope.f(24f)
                    // The end offset is 32f here, against 16f in the header. bottomGuideline at 0f
                    // feeds only the divider constraints.
                    val endGuideline = layoutScope.e(32f)
                    val bottomGuideline = layoutScope.d(0f)
                    val row = model as UiModels.FootballTableRow
                    val position = row.position
                    val modifier = j0.m.a
                    val topPadding = 2f
                    // The position text has no ref, so no constraint can refer to it. Its modifier
                    // is only a padding step with 16f as the fourth value.
                    y3_2.b(position, androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, topPadding, 16f, 0.0f, 9), textColor, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        L_2.a(SkyThemeGlobal.typography(composer).body(), 0L, 0L, null, null, 0L, 0, 0L, null, null, 16777215), composer, 0, 0,
                        65528)
                    val badge = row.team.badge
                    composer.S(-1119917477)
                    val badgeChanged = composer.f(startGuideline)
                    var badgeConstraints = composer.I()
                    val empty = X.l.a
                    if (badgeChanged || badgeConstraints === empty) {
                        // The badge anchors to startGuideline alone, and the team cell then
                        // follows badgeRef.
                        badgeConstraints = RowBadgeConstraints(startGuideline)
                        composer.c0(badgeConstraints)
                    }
                    composer.q(false)
                    BadgeImage.draw(badge, l1.n_2.k(modifier, badgeRef, badgeConstraints as (Any?) -> Unit), 0.0f, composer, 0, 4)
                    val teamPadding = androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
                    composer.S(-1119906787)
                    val teamChanged = composer.f(badgeRef) or composer.f(playedRef)
                    var teamConstraints = composer.I()
                    if (teamChanged || teamConstraints === empty) {
                        teamConstraints = RowTeamConstraints(badgeRef, playedRef)
                        composer.c0(teamConstraints)
                    }
                    composer.q(false)
                    val teamModifier = l1.n_2.k(teamPadding, teamRef, teamConstraints as (Any?) -> Unit)
                    // Row holding the team name and its note indicator
                    val rowMeasurePolicy = D.x0_2.b(D.n_2.a, j0.b_2.V, composer, 0)
                    // From here to composer.q(true) a node is built inline. The measure policy,
                    // composer.P, composer.m() and the modifier from Ho.e_2.J are read first. Then
                    // composer.W() runs, composer.O picks composer.l(factory) or composer.f0(),
                    // and the X.q_2.X calls pass policy, local map and modifier. Only the
                    // teamModifier given to Ho.e_2.J carries teamRef.
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = Ho.e_2.J(composer, teamModifier)
                    val factory = I0.k_2.b
                    composer.W()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.f0()
                    }
                    X.q_2.X(I0.k_2.g, composer, rowMeasurePolicy)
                    X.q_2.X(I0.k_2.f, composer, localMap)
                    val setKeyHash = I0.k_2.j
                    // keyHash goes to u.u_2.p only when composer.O is true or the composer.I()
                    // value differs from it. An unchanged hash skips that call.
                    if (composer.O || composer.I() != keyHash) {
                        u.u_2.p(keyHash, composer, keyHash, setKeyHash)
                    }
                    X.q_2.X(I0.k_2.d, composer, materialized)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    val weight = 1.0f.coerceAtMost(Float.MAX_VALUE)
                    // LayoutWeightElement with weight 1 and fill false gives the name the width
                    // left in the row after the spacer and note indicator. A long name is held to
                    // that width instead of pushing the note out.
                    val weightElement = LayoutWeightElement(weight, false)
                    val name = row.team.name
                    val bodyStyle = SkyThemeGlobal.typography(composer).body()
                    val fontWeight = W0.y_2.g
                    val nameStyle = L_2.a(bodyStyle, 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
                    // The name uses weightElement directly as its modifier, so it carries no
                    // constraint ref of its own.
                    y3_2.b(name, weightElement, textColor, 0L, null, null, null, 0L, null, c1.i_2(5), 0L, 2, false, 1, 0,
                        null, nameStyle, composer, 0, 3504, 50680)
                    // b8.n_2.h receives d_2.i(modifier, topPadding), reusing the 2f value between
                    // the name and the note indicator.
                    b8.n_2.h(composer, androidx.compose.foundation.layout.d_2.i(modifier, topPadding))
                    val noteIndicator = row.noteIndicator
                    val noteStyle = L_2.a(SkyThemeGlobal.typography(composer).body(), 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
                    // The note indicator passes null as its modifier. It uses the same weighted
                    // body style as the name.
                    y3_2.b(noteIndicator, null, textColor, 0L, null, null, null, 0L, null, c1.i_2(5), 0L, 0, false, 1,
                        0, null, noteStyle, composer, 0, 3456, 52730)
                    // q(true) pairs with the composer.W() above, unlike the q(false) calls that
                    // pair with S. Any child added to the name row belongs before it.
                    composer.q(true)
                    val played = row.played
                    val playedPadding = androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
                    val columnWidth = 20f
                    val playedSize = androidx.compose.foundation.layout.d_2.b(playedPadding, columnWidth, 0.0f, 2)
                    composer.S(-1119863941)
                    val playedChanged = composer.f(wonRef)
                    var playedConstraints = composer.I()
                    if (playedChanged || playedConstraints === empty) {
                        playedConstraints = RowPlayedConstraints(wonRef)
                        composer.c0(playedConstraints)
                    }
                    composer.q(false)
                    val playedModifier = l1.n_2.k(playedSize, playedRef, playedConstraints as (Any?) -> Unit)
                    // The stat cells pass null for the weight. Only points, further down, pass
                    // fontWeight, so points are the one weighted number.
                    val playedStyle = L_2.a(SkyThemeGlobal.typography(composer).body(), 0L, 0L, null, null, 0L, 0, 0L, null, null, 16777215)
                    y3_2.b(played, playedModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(3), 0L, 0, false, 0, 0, null,
                        playedStyle, composer, 0, 0, 65016)
                    val won = row.won
                    val wonSize = androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.b_2.l(modifier,
                        0.0f, topPadding, 0.0f, 0.0f, 13), columnWidth, 0.0f, 2)
                    composer.S(-1119849283)
                    val wonChanged = composer.f(drawnRef)
                    var wonConstraints = composer.I()
                    if (wonChanged || wonConstraints === empty) {
                        wonConstraints = RowWonConstraints(drawnRef)
                        composer.c0(wonConstraints)
                    }
                    composer.q(false)
                    val wonModifier = l1.n_2.k(wonSize, wonRef, wonConstraints as (Any?) -> Unit)
                    val wonStyle = L_2.a(SkyThemeGlobal.typography(composer).body(), 0L, 0L, null, null, 0L, 0, 0L, null, null, 16777215)
                    y3_2.b(won, wonModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(3), 0L, 0, false, 0, 0, null,
                        wonStyle, composer, 0, 0, 65016)
                    val drawn = row.drawn
                    val drawnSize = androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.b_2.l(modifier,
                        0.0f, topPadding, 0.0f, 0.0f, 13), columnWidth, 0.0f, 2)
                    composer.S(-1119834436)
                    val drawnChanged = composer.f(lostRef)
                    var drawnConstraints = composer.I()
                    if (drawnChanged || drawnConstraints === empty) {
                        drawnConstraints = RowDrawnConstraints(lostRef)
                        composer.c0(drawnConstraints)
                    }
                    composer.q(false)
                    val drawnModifier = l1.n_2.k(drawnSize, drawnRef, drawnConstraints as (Any?) -> Unit)
                    val drawnStyle = L_2.a(SkyThemeGlobal.typography(composer).body(), 0L, 0L, null, null, 0L, 0, 0L, null, null, 16777215)
                    y3_2.b(drawn, drawnModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(3), 0L, 0, false, 0, 0, null,
                        drawnStyle, composer, 0, 0, 65016)
                    val lost = row.lost
                    val lostSize = androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.b_2.l(modifier,
                        0.0f, topPadding, 0.0f, 0.0f, 13), columnWidth, 0.0f, 2)
                    composer.S(-1119819674)
                    val lostChanged = composer.f(goalDifferenceRef)
                    var lostConstraints = composer.I()
                    if (lostChanged || lostConstraints === empty) {
                        lostConstraints = RowLostConstraints(goalDifferenceRef)
                        composer.c0(lostConstraints)
                    }
                    composer.q(false)
                    val lostModifier = l1.n_2.k(lostSize, lostRef, lostConstraints as (Any?) -> Unit)
                    val lostStyle = L_2.a(SkyThemeGlobal.typography(composer).body(), 0L, 0L, null, null, 0L, 0, 0L, null, null, 16777215)
                    y3_2.b(lost, lostModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(3), 0L, 0, false, 0, 0, null,
                        lostStyle, composer, 0, 0, 65016)
                    val goalDifference = row.goalDifference
                    val goalDifferenceSize = androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.b_2.l(modifier,
                        0.0f, topPadding, 0.0f, 0.0f, 13), columnWidth, 0.0f, 2)
                    composer.S(-1119803970)
                    val goalDifferenceChanged = composer.f(pointsRef)
                    var goalDifferenceConstraints = composer.I()
                    if (goalDifferenceChanged || goalDifferenceConstraints === empty) {
                        goalDifferenceConstraints = RowGoalDifferenceConstraints(pointsRef)
                        composer.c0(goalDifferenceConstraints)
                    }
                    composer.q(false)
                    val goalDifferenceModifier = l1.n_2.k(goalDifferenceSize, goalDifferenceRef, goalDifferenceConstraints as (Any?) -> Unit)
                    val goalDifferenceStyle = L_2.a(SkyThemeGlobal.typography(composer).body(), 0L, 0L, null, null, 0L, 0, 0L, null, null, 16777215)
                    y3_2.b(goalDifference, goalDifferenceModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(3), 0L, 0, false, 0,
                        0, null, goalDifferenceStyle, composer, 0, 0, 65016)
                    val points = row.points
                    val pointsSize = androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.b_2.l(modifier,
                        0.0f, topPadding, 0.0f, 0.0f, 13), columnWidth, 0.0f, 2)
                    composer.S(-1119789018)
                    val pointsChanged = composer.f(endGuideline)
                    var pointsConstraints = composer.I()
                    if (pointsChanged || pointsConstraints === empty) {
                        pointsConstraints = RowPointsConstraints(endGuideline)
                        composer.c0(pointsConstraints)
                    }
                    composer.q(false)
                    val pointsModifier = l1.n_2.k(pointsSize, pointsRef, pointsConstraints as (Any?) -> Unit)
                    val pointsStyle = L_2.a(SkyThemeGlobal.typography(composer).body(), 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
                    y3_2.b(points, pointsModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(3), 0L, 0, false, 0, 0,
                        null, pointsStyle, composer, 0, 0, 65016)
                    // This outer S precedes the if. Its q(false) is the first of the two after the
                    // block and runs on both paths.
                    composer.S(-1119778916)
                    if (!row.isLastComponent) {
                        // The divider constraints depend only on bottomGuideline, so they are
                        // rebuilt only when composer.f(bottomGuideline) returns true or the kept
                        // value is X.l.a.
                        composer.S(-1119775246)
                        val dividerChanged = composer.f(bottomGuideline)
                        var dividerConstraints = composer.I()
                        if (dividerChanged || dividerConstraints === empty) {
                            dividerConstraints = RowDividerConstraints(bottomGuideline)
                            composer.c0(dividerConstraints)
                        }
                        composer.q(false)
                        // The divider modifier chains the ref constraints, a padding step with 9f
                        // and d_2.d with 1.0f. The same modifier goes to whichever divider is
                        // drawn.
                        val dividerModifier = androidx.compose.foundation.layout.d_2.d(androidx.compose.foundation.layout.b_2.l(l1.n_2.k(modifier,
                            dividerRef, dividerConstraints as (Any?) -> Unit), 0.0f, 9f, 0.0f, 0.0f, 13), 1.0f)
                        // isZoneBoundary is a nullable Boolean: null and false both give boundary
                        // null, and only true gives a non-null value. Example: true draws
                        // BoundaryDivider with 1 and 6 in the zoneBoundary color and sets
                        // boundaryDrawn, so the LineDivider test fails. Null or false leave
                        // boundaryDrawn null, and the plain divider is drawn.
                        val zoneBoundary = row.isZoneBoundary
                        var boundaryDrawn: Unit? = null
                        val boundary = if (zoneBoundary == null || !zoneBoundary) null else zoneBoundary
                        // This S and q(false) pair wraps only the boundary branch. The plain
                        // LineDivider is drawn after it closes, outside that pair.
                        composer.S(-1119767927)
                        // Zone boundaries get their own divider; every other row gets the plain line
                        if (boundary != null) {
                            BoundaryDivider.draw(1, 6, SkyThemeGlobal.colors(composer).zoneBoundary(), composer, dividerModifier)
                            boundaryDrawn = Unit
                        }
                        composer.q(false)
                        if (boundaryDrawn == null) {
                            LineDivider.draw(dividerModifier, 1f, SkyThemeGlobal.colors(composer).divider(), composer, 48, 0)
                        }
                    }
                    composer.q(false)
                    composer.q(false)
                    // If b moved during this row, extra, cast to () -> Unit, goes to X.q_2.h.
                    if (layoutScope.b != helpersHashCode) {
                        X.q_2.h(extra as () -> Unit, composer)
                    }
                }
                return Unit
            }
            // Case 2 draws one UiModels.ConstructorRankings row: position, team logo, team name
            // between logoRef and pointsRef, points anchored to endGuideline in a 20f cell, and a
            // divider tied to bottomGuideline unless the row is last.
            2 -> {
                val composer = p1 as X.p_2
                val changed = (p2 as Number).toInt() and 3
                if (changed == 2 && composer.z()) {
                    composer.M()
                } else {
                    (visibleState as a0_2).value = Unit
                    val layoutScope = scope as l1.n_2
                    val helpersHashCode = layoutScope.b
                    layoutScope.n()
                    composer.S(1160923102)
                    val textColor = SkyThemeGlobal.colors(composer).primaryText()
                    val refs = layoutScope.m().a as l1.n_2
                    val logoRef = refs.l()
                    val nameRef = refs.l()
                    val pointsRef = refs.l()
                    val dividerRef = refs.l()
                    val startGuideline = layoutScope.f(24f)
                    // The offsets are 24f and 28f. The end offset matches the driver row, while
                    // the start offset is smaller than the driver's 35f.
                    val endGuideline = layoutScope.e(28f)
                    val bottomGuideline = layoutScope.d(0f)
                    val rankings = model as UiModels.ConstructorRankings
                    val position = rankings.position
                    val modifier = j0.m.a
                    val horizontalPadding = 16f
                    val topPadding = 2f
                    val positionPadding = androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, topPadding, horizontalPadding, 0.0f, 9)
                    val positionStyle = L_2.a(SkyThemeGlobal.typography(composer).body(), 0L, 0L, null, null, 0L, 0, 0L, null, null, 16777215)
                    // The position text has no ref, so neither the logo nor the name can be placed
                    // relative to it.
                    y3_2.b(position, positionPadding, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, positionStyle,
                        composer, 0, 0, 65528)
                    // currentLogo receives SkyThemeGlobal.logoMode(composer), so the chosen logo
                    // follows that mode and is picked again on every pass.
                    val logo = rankings.team.logo.currentLogo(SkyThemeGlobal.logoMode(composer))
                    composer.S(868755932)
                    val logoChanged = composer.f(startGuideline)
                    var logoConstraints = composer.I()
                    val empty = X.l.a
                    if (logoChanged || logoConstraints === empty) {
                        // The logo anchors to startGuideline alone, and the name then takes
                        // logoRef on its start side.
                        logoConstraints = LogoConstraints(startGuideline)
                        composer.c0(logoConstraints)
                    }
                    composer.q(false)
                    BadgeImage.draw(logo, l1.n_2.k(modifier, logoRef, logoConstraints as (Any?) -> Unit), 0.0f, composer, 0, 4)
                    val name = rankings.team.name
                    val namePadding = androidx.compose.foundation.layout.b_2.l(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
                    composer.S(868764802)
                    val nameChanged = composer.f(logoRef) or composer.f(pointsRef)
                    var nameConstraints = composer.I()
                    if (nameChanged || nameConstraints === empty) {
                        nameConstraints = ConstructorNameConstraints(logoRef, pointsRef)
                        composer.c0(nameConstraints)
                    }
                    composer.q(false)
                    val nameModifier = l1.n_2.k(namePadding, nameRef, nameConstraints as (Any?) -> Unit)
                    val bodyStyle = SkyThemeGlobal.typography(composer).body()
                    val fontWeight = W0.y_2.g
                    val nameStyle = L_2.a(bodyStyle, 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
                    y3_2.b(name, nameModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(5), 0L, 2, false, 1, 0, null,
                        nameStyle, composer, 0, 3504, 50680)
                    val points = rankings.points
                    val pointsSize = androidx.compose.foundation.layout.d_2.b(androidx.compose.foundation.layout.b_2.l(modifier,
                        0.0f, topPadding, 0.0f, 0.0f, 13), 20f, 0.0f, 2)
                    composer.S(868788075)
                    val pointsChanged = composer.f(endGuideline)
                    var pointsConstraints = composer.I()
                    if (pointsChanged || pointsConstraints === empty) {
                        pointsConstraints = ConstructorPointsConstraints(endGuideline)
                        composer.c0(pointsConstraints)
                    }
                    composer.q(false)
                    val pointsModifier = l1.n_2.k(pointsSize, pointsRef, pointsConstraints as (Any?) -> Unit)
                    val pointsStyle = L_2.a(SkyThemeGlobal.typography(composer).body(), 0L, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777211)
                    y3_2.b(points, pointsModifier, textColor, 0L, null, null, null, 0L, null, c1.i_2(3), 0L, 0, false, 0, 0, null,
                        pointsStyle, composer, 0, 0, 65016)
                    composer.S(868797729)
                    if (!rankings.isLastComponent) {
                        val dividerColor = SkyThemeGlobal.colors(composer).divider()
                        // The divider uses horizontalPadding 16f as its first padding value and
                        // 14f as its second, the same values as in the driver row.
                        val dividerPadding = androidx.compose.foundation.layout.b_2.l(modifier, horizontalPadding, 14f, 0.0f, 0.0f, 12)
                        composer.S(868806463)
                        val dividerChanged = composer.f(bottomGuideline)
                        var dividerConstraints = composer.I()
                        if (dividerChanged || dividerConstraints === empty) {
                            // Unlike the driver row's constant DriverDividerConstraints.INSTANCE,
                            // this divider takes bottomGuideline and is rebuilt when composer.f on
                            // it returns true.
                            dividerConstraints = ConstructorDividerConstraints(bottomGuideline)
                            composer.c0(dividerConstraints)
                        }
                        composer.q(false)
                        LineDivider.draw(l1.n_2.k(dividerPadding, dividerRef, dividerConstraints as (Any?) -> Unit), 1f, dividerColor, composer, 48, 0)
                    }
                    composer.q(false)
                    composer.q(false)
                    if (layoutScope.b != helpersHashCode) {
                        X.q_2.h(extra as () -> Unit, composer)
                    }
                }
                return Unit
            }
            3 -> return renderDriverRankings(p1, p2)
            4 -> return renderTennisTableRow(p1, p2)
            5 -> return renderTennisRankingTable(p1, p2)
            // Case 6 writes nothing to visibleState and creates no refs. visibleState passes
            // through O.g0_2.a.a to give providedValue. A.t0_2 builds the nested content from
            // scope as the modifier, extra and model, f0.c_2.c keys it with 935424596, and X.q_2.a
            // receives both.
            6 -> {
                val composer = p1 as X.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    val providedValue = O.g0_2.a.a(visibleState as O.e0_2)
                    val content = model as f0.b_2
                    val innerValue = extra as O.X_2
                    val modifier = scope as j0.p_2
                    X.q_2.a(providedValue, f0.c_2.c(935424596, A.t0_2(modifier, innerValue, content, 1), composer), composer, 56)
                }
                return Unit
            }
            7 -> return renderPromotionTile(p1, p2)
            else -> {
                val composer = p1 as X.p_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.M()
                } else {
                    // In the default case, scope is the x.A_2 spec given to A.F_2 with 13.
                    // Invoking the result on transition.f() yields the spec, cast back to x.A_2,
                    // for A0_2.b.
                    val animationSpec = scope as x.A_2
                    val specProvider = A.F_2(animationSpec, 13)
                    val floatConverter = D0_2.a
                    val transition = visibleState as u0_2
                    // currentState comes from transition.a.k() and targetState from
                    // transition.d.value. Each is compared with extra using ==, so extra must
                    // compare equal to one of the transition's states to get 1.
                    val currentState = transition.a.k()
                    composer.S(-438678252)
                    val itemState = extra
                    // Fully opaque only while this item is the transition's state
                    val initialAlpha = if (currentState == itemState) 1.0f else 0.0f
                    composer.q(false)
                    val targetState = transition.d.value
                    composer.S(-438678252)
                    // Example: if extra equals targetState but not currentState, initialAlpha is 0
                    // and targetAlpha is 1, and both go to A0_2.b. If extra equals both, both
                    // values are 1. If it equals neither, both are 0. Each comparison sits in its
                    // own S(-438678252) and q(false) pair.
                    val targetAlpha = if (targetState == itemState) 1.0f else 0.0f
                    composer.q(false)
                    val alphaAnimation = A0_2.b(transition, initialAlpha, targetAlpha, specProvider.invoke(transition.f(), composer, 0) as x.A_2, floatConverter, composer, 0)
                    val modifier = j0.m.a
                    // layerBlock is rebuilt through U.G_2(alphaAnimation, 3) only when
                    // composer.f(alphaAnimation) returns true or the kept value is X.l.a. It then
                    // goes into androidx.compose.ui.graphics.a_2.a with the base modifier.
                    val alphaChanged = composer.f(alphaAnimation)
                    var layerBlock = composer.I()
                    if (alphaChanged || layerBlock === X.l.a) {
                        layerBlock = U.G_2(alphaAnimation, 3)
                        composer.c0(layerBlock)
                    }
                    val layerModifier = androidx.compose.ui.graphics.a_2.a(modifier, layerBlock as (Any?) -> Unit)
                    // The same inline node sequence as the football name row follows, here with
                    // D.u_2.e(j0.b_2.a, false) as the measure policy and layerModifier as the
                    // modifier.
                    val measurePolicy = D.u_2.e(j0.b_2.a, false)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = Ho.e_2.J(composer, layerModifier)
                    val factory = I0.k_2.b
                    composer.W()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.f0()
                    }
                    X.q_2.X(I0.k_2.g, composer, measurePolicy)
                    X.q_2.X(I0.k_2.f, composer, localMap)
                    val setKeyHash = I0.k_2.j
                    if (composer.O || composer.I() != keyHash) {
                        u.u_2.p(keyHash, composer, keyHash, setKeyHash)
                    }
                    X.q_2.X(I0.k_2.d, composer, materialized)
                    (model as f0.b_2).invoke(itemState, composer, 0)
                    // q(true) pairs with the composer.W() above, after model has been invoked
                    // inside that bracket with extra, the same value used in both comparisons.
                    composer.q(true)
                }
                return Unit
            }
        }
    }
}
