/*
 * Mirrors ColumnContentLambda with the variant numbers swapped. Variant 0 is built from a
 * LayoutMeasurer. It prepares the measurer and emits the header and the same eleven SettingsRows
 * inside one composer group, and it writes no ValueHolder. Variant 1 is built from a ModifierChain
 * and forwards the fields to SettingsScreens.PlainColumn, which takes no content model and
 * receives motionState before layoutOptions. The single Any field is cast to LayoutMeasurer or
 * ModifierChain according to variant.
 */
package app.settings

import animation.MotionState
import app.analytics2.ReaderSession
import app.context.FlagHolder
import app.player.session.PlayerStateHolder
import base.UnitValue
import constraints.LayoutMeasurer
import constraints.SettingsRows
import functions.Callback2
import icons.IconSpec
import items.ItemState
import kotlin.jvm.internal.Lambda
import lists.LazyItems
import loader.AdLoader
import options.LayoutOptions
import renderer.AdRenderer
import runtime.ComposeContext
import runtime.Effects
import screens.SettingsScreens
import text.TextOptions
import ui.ModifierChain

class ColumnContentLambdaB : Lambda<Any?>, Callback2<Any?, Any?, Any?> {

    /**
     * Only the measurer constructor sets 0 and only the modifier constructor sets 1. invoke's
     * branch and the cast of measurerOrModifier both follow from this value.
     */
    @JvmField
    val variant: Int

    // Measurer in variant 0, modifier in variant 1.
    @JvmField
    val measurerOrModifier: Any

    @JvmField
    val itemState: ItemState

    @JvmField
    val adLoader: AdLoader

    @JvmField
    val adRenderer: AdRenderer

    @JvmField
    val lazyItems: LazyItems

    @JvmField
    val readerSession: ReaderSession

    @JvmField
    val playerStateHolder: PlayerStateHolder

    @JvmField
    val iconSpec: IconSpec

    @JvmField
    val flagHolder: FlagHolder

    @JvmField
    val motionState: MotionState

    @JvmField
    val layoutOptions: LayoutOptions

    @JvmField
    val textOptions: TextOptions

    /**
     * Variant 0 reads its three-bit groups from bit 4 upward in steps of three for itemState,
     * adLoader, adRenderer, lazyItems, readerSession, playerStateHolder, iconSpec, flagHolder and
     * motionState. Variant 1 sends it to Effects.updateFlags with bit 0 set.
     */
    @JvmField
    val changed: Int

    /**
     * Variant 0 takes layoutOptions from bits 1–3 and textOptions from bits 4–6. Variant 1 passes
     * it to Effects.updateFlags as it stands.
     */
    @JvmField
    val changed1: Int

    /**
     * The modifier constructor sets variant 1, which sends invoke to the PlainColumn call.
     */
    constructor(
        modifier: ModifierChain,
        itemState: ItemState,
        adLoader: AdLoader,
        adRenderer: AdRenderer,
        lazyItems: LazyItems,
        readerSession: ReaderSession,
        playerStateHolder: PlayerStateHolder,
        iconSpec: IconSpec,
        flagHolder: FlagHolder,
        motionState: MotionState,
        layoutOptions: LayoutOptions,
        textOptions: TextOptions,
        changed: Int,
        changed1: Int
    ) : super(2) {
        this.variant = 1
        this.measurerOrModifier = modifier
        this.itemState = itemState
        this.adLoader = adLoader
        this.adRenderer = adRenderer
        this.lazyItems = lazyItems
        this.readerSession = readerSession
        this.playerStateHolder = playerStateHolder
        this.iconSpec = iconSpec
        this.flagHolder = flagHolder
        this.motionState = motionState
        this.layoutOptions = layoutOptions
        this.textOptions = textOptions
        this.changed = changed
        this.changed1 = changed1
    }

    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = o1 as ComposeContext
                // Skip when nothing changed and the composer allows skipping.
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    // For example, o2 = 6 masks to 2 and can reach this path, while o2 = 7 masks
                    // to 3 and always reaches the rows.
                    composer.skipToGroupEnd()
                } else {
                    (measurerOrModifier as LayoutMeasurer).prepare(8, composer)
                    // Must stay paired with endGroup(false) at the end of this branch; the skip
                    // path opens no group.
                    composer.startGroup(-492416067)
                    SettingsRows.Header(null, composer, 0)
                    val flags = changed
                    // Bits 28–30 of changed, which belong to motionState, are moved to bits 7–9
                    // for rows that take motionState second.
                    val bits21 = (flags shr 21) and 0x380
                    val loader = adLoader
                    val motion = motionState
                    // In each row's flags, the first argument's group sits in bits 4–6, the second
                    // in 7–9 and the third in 10–12. Here adLoader's bits 7–9 drop by three.
                    SettingsRows.AdLoaderRow(null, loader, motion, composer, ((flags shr 3) and 0x70) or bits21)
                    val extra = changed1
                    val bits18 = flags shr 18
                    // itemState stays in bits 4–6, layoutOptions moves from changed1 bits 1–3 to
                    // 7–9, and motionState moves from bits 28–30 to 10–12.
                    SettingsRows.ItemRow(
                        null,
                        itemState,
                        layoutOptions,
                        motionState,
                        composer,
                        (flags and 0x70) or ((extra shl 6) and 0x380) or (bits18 and 0x1c00)
                    )
                    // For example, changed = 0x70000000 gives bits24 = 0x70 and bits21 = 0x380.
                    val bits24 = (flags shr 24) and 0x70
                    SettingsRows.PlayerRow(null, motion, playerStateHolder, composer, ((flags shr 12) and 0x380) or bits24)
                    val bits6 = flags shr 6
                    SettingsRows.LazyItemsRow(null, motion, lazyItems, composer, (bits6 and 0x380) or bits24)
                    SettingsRows.AdRendererRow(null, adRenderer, motion, composer, (bits6 and 0x70) or bits21)
                    SettingsRows.ReaderSessionRow(null, motion, readerSession, composer, ((flags shr 9) and 0x380) or bits24)
                    SettingsRows.IconRow(null, iconSpec, motion, composer, (bits18 and 0x70) or bits21)
                    // Both flag rows get the same value, with flagHolder's bits 25–27 moved to 7–9
                    // and motionState in 4–6.
                    val flagBits = (bits18 and 0x380) or bits24
                    val holder = flagHolder
                    SettingsRows.FlagRow(null, motion, holder, composer, flagBits)
                    SettingsRows.FlagDetailRow(null, motion, holder, composer, flagBits)
                    // changed1 shifted left by three supplies layoutOptions to OptionsRow in bits
                    // 4–6 and textOptions to TextRow in bits 7–9.
                    val extraShifted = extra shl 3
                    SettingsRows.OptionsRow(null, layoutOptions, motion, composer, (extraShifted and 0x70) or bits21)
                    SettingsRows.TextRow(null, motion, textOptions, composer, bits24 or (extraShifted and 0x380))
                    composer.endGroup(false)
                }
                return UnitValue.INSTANCE
            }
            else -> {
                val composer = o1 as ComposeContext
                (o2 as Number).toInt()
                // Bit 0 of changed is forced on before the update; changed1 goes through
                // unaltered.
                val updated = Effects.updateFlags(changed or 1)
                val updated1 = Effects.updateFlags(changed1)
                SettingsScreens.PlainColumn(
                    measurerOrModifier as ModifierChain,
                    itemState,
                    adLoader,
                    adRenderer,
                    lazyItems,
                    readerSession,
                    playerStateHolder,
                    iconSpec,
                    flagHolder,
                    motionState,
                    layoutOptions,
                    textOptions,
                    composer,
                    updated,
                    updated1
                )
                return UnitValue.INSTANCE
            }
        }
    }

    /**
     * The measurer constructor sets variant 0, so measurerOrModifier is cast to LayoutMeasurer in
     * invoke.
     */
    constructor(
        measurer: LayoutMeasurer,
        adLoader: AdLoader,
        motionState: MotionState,
        changed: Int,
        itemState: ItemState,
        layoutOptions: LayoutOptions,
        changed1: Int,
        playerStateHolder: PlayerStateHolder,
        lazyItems: LazyItems,
        adRenderer: AdRenderer,
        readerSession: ReaderSession,
        iconSpec: IconSpec,
        flagHolder: FlagHolder,
        textOptions: TextOptions
    ) : super(2) {
        this.variant = 0
        this.measurerOrModifier = measurer
        this.adLoader = adLoader
        this.motionState = motionState
        this.changed = changed
        this.itemState = itemState
        this.layoutOptions = layoutOptions
        this.changed1 = changed1
        this.playerStateHolder = playerStateHolder
        this.lazyItems = lazyItems
        this.adRenderer = adRenderer
        this.readerSession = readerSession
        this.iconSpec = iconSpec
        this.flagHolder = flagHolder
        this.textOptions = textOptions
    }
}
