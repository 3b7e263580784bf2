/*
 * Builds three pieces written directly against the composer p_2: the driver rankings tile, one
 * tile per driver row, and the header row of name, team and points. Each function starts with
 * composer.U and folds its parameters into a dirty mask. It calls composer.M() instead of its body
 * when that mask shows no change and composer.z() is true. It ends by storing a recompose block on
 * the scope returned by composer.s(). renderDriverRankings puts an optional last-updated label and
 * a row into a column, and the row calls renderHeaderRow. renderHeaderRow keeps constraint-layout
 * state in composer slots and passes the three strings to TallaLorSlotLambda with kind 0.
 */
package app.bravolia

import G0.L_2
import S.U2_2
import X.V_2
import X.a0_2
import X.p_2
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels
import l1.C_2
import measure.ConstraintMeasurePolicy
import measure.DesignInfoSemantics
import measure.HelpersChangedCallback
import recompose.TextRowRecomposeBlock
import semantics.ClearSemanticsBlock
import spacing.TileSpacing
import theme.AppTheme
import theming.LocalAppTheme
import tiles.LastUpdatedLabel
import tiles.RecomposeBlock

object EventTables {

    /**
     * Draws the tile as a column on the theme's tileBackground. The value 16 is used as the gap
     * between children and is also passed three times to b_2.k.
     */
    @JvmStatic
    fun renderDriverRankings(table: Component.TallaLor.F1DriverRankings, composer: p_2, changed: Int) {
        composer.U(-838093510)
        // When the bits under mask 6 in changed are clear, table is checked with composer.h and 4
        // (true) or 2 (false) is or-ed in; otherwise changed is used as it is.
        val dirty = if ((changed and 6) == 0) (if (composer.h(table)) 4 else 2) or changed else changed
        // The body is replaced by composer.M() only when the low two bits equal 2 and composer.z()
        // is true. For example, changed = 0 with composer.h false gives 2, while composer.h true
        // gives 4, whose low bits are 0, so the body runs.
        if ((dirty and 3) == 2 && composer.z()) {
            composer.M()
        } else {
            val spacing = 16f
            val arrangement = D.n_2.g(spacing)
            val modifier = j0.m.a
            val columnModifier = androidx.compose.foundation.layout.b_2.k(
                androidx.compose.foundation.a_2.b(
                    TileSpacing.tilePadding(
                        androidx.compose.foundation.layout.d_2.d(modifier, 1.0f), 0.0f, 0.0f, 0.0f, composer, 7,
                    ),
                    (composer.k(LocalAppTheme) as AppTheme).colors.tileBackground,
                    q0.O_2.a,
                ),
                spacing, spacing, spacing, 2,
            )
            // Column node
            val columnPolicy = D.B_2.a(arrangement, j0.b_2.Y, composer, 6)
            // The column's hash, locals and materialized modifier are all read before
            // composer.W(), and they are applied only after the node step below.
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnMaterialized = Ho.e_2.J(composer, columnModifier)
            val factory = I0.k_2.b
            composer.W()
            // composer.O chooses between passing the shared factory to composer.l and calling
            // composer.f0(). The row node below repeats this choice with the same factory.
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.f0()
            }
            val setMeasurePolicy = I0.k_2.g
            // Measure policy, locals and modifier are each applied through X.q_2.X with one of the
            // I0.k_2 setters. These setters are kept in locals and reused for the row node.
            X.q_2.X(setMeasurePolicy, composer, columnPolicy)
            val setLocals = I0.k_2.f
            X.q_2.X(setLocals, composer, columnLocals)
            val setHash = I0.k_2.j
            // The hash setter runs only when composer.O is true or composer.I() returns something
            // other than columnHash.
            if (composer.O || composer.I() != columnHash) {
                u.u_2.p(columnHash, composer, columnHash, setHash)
            }
            val setModifier = I0.k_2.d
            X.q_2.X(setModifier, composer, columnMaterialized)
            val lastUpdated = table.lastUpdated
            // The S/q(false) pair brackets the label in both cases, so the calls stay balanced
            // whether or not lastUpdated is null.
            composer.S(133226699)
            if (lastUpdated != null) {
                LastUpdatedLabel.show(lastUpdated.label, lastUpdated.date.b(), null, null, composer, 0)
            }
            composer.q(false)
            // Row node
            val rowAlignment = j0.b_2.W
            val rowModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
            val rowPolicy = D.x0_2.b(D.n_2.a, rowAlignment, composer, 48)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowMaterialized = Ho.e_2.J(composer, rowModifier)
            composer.W()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.f0()
            }
            X.q_2.X(setMeasurePolicy, composer, rowPolicy)
            X.q_2.X(setLocals, composer, rowLocals)
            if (composer.O || composer.I() != rowHash) {
                u.u_2.p(rowHash, composer, rowHash, setHash)
            }
            X.q_2.X(setModifier, composer, rowMaterialized)
            // Only the header's name, team and points are drawn in the row. Because changed is
            // passed as 0, renderHeaderRow checks each of the three strings itself.
            renderHeaderRow(table.header.name, table.header.team, table.header.points, composer, 0)
            // The first q(true) closes the row node and the second closes the column node,
            // matching the two composer.W() calls in reverse order.
            composer.q(true)
            composer.q(true)
        }
        // When composer.s() returns null, no block is stored. Otherwise the block keeps table and
        // the caller's changed, not dirty.
        val restartScope = composer.s()
        if (restartScope != null) {
            restartScope.d = RecomposeBlock(table, changed, 8)
        }
    }

    /**
     * Draws one driver row through U2_2.a on tileBackground, with vertical padding chosen by
     * whether the row is the last component.
     */
    @JvmStatic
    fun renderDriverRankingsRow(eventTableF1Row: UiModels.DriverRankings, composer: p_2, changed: Int) {
        composer.U(-1387360025)
        val dirty = if ((changed and 6) == 0) (if (composer.h(eventTableF1Row)) 4 else 2) or changed else changed
        if ((dirty and 3) == 2 && composer.z()) {
            composer.M()
        } else {
            val paddings = TileSpacing.rowPaddings(eventTableF1Row.isLastComponent, composer)
            // rowPaddings returns a pair. Its first and second are cast to f1.e_2 and unwrapped
            // with .a into the top and bottom values given to tilePadding, next to a fixed 0f.
            val top = (paddings.first as f1.e_2).a
            val bottom = (paddings.second as f1.e_2).a
            U2_2.a(
                TileSpacing.tilePadding(j0.m.a, 0f, top, bottom, composer, 0),
                null,
                (composer.k(LocalAppTheme) as AppTheme).colors.tileBackground,
                0L, 0.0f, 0.0f, null,
                f0.c_2.c(1416468268, DriverRankingsRowContent(eventTableF1Row), composer),
                composer, 12582912, 122,
            )
        }
        val restartScope = composer.s()
        if (restartScope != null) {
            restartScope.d = RecomposeBlock(eventTableF1Row, changed, 7)
        }
    }

    /**
     * Each string has its own two-bit slot in the mask: mask 6 for name (4 or 2), 0x30 for team
     * (32 or 16) and 0x180 for points (256 or 128).
     */
    @JvmStatic
    fun renderHeaderRow(name: String?, team: String?, points: String?, composer: p_2, changed: Int) {
        composer.U(2133615123)
        var dirty = if ((changed and 6) == 0) (if (composer.f(name)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.f(team)) 32 else 16
        }
        val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (composer.f(points)) 256 else 128) else dirty
        // 0x93 keeps bit 0 and the lower bit of each pair. 146 is 2 + 16 + 128, the value when all
        // three strings check unchanged. If only name changed, the mask is 4 + 16 + 128 = 148, and
        // 148 and 0x93 gives 144, so the body runs.
        if ((dirtyAll and 0x93) == 146 && composer.z()) {
            composer.M()
        } else {
            val rowModifier = androidx.compose.foundation.layout.b_2.l(
                androidx.compose.foundation.layout.d_2.d(j0.m.a, 1.0f),
                0.0f, 0.0f, 16f, 0.0f, 11,
            )
            composer.S(-1996274580)
            // Every slot below follows one rule: an object is built and passed to composer.c0 only
            // when composer.I() returns X.l.a or a listed key check is true; otherwise the stored
            // object is cast and used.
            var semanticsBlock = composer.I()
            val empty = X.l.a
            if (semanticsBlock == empty) {
                semanticsBlock = ClearSemanticsBlock(19)
                composer.c0(semanticsBlock)
            }
            val clearSemantics = semanticsBlock as (Any?) -> Unit
            composer.q(false)
            val layoutModifier = P0.l.a(rowModifier, clearSemantics)
            // Constraint layout state: measurer, scope, constraint set and trackers
            composer.S(-1003410150)
            composer.S(212064437)
            composer.q(false)
            // The measurer is built from this density only while its slot is empty, so a later
            // density value does not replace it.
            val density = composer.k(J0.u0_2.f) as f1.b_2
            var measurerSlot = composer.I()
            if (measurerSlot == empty) {
                measurerSlot = C_2(density)
                composer.c0(measurerSlot)
            }
            val measurer = measurerSlot as C_2
            var scopeSlot = composer.I()
            if (scopeSlot == empty) {
                scopeSlot = l1.n_2()
                composer.c0(scopeSlot)
            }
            val scope = scopeSlot as l1.n_2
            var remeasureSlot = composer.I()
            if (remeasureSlot == empty) {
                remeasureSlot = X.q_2.O(false, V_2.f)
                composer.c0(remeasureSlot)
            }
            val remeasureRequester = remeasureSlot as a0_2
            var constraintSetSlot = composer.I()
            if (constraintSetSlot == empty) {
                // The constraint set is built from the scope stored just above, so the scope slot
                // must come first.
                constraintSetSlot = l1.s_2(scope)
                composer.c0(constraintSetSlot)
            }
            val constraintSet = constraintSetSlot as l1.s_2
            var trackerSlot = composer.I()
            if (trackerSlot == empty) {
                trackerSlot = X.q_2.O(Unit, V_2.c)
                composer.c0(trackerSlot)
            }
            val contentTracker = trackerSlot as a0_2
            // The policy is rebuilt whenever composer.h(measurer) or composer.d(257) is true, not
            // only on first use. It combines the tracker, the measurer, the constraint set and the
            // remeasure requester.
            val policyChanged = composer.h(measurer) or composer.d(257)
            var policySlot = composer.I()
            if (policyChanged || policySlot == empty) {
                policySlot = ConstraintMeasurePolicy(contentTracker, measurer, constraintSet, remeasureRequester, 5)
                composer.c0(policySlot)
            }
            val measurePolicy = policySlot as L_2
            var helpersSlot = composer.I()
            if (helpersSlot == empty) {
                // The callback is created once and passed on to the slot lambda. That lambda calls
                // it through X.q_2.h when the scope's helper hash changes while composing.
                helpersSlot = HelpersChangedCallback(remeasureRequester, constraintSet, 5)
                composer.c0(helpersSlot)
            }
            val onHelpersChanged = helpersSlot as () -> Unit
            val measurerChanged = composer.h(measurer)
            var designSlot = composer.I()
            if (measurerChanged || designSlot == empty) {
                // DesignInfoSemantics is rebuilt whenever the measurer check is true. It is
                // applied after the clear-semantics block on the layout modifier.
                designSlot = DesignInfoSemantics(measurer, 5)
                composer.c0(designSlot)
            }
            G0.d0_2.a(
                P0.l.b(layoutModifier, false, designSlot as (Any?) -> Unit),
                f0.c_2.c(
                    1200550679,
                    TallaLorSlotLambda(contentTracker, scope, onHelpersChanged, name, team, points, 0),
                    composer,
                ),
                measurePolicy,
                composer,
                48,
            )
            composer.q(false)
        }
        val restartScope = composer.s()
        if (restartScope != null) {
            // The block keeps the three strings and the caller's changed value.
            restartScope.d = TextRowRecomposeBlock(changed, 5, name, team, points)
        }
    }
}
