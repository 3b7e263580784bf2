/*
 * Re-runs one of many composables from two captured arguments, so one class can serve as the
 * restart callback for unrelated screens, tiles, sheets and effects. The caller builds it with the
 * arguments, its change flags and a kind number. Later, invoke receives a composer, and the
 * matching branch casts the captured values to that composable's parameter types and calls it
 * again with the same composer. Every branch sets the lowest bit of flags and passes the result
 * through q_2.b0 before handing it over as the changed value.
 */
package app.effects

import actions.ActionComposables
import app.player.flow.VideoViewController
import carousel.CarouselComposables
import container.ContainerState
import epg.EpgComposables
import filters.FilterComposables
import filters.FilterState
import header.HeaderState
import host.VideoScreenHost
import list.ListScreenState
import lists.ListComposables
import modal.ModalComposables
import model.ContentRow
import model.ContentSection
import app.navigation4.ModalContent
import pip.PipAction
import pipstate.PipStateComposables
import pipui.PipComposables
import screens.ScreenComposables
import sections.SectionCallbacks
import settings.SettingsComposables
import settingsmodel.ListCallbacks
import settingsmodel.SettingsState
import text.TextComposables
import tilemodel.TileData
import tiles.TileComposables

import D.t0_2

import X.a0_2
import X.e0_2
import X.p_2
import X.q_2

import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton

// Recomposition callback: re-invokes the composable selected by kind with its captured arguments.
class ComposeRenderer : Function2<Any?, Any?, Any?> {

    /**
     * Selects the branch in invoke. Values 0 to 15 have their own branch, and any other value,
     * including a negative one, falls through to the filter bar.
     */
    val kind: Int
    /**
     * first and second are held untyped and cast inside each branch. If a kind is paired with
     * arguments of the wrong types, the ClassCastException appears only when invoke runs, not when
     * the object is built.
     */
    val first: Any?
    val second: Any?
    val flags: Int

    /**
     * kind is the last parameter even though it is the first field, so callers pass first, second,
     * flags and then kind.
     */
    constructor(first: Any?, second: Any?, flags: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.flags = flags
    }

    /**
     * changedArg is never read. The changed value each composable receives is rebuilt from the
     * stored flags, so it reflects the flags captured at construction.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // The composer must be a p_2; anything else throws ClassCastException before any branch
        // runs.
        val composer = composerArg as p_2
        when (this.kind) {
            0 -> {
                // flags or 1 sets only the lowest bit before q_2.b0 is applied. For example, flags
                // 6 becomes 7 and flags 1 stays 1.
                PipComposables.PipControlEffect(this.first as PipAction, this.second as PipAction, composer, q_2.b0(this.flags or 1))
            }
            1 -> {
                PipStateComposables.PipStateEffect(this.first as a0_2, this.second as EffectLambda, composer, q_2.b0(this.flags or 1))
            }
            2 -> {
                val changed = q_2.b0(this.flags or 1)
                PipComposables.Section(this.first as ContentSection, this.second as SectionCallbacks, composer, changed)
            }
            3 -> {
                val changed = q_2.b0(this.flags or 1)
                PipStateComposables.RowItem(this.first as ContentRow, this.second as Function1<*, *>, composer, changed)
            }
            4 -> {
                val changed = q_2.b0(this.flags or 1)
                ListComposables.ItemList(this.first as List<*>, this.second as Function1<*, *>, composer, changed)
            }
            5 -> {
                val host = this.first as VideoScreenHost
                val controller = this.second as VideoViewController
                app.navigation4.Content(controller, composer, q_2.b0(this.flags or 1))
            }
            6 -> {
                val changed = q_2.b0(this.flags or 1)
                SettingsComposables.Settings(this.first as SettingsState, this.second as Function1<*, *>, composer, changed)
            }
            7 -> {
                val changed = q_2.b0(this.flags or 1)
                ScreenComposables.ListScreen(this.first as ListScreenState, this.second as ListCallbacks, composer, changed)
            }
            8 -> {
                val changed = q_2.b0(this.flags or 1)
                ScreenComposables.Header(this.first as t0_2, this.second as HeaderState, composer, changed)
            }
            9 -> {
                val changed = q_2.b0(this.flags or 1)
                // second is cast to j0.p_2, a different type from the imported X.p_2 used for the
                // composer.
                TileComposables.Tile(this.first as TileData, this.second as j0.p_2, composer, changed)
            }
            10 -> {
                val changed = q_2.b0(this.flags or 1)
                val content = this.second as f0.b_2
                ListComposables.Container(this.first as ContainerState, content, composer, changed)
            }
            11 -> {
                // Argument order differs here: the changed value comes first, then the function
                // from first, then the composer, and second comes last. The order cannot be copied
                // from the other branches.
                ActionComposables.ActionButton(q_2.b0(this.flags or 1), this.first as Function1<*, *>, composer, this.second as j0.p_2)
            }
            12 -> {
                val changed = q_2.b0(this.flags or 1)
                CarouselComposables.CarouselSkeleton(this.first as ContentCarouselSkeleton, this.second as j0.p_2, composer, changed)
            }
            13 -> {
                val changed = q_2.b0(this.flags or 1)
                TextComposables.StateText(this.first as e0_2, this.second as String, composer, changed)
            }
            14 -> {
                val changed = q_2.b0(this.flags or 1)
                EpgComposables.EpgTile(this.first as Component.EPGTile, this.second as String, composer, changed)
            }
            15 -> {
                val changed = q_2.b0(this.flags or 1)
                ModalComposables.ModalSheet(this.first as ModalContent, this.second as Function0<*>, composer, changed)
            }
            else -> {
                val changed = q_2.b0(this.flags or 1)
                FilterComposables.FilterBar(this.first as FilterState, this.second as Function1<*, *>, composer, changed)
            }
        }
        // Every branch ends here, so invoke returns Unit and discards anything the composable
        // produced.
        return Unit
    }
}
