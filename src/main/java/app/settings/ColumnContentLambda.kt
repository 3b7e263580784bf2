/*
 * Holds the arguments for one of two composable bodies and runs the chosen one when called with a
 * composer and an int. Variant 0 comes from the first constructor and forwards every field to
 * SettingsScreens.ModelColumn, passing changed and changed1 through Effects.updateFlags first.
 * Variant 1 comes from the second constructor. It writes UnitValue into a ValueHolder, prepares a
 * LayoutMeasurer and emits a header plus eleven SettingsRows inside one composer group. Each row
 * gets a flags value rebuilt from three-bit groups of changed and changed1. The two Any fields
 * hold different types per variant and are cast to match in invoke.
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
import model.ContentModel
import options.LayoutOptions
import renderer.AdRenderer
import runtime.ComposeContext
import runtime.Effects
import runtime.ValueHolder
import screens.SettingsScreens
import text.TextOptions
import ui.ModifierChain

class ColumnContentLambda : Lambda<Any?>, Callback2<Any?, Any?, Any?> {

    /**
     * Set only by the constructors, to 0 or 1. It picks the branch in invoke and so decides which
     * types modifierOrState and modelOrMeasurer are cast to.
     */
    @JvmField
    val variant: Int

    // Modifier in variant 0, value holder in variant 1.
    @JvmField
    val modifierOrState: Any

    // Content model in variant 0, measurer in variant 1.
    @JvmField
    val modelOrMeasurer: Any

    @JvmField
    val adLoader: AdLoader

    @JvmField
    val motionState: MotionState

    /**
     * In variant 1 its three-bit groups, starting at bit 4 and stepping by three, belong to
     * itemState, adLoader, adRenderer, lazyItems, readerSession, playerStateHolder, iconSpec,
     * flagHolder and motionState, in that order. In variant 0 it goes to Effects.updateFlags with
     * bit 0 set.
     */
    @JvmField
    val changed: Int

    @JvmField
    val itemState: ItemState

    @JvmField
    val layoutOptions: LayoutOptions

    /**
     * In variant 1, bits 1–3 go with layoutOptions and bits 4–6 with textOptions. In variant 0 it
     * goes to Effects.updateFlags unaltered.
     */
    @JvmField
    val changed1: Int

    @JvmField
    val playerStateHolder: PlayerStateHolder

    @JvmField
    val lazyItems: LazyItems

    @JvmField
    val adRenderer: AdRenderer

    @JvmField
    val readerSession: ReaderSession

    @JvmField
    val iconSpec: IconSpec

    @JvmField
    val flagHolder: FlagHolder

    @JvmField
    val textOptions: TextOptions

    /**
     * Variant 0 constructor: the modifier and the content model fill the two shared Any fields for
     * the ModelColumn call.
     */
    constructor(
        modifier: ModifierChain,
        itemState: ItemState,
        model: ContentModel,
        adLoader: AdLoader,
        adRenderer: AdRenderer,
        lazyItems: LazyItems,
        readerSession: ReaderSession,
        playerStateHolder: PlayerStateHolder,
        iconSpec: IconSpec,
        flagHolder: FlagHolder,
        layoutOptions: LayoutOptions,
        motionState: MotionState,
        textOptions: TextOptions,
        changed: Int,
        changed1: Int
    ) : super(2) {
        this.variant = 0
        this.modifierOrState = modifier
        this.itemState = itemState
        this.modelOrMeasurer = model
        this.adLoader = adLoader
        this.adRenderer = adRenderer
        this.lazyItems = lazyItems
        this.readerSession = readerSession
        this.playerStateHolder = playerStateHolder
        this.iconSpec = iconSpec
        this.flagHolder = flagHolder
        this.layoutOptions = layoutOptions
        this.motionState = motionState
        this.textOptions = textOptions
        this.changed = changed
        this.changed1 = changed1
    }

    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = o1 as ComposeContext
                (o2 as Number).toInt()
                // Only changed has bit 0 forced on before the update; changed1 is passed through
                // as it stands.
                val updated = Effects.updateFlags(changed or 1)
                val updated1 = Effects.updateFlags(changed1)
                SettingsScreens.ModelColumn(
                    modifierOrState as ModifierChain,
                    itemState,
                    modelOrMeasurer as ContentModel,
                    adLoader,
                    adRenderer,
                    lazyItems,
                    readerSession,
                    playerStateHolder,
                    iconSpec,
                    flagHolder,
                    layoutOptions,
                    motionState,
                    textOptions,
                    composer,
                    updated,
                    updated1
                )
                return UnitValue.INSTANCE
            }
            else -> {
                val composer = o1 as ComposeContext
                // 0xb keeps bits 0, 1 and 3. For example, o2 = 6 masks to 2 and may skip, while 3
                // or 10 never equal 2 and always run the body.
                val masked = (o2 as Number).toInt() and 0xb
                val unit = UnitValue.INSTANCE
                // Skip when nothing changed and the composer allows skipping.
                if (masked == 2 && composer.isSkipping()) {
                    // On this path the ValueHolder is not written and no rows are emitted, but
                    // unit is still returned.
                    composer.skipToGroupEnd()
                } else {
                    (modifierOrState as ValueHolder).value = unit
                    (modelOrMeasurer as LayoutMeasurer).prepare(8, composer)
                    // This is paired with endGroup(false) below. Every row call must stay between
                    // the two so the group stays balanced.
                    composer.startGroup(-492416067)
                    SettingsRows.Header(null, composer, 0)
                    val flags = changed
                    // Moves motionState's group, bits 28–30 of changed, down to bits 7–9 for rows
                    // that take motionState as their second argument. For example, changed =
                    // 0x10000000 gives 0x80.
                    val bits21 = (flags shr 21) and 0x380
                    val loader = adLoader
                    val motion = motionState
                    // Each row's last argument holds its first argument's group in bits 4–6, its
                    // second in bits 7–9 and its third in bits 10–12. Here adLoader's bits 7–9
                    // shift down to 4–6, so reordering a row's arguments means moving these groups
                    // too.
                    SettingsRows.AdLoaderRow(null, loader, motion, composer, ((flags shr 3) and 0x70) or bits21)
                    val extra = changed1
                    // Every use of this shift is masked, so sign bits from a negative changed
                    // never reach a row's flags.
                    val bits18 = flags shr 18
                    // itemState keeps bits 4–6. layoutOptions comes from changed1 bits 1–3,
                    // shifted up to 7–9. motionState's bits 28–30 land at 10–12 as the third
                    // argument.
                    SettingsRows.ItemRow(
                        null,
                        itemState,
                        layoutOptions,
                        motionState,
                        composer,
                        (flags and 0x70) or ((extra shl 6) and 0x380) or (bits18 and 0x1c00)
                    )
                    // motionState's group moved to bits 4–6 for rows that take it first. For
                    // example, changed = 0x10000000 gives 0x10.
                    val bits24 = (flags shr 24) and 0x70
                    SettingsRows.PlayerRow(null, motion, playerStateHolder, composer, ((flags shr 12) and 0x380) or bits24)
                    val bits6 = flags shr 6
                    SettingsRows.LazyItemsRow(null, motion, lazyItems, composer, (bits6 and 0x380) or bits24)
                    SettingsRows.AdRendererRow(null, adRenderer, motion, composer, (bits6 and 0x70) or bits21)
                    SettingsRows.ReaderSessionRow(null, motion, readerSession, composer, ((flags shr 9) and 0x380) or bits24)
                    SettingsRows.IconRow(null, iconSpec, motion, composer, (bits18 and 0x70) or bits21)
                    // FlagRow and FlagDetailRow share one holder and one flags value, with
                    // flagHolder's bits 25–27 moved to 7–9.
                    val flagBits = (bits18 and 0x380) or bits24
                    val holder = flagHolder
                    SettingsRows.FlagRow(null, motion, holder, composer, flagBits)
                    SettingsRows.FlagDetailRow(null, motion, holder, composer, flagBits)
                    // Shifting changed1 left by three feeds layoutOptions (bits 1–3 to 4–6) to
                    // OptionsRow and textOptions (bits 4–6 to 7–9) to TextRow.
                    val extraShifted = extra shl 3
                    SettingsRows.OptionsRow(null, layoutOptions, motion, composer, (extraShifted and 0x70) or bits21)
                    SettingsRows.TextRow(null, motion, textOptions, composer, bits24 or (extraShifted and 0x380))
                    composer.endGroup(false)
                }
                return unit
            }
        }
    }

    /**
     * Variant 1 constructor: the ValueHolder and the LayoutMeasurer fill the shared Any fields.
     * Its parameter order differs from the variant 0 constructor, so positional calls cannot be
     * swapped between the two.
     */
    constructor(
        state: ValueHolder,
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
        this.variant = 1
        this.modifierOrState = state
        this.modelOrMeasurer = measurer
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
