/*
 * Gathers unrelated helpers behind one abstract class whose companion holds most of the logic:
 * view alpha and flag access with one-time fallbacks, composables that draw a described image and
 * a modal dialog, pair insertion and removal in flat arrays, tag-update merging, DRM session
 * setup, and JSON parsing for tag selectors, schedule info and string arrays. The alpha and flag
 * helpers share process-wide state in companion fields, so one failed lookup changes behaviour for
 * every instance. Each composable opens a restart group and folds the caller's change bits with
 * the composer's own comparisons. It skips its body when all inputs are reported unchanged and the
 * composer allows it, then attaches a restart block built from its original arguments. ModalDialog
 * nests three layout nodes and calls TitleText, BodyText and ActionButtons inside them in that
 * order, while parseTagSelector and parseSelectors call each other to walk nested selectors.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.util2

import android.content.Context
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.View

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.N_2

import buttons.ModalButtonView

import canvas.CanvasState

import com.urbanairship.UALog

import common.CommonFunctions

import dismiss.DismissAction

import drm.DrmException
import drm.DrmWrapper

import enums.EnumOrdinals

import experiment.ExperimentResultParser

import footerlambdas.FooterRestart

import androidx.compose.ui.graphics.ShaderBrush

import imagecompose.ImageContent

import imagehelper.ImageRequestHelper

import imageloader.ImageLoaders

import imagerequest.ImageRequestBuilder

import imagerestart.DescribedImageRestart

import java.io.IOException
import java.lang.reflect.Field
import java.util.UUID

import json.JsonException
import json.JsonList
import json.JsonMap
import json.JsonValue

import kotlin.reflect.KClass

import layout.Arrangement
import layout.BoxKt
import layout.LayoutPolicies

import lists.ListFactory

import measure.ImageDefaults

import app.navigation4.ModalContent

import app.navigation3.BackNavigationAction as ButtonClickAction
import app.navigation3.LayoutWrapper as ModalDialogRestart
import app.navigation3.ComposeLambda as ModalTextRestart

import modifier.ModifierMaterializer

import node.NodeSetters

import outline.Outlines

import palette.ColorScheme
import palette.ColorSchemeSnapshot

import playback.DrmConfig

import resources.ResourceCloseable

import runtime.Composer
import runtime.ComposerConstants
import runtime.Updater
import runtime.*

import schedules.ScheduleInfo

import scroll.ScrollModifiers

import semantics.SemanticsHelper

import semanticslambda.DescriptionSemantics

import shared.SharedHelpers

import styling.StyleConverters

import app.channel.SelectorType
import tags.TagSelector

import tagupdates.TagUpdate

import textalign.TextAlignment

import textstyle.TextStyle

import app.theme.ThemeLocals

import themestate.AppTheme

import ui.Alignments
import ui.Modifier
import ui.Modifiers

import units.TextUnits

import viewcompat.ViewAlphaApi

import app.ui.ScaleTranslateState
import app.ui.TextFactory

/**
 * Subclasses supply the abstract hooks, while the open alpha and view-flag helpers come with
 * working defaults that read and write the companion fields, so their fallback state is shared by
 * all instances rather than held per object.
 */
abstract class AppHelpers {

    abstract fun wrapTransformationMethod(method: TransformationMethod): TransformationMethod

    abstract fun applyInputFilters(filters: Array<InputFilter?>): Array<InputFilter?>

    /**
     * ViewAlphaApi is tried only while useViewAlphaApi is set; the first NoSuchMethodError clears
     * that shared flag, so this call and, in the shown code, every later call on any instance
     * reads view.alpha directly without retrying the API. Other exceptions from ViewAlphaApi are
     * not caught and reach the caller.
     */
    open fun getViewAlpha(view: View): Float {
        if (useViewAlphaApi) {
            try {
                return ViewAlphaApi.getAlpha(view)
            } catch (e: NoSuchMethodError) {
                useViewAlphaApi = false
            }
        }
        return view.alpha
    }

    abstract fun isConnected(): Boolean

    abstract fun setEnabledState(enabled: Boolean)

    abstract fun setActiveState(active: Boolean)

    /**
     * Mirrors getViewAlpha: the early return after a successful API write keeps the value from
     * also being written through view.alpha below. A NoSuchMethodError disables the API path
     * process-wide before falling through to the property setter.
     */
    open fun setViewAlpha(view: View, alpha: Float) {
        if (useViewAlphaApi) {
            try {
                ViewAlphaApi.setAlpha(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                useViewAlphaApi = false
            }
        }
        view.alpha = alpha
    }

    // Replaces the visibility bits of the view's private flags via reflection.
    open fun setViewVisibilityFlags(view: View, flags: Int) {
        // The reflective lookup of mViewFlags is attempted only while viewFlagsFieldResolved is
        // false; the flag is set even when the field is missing, so a NoSuchFieldException is not
        // retried and later calls do nothing because viewFlagsField stays null.
        if (!viewFlagsFieldResolved) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
            }
            viewFlagsFieldResolved = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                val current = field.getInt(view)
                // Bits 0x4 and 0x8 of the current value are cleared and all other bits kept before
                // flags is ORed in; flags itself is not masked, so any other bits it carries are
                // set as well. Example: current 0x0D with flags 0x04 gives 0x0D and 0xFFFFFFF3 =
                // 0x01, then 0x01 or 0x04 = 0x05. An IllegalAccessException leaves the view as it
                // was.
                field.setInt(view, flags or (current and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    companion object {

        /**
         * Starts true and, in the shown code, is only ever switched to false, by the alpha helpers
         * after a NoSuchMethodError.
         */
        @JvmField
        var useViewAlphaApi: Boolean = true

        /**
         * Cached reflective handle to View.mViewFlags, made accessible once; stays null when the
         * field could not be found.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Records that the lookup for viewFlagsField has been attempted, whether or not it found
         * the field.
         */
        @JvmField
        var viewFlagsFieldResolved: Boolean = false

        @JvmStatic
        fun copyColorScheme(source: ColorScheme): ColorSchemeSnapshot {
            // Passes the four sides to the snapshot positionally in left, top, right, bottom
            // order.
            return ColorSchemeSnapshot(source.left, source.top, source.right, source.bottom)
        }

        @JvmStatic
        fun DrawImageWithDescription(
            changed: Int,
            defaults: Int,
            composer: Composer,
            modifier: Modifier,
            url: String,
            audioDescription: String?
        ) {
            // The fixed group key identifies this call site to the composer; endRestartGroup at
            // the bottom pairs with it on both the skipping and the drawing path.
            composer.startRestartGroup(1694651365)
            // adjustedDescription starts as the caller's change bits and, for each parameter whose
            // slot the caller left empty, gains 4 when the composer sees the value as changed and
            // 2 when it does not: url uses slot 0x6, modifier 0x30 and the description 0x180 with
            // values 256 or 128.
            var adjustedDescription = changed
            if ((changed and 6) == 0) {
                adjustedDescription = adjustedDescription or
                    if (composer.changed(url)) 4 else 2
            }
            if ((changed and 0x30) == 0) {
                adjustedDescription = adjustedDescription or
                    if (composer.changed(modifier)) 32 else 16
            }
            // Bit 4 of defaults means the caller left the description out; its slot is then filled
            // with 0x180 without asking the composer, and the text is replaced by an empty string
            // only on the branch that actually draws.
            val descriptionDefaulted = defaults and 4
            var imageContentDescription = audioDescription
            if (descriptionDefaulted != 0) {
                adjustedDescription = adjustedDescription or 0x180
            } else if ((changed and 0x180) == 0) {
                adjustedDescription = adjustedDescription or
                    if (composer.changed(audioDescription)) 256 else 128
            }
            // 0x93 keeps bit 0 plus the lower bit of each three-bit slot (2, 16, 128), and 146 is
            // those three bits with bit 0 clear, so the body is skipped only when url, modifier
            // and description all count as unchanged. Example: a defaulted description (0x180),
            // unchanged url (2) and unchanged modifier (16) give 0x192, and 0x192 and 0x93 = 0x92
            // = 146.
            if ((adjustedDescription and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                if (descriptionDefaulted != 0) {
                    imageContentDescription = ""
                }
                var resolvedModifier = modifier.height(14.dp)
                // Content-description semantics are added only for a non-empty description, so a
                // defaulted or empty one leaves the 14 dp tall image without that semantics node.
                if (imageContentDescription!!.length > 0) {
                    resolvedModifier = SemanticsHelper.semantics(resolvedModifier, false, DescriptionSemantics(imageContentDescription, 29))
                }
                // LocalContext is consumed twice, once for the image loader and once for the
                // request builder; both reads come from the same composition local.
                val contextLocal = LocalContext
                val imageLoader = ImageLoaders.imageLoader(composer.consume(contextLocal) as Context)
                val builder = ImageRequestBuilder(composer.consume(contextLocal) as Context)
                builder.data = url
                builder.applyDefaults()
                // The ColorDrawable is registered as placeholder after url is set and
                // applyDefaults has run, and build() is called only after all three steps so the
                // request carries them.
                ImageRequestHelper.placeholder(builder, ColorDrawable(-3355444), composer)
                val request = builder.build()
                val contentScale = ImageDefaults.contentScale
                ImageContent.asyncImage(
                    request,
                    imageLoader,
                    resolvedModifier,
                    null,
                    null,
                    Alignments.center,
                    contentScale,
                    0.0f,
                    null,
                    0,
                    false,
                    null,
                    composer,
                    14155824,
                    0,
                    7984
                )
            }
            // The restart block captures the caller's original changed and defaults rather than
            // adjustedDescription, so a re-run repeats the same checks; when endRestartGroup
            // returns null nothing is attached.
            composer.endRestartGroup()?.block =
                DescribedImageRestart(url, modifier, imageContentDescription, changed, defaults)
        }

        @JvmStatic
        fun ModalDialog(
            content: ModalContent,
            onDismiss: (Any?) -> Unit,
            onLogin: (Any?) -> Unit,
            onLogout: (Any?) -> Unit,
            onSignUp: (Any?) -> Unit,
            elevation: Float,
            composer: Composer,
            scrollState: Int
        ) {
            // scrollState serves as the caller's change bits for all six parameters;
            // animationState copies it and fills each empty three-bit slot with the higher or
            // lower value: content 0x6, onDismiss 0x30, onLogin 0x180, onLogout 0xC00, onSignUp
            // 0x6000 and elevation 0x30000. Content and callbacks are compared by instance,
            // elevation by float value.
            var animationState = scrollState
            composer.startRestartGroup(1997611851)
            if ((scrollState and 6) == 0) {
                animationState = animationState or
                    if (composer.changedInstance(content)) 4 else 2
            }
            if ((scrollState and 0x30) == 0) {
                animationState = animationState or
                    if (composer.changedInstance(onDismiss)) 32 else 16
            }
            if ((scrollState and 0x180) == 0) {
                animationState = animationState or
                    if (composer.changedInstance(onLogin)) 256 else 128
            }
            if ((scrollState and 0xc00) == 0) {
                animationState = animationState or
                    if (composer.changedInstance(onLogout)) 2048 else 1024
            }
            if ((scrollState and 0x6000) == 0) {
                animationState = animationState or
                    if (composer.changedInstance(onSignUp)) 16384 else 8192
            }
            if ((scrollState and 0x30000) == 0) {
                animationState = animationState or
                    if (composer.changedFloat(elevation)) 131072 else 65536
            }
            // 0x12493 picks bit 0 plus the lower bit of each of the six slots, and 74898 is
            // 0x12492, so skipping needs every parameter reported unchanged. Example: all six
            // unchanged gives 2 + 16 + 128 + 1024 + 8192 + 65536 = 74898.
            if ((0x12493 and animationState) == 74898 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Three layout nodes are opened in sequence and left open, each nested in the
                // previous one: a vertically scrolling box, a box tagged "modal", and a padded
                // column holding the content. The three composer.end(true) calls at the bottom
                // close them innermost first, so adding or removing a node here needs a matching
                // end.
                val modifier = Modifiers.instance
                val scrollModifier = ScrollModifiers.verticalScroll(modifier, ScrollModifiers.rememberScrollState(composer))
                val topStart = Alignments.topStart

                // Outer scrollable box
                val outerPolicy = BoxKt.boxMeasurePolicy(topStart, false)
                // Each node follows the same sequence: measure policy, key hash, composition
                // locals and materialized modifier are computed, the node is opened, created when
                // the composer is inserting and reused otherwise, and then the setters are
                // applied.
                val outerKeyHash = composer.compoundKeyHash
                val outerLocalMap = composer.currentCompositionLocalMap()
                val outerModifier = ModifierMaterializer.materialize(composer, scrollModifier)
                val constructor = NodeSetters.constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                Updater.set(setMeasurePolicy, composer, outerPolicy)
                val setLocalMap = NodeSetters.setLocalMap
                Updater.set(setLocalMap, composer, outerLocalMap)
                val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                // The composite key hash is written to the node only on insertion or when it
                // differs from the remembered value, which avoids a write on every recomposition.
                if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                    Outlines.applyCompositeKeyHash(outerKeyHash, composer, outerKeyHash, setCompositeKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                Updater.set(setModifier, composer, outerModifier)

                // Tagged modal box
                val modalTagModifier = modifier.testTag("modal")
                val modalPolicy = BoxKt.boxMeasurePolicy(topStart, false)
                val modalKeyHash = composer.compoundKeyHash
                val modalLocalMap = composer.currentCompositionLocalMap()
                val modalModifier = ModifierMaterializer.materialize(composer, modalTagModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set(setMeasurePolicy, composer, modalPolicy)
                Updater.set(setLocalMap, composer, modalLocalMap)
                if (composer.inserting || composer.rememberedValue() != modalKeyHash) {
                    Outlines.applyCompositeKeyHash(modalKeyHash, composer, modalKeyHash, setCompositeKeyHash)
                }
                Updater.set(setModifier, composer, modalModifier)

                // Padded column with the modal content
                val paddedModifier = modifier.padding(start = elevation.dp, end = elevation.dp, bottom = 32.dp)
                val columnPolicy = LayoutPolicies.columnMeasurePolicy(Arrangement.top, Alignments.start, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocalMap = composer.currentCompositionLocalMap()
                val columnModifier = ModifierMaterializer.materialize(composer, paddedModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set(setMeasurePolicy, composer, columnPolicy)
                Updater.set(setLocalMap, composer, columnLocalMap)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    Outlines.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                }
                Updater.set(setModifier, composer, columnModifier)

                // Masking with 14 keeps only content's slot bits (0x2, 0x4, 0x8), so TitleText,
                // BodyText and ActionButtons receive content's change state and work out their
                // other parameters themselves.
                val contentFlags = animationState and 14
                TitleText(content, composer, contentFlags)
                BodyText(content, composer, contentFlags)
                // The buttons sit inside one replace group, and each action gets its own nested
                // replace group even when the item is null, so the number of inner groups follows
                // the list size.
                composer.startReplaceGroup(190851085)
                val buttons = content.actions
                val empty = ComposerConstants.empty
                buttons.forEachIndexed { index, item ->
                    composer.startReplaceGroup(190852989)
                    if (item != null) {
                        // Every non-null action except the last gets a 16 dp spacer below it and
                        // the last gets 0 dp. Example: three actions produce spacers of 16, 16 and
                        // 0; if the last entry is null, the button before it still gets 16.
                        val spacing = if (index == buttons.lastIndex) 0f else 16f
                        val alignment = Alignments.centerHorizontally
                        val alignmentElement = Modifiers.instance.wrapContentWidth(alignment)
                        composer.startReplaceGroup(-219100954)
                        // The click handler is rebuilt when the item instance changed or when any
                        // of onLogin, onLogout, onSignUp or onDismiss had its slot equal to the
                        // changed value (256, 2048, 16384, 32); otherwise the remembered handler
                        // is reused.
                        val invalid1 = composer.changedInstance(item) or
                            ((animationState and 0x380) == 256) or
                            ((animationState and 0x1c00) == 2048) or
                            ((0xe000 and animationState) == 16384) or
                            ((animationState and 0x70) == 32)
                        var actionCallback = composer.rememberedValue()
                        // The empty sentinel marks a slot with nothing remembered yet, so the
                        // handler is also created on first composition.
                        if (invalid1 || actionCallback === empty) {
                            val clickAction = ButtonClickAction(item, onLogin, onLogout, onSignUp, onDismiss, 0)
                            composer.updateRememberedValue(clickAction)
                            actionCallback = clickAction
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onClick = actionCallback as () -> Unit
                        // This end closes only the group wrapping the remember step, before the
                        // button and its spacer are emitted.
                        composer.end(false)
                        ModalButtonView.render(item, onClick, alignmentElement, composer, 0)
                        BoxKt.spacer(modifier.height(spacing.dp), composer, 0)
                    }
                    composer.end(false)
                }
                composer.end(false)
                composer.startReplaceGroup(190895793)
                // Same remember pattern for the dismiss handler, keyed only on onDismiss's slot
                // equalling 32; the DismissAction built from onDismiss is what the footers receive
                // as their dismiss callback.
                val decodeRecordAudio = (animationState and 0x70) == 32
                var record = composer.rememberedValue()
                if (decodeRecordAudio || record === empty) {
                    record = DismissAction(2, onDismiss)
                    composer.updateRememberedValue(record)
                }
                @Suppress("UNCHECKED_CAST")
                val isPlaying = record as () -> Unit
                composer.end(false)
                ActionButtons(content, isPlaying, composer, contentFlags)
                composer.end(true)
                composer.end(true)
                composer.end(true)
            }
            // The restart block receives scrollState, the original change bits, so a re-run
            // recomputes animationState the same way.
            composer.endRestartGroup()?.block =
                ModalDialogRestart(content, onDismiss, onLogin, onLogout, onSignUp, elevation, scrollState)
        }

        @JvmStatic
        fun WrappedShaderBrush(shader: Shader): ShaderBrush {
            return ShaderBrush(shader)
        }

        @JvmStatic
        fun BodyText(content: ModalContent, composer: Composer, changed: Int) {
            // Only content is tracked: dirty gains 4 or 2 in slot 0x6 when the caller left it
            // empty, and (dirty and 3) == 2 means content counts as unchanged with bit 0 clear,
            // the one case in which the body may be skipped.
            composer.startRestartGroup(-1494343519)
            val dirty = if ((changed and 6) == 0) (if (composer.changedInstance(content)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val body = content.body
                val text = body.text
                // The theme local is consumed three times; isDarkMode is read separately for the
                // color and the weight, and each picks the dark or light entry of body.theme.
                val themeLocal = ThemeLocals.LocalAppTheme
                val baseStyle = (composer.consume(themeLocal) as AppTheme).typography.bodyStyle()
                val isDark = (composer.consume(themeLocal) as AppTheme).isDarkMode
                val styles = body.theme
                val color = when (isDark) {
                    true -> StyleConverters.toColor(styles.dark.textColor)
                    false -> StyleConverters.toColor(styles.light.textColor)
                }
                val isDarkForWeight = (composer.consume(themeLocal) as AppTheme).isDarkMode
                val fontWeight = when (isDarkForWeight) {
                    true -> StyleConverters.toFontWeight(styles.dark.fontWeight)
                    false -> StyleConverters.toFontWeight(styles.light.fontWeight)
                }
                // The body typography is copied with only the chosen color and font weight
                // supplied; the other arguments are passed as zero or null.
                val style = TextStyle.copy(baseStyle, color, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777210)
                // The body fills the width with 24 dp of space below it; TitleText uses the same
                // call with 8 dp above and below instead.
                TextFactory.text(
                    text,
                    Modifiers.instance.fillMaxWidth(1.0f).padding(bottom = 24.dp),
                    0L, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null,
                    style, composer, 48, 0, 65020
                )
            }
            // The last argument is 1 here and 0 for the heading: the restart block's kind 0 re-runs
            // TitleText and any other kind BodyText.
            composer.endRestartGroup()?.block = ModalTextRestart(content, changed, 1)
        }

        @JvmStatic
        fun TitleText(content: ModalContent, composer: Composer, changed: Int) {
            // Same change handling as BodyText: only content is tracked, and the heading is
            // skipped when content counts as unchanged and the composer allows it.
            composer.startRestartGroup(1985970515)
            val dirty = if ((changed and 6) == 0) (if (composer.changedInstance(content)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val heading = content.title
                val text = heading.text
                val themeLocal = ThemeLocals.LocalAppTheme
                // Differs from BodyText in reading title instead of body and starting from the
                // heading typography.
                val baseStyle = (composer.consume(themeLocal) as AppTheme).typography.headingStyle()
                val isDark = (composer.consume(themeLocal) as AppTheme).isDarkMode
                val styles = heading.theme
                val color = when (isDark) {
                    true -> StyleConverters.toColor(styles.dark.textColor)
                    false -> StyleConverters.toColor(styles.light.textColor)
                }
                val isDarkForWeight = (composer.consume(themeLocal) as AppTheme).isDarkMode
                val fontWeight = when (isDarkForWeight) {
                    true -> StyleConverters.toFontWeight(styles.dark.fontWeight)
                    false -> StyleConverters.toFontWeight(styles.light.fontWeight)
                }
                val style = TextStyle.copy(baseStyle, color, 0L, fontWeight, null, 0L, 0, 0L, null, null, 16777210)
                TextFactory.text(
                    text,
                    Modifiers.instance.fillMaxWidth(1.0f).padding(vertical = 8.dp),
                    0L, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null,
                    style, composer, 48, 0, 65020
                )
            }
            // The last argument is 0 here and 1 for the body, which keeps the two restart blocks
            // distinct.
            composer.endRestartGroup()?.block = ModalTextRestart(content, changed, 0)
        }

        @JvmStatic
        fun ActionButtons(content: ModalContent, onDismiss: () -> Unit, composer: Composer, changed: Int) {
            // Two parameters are tracked: content in slot 0x6 and onDismiss in slot 0x30. 0x13
            // keeps bit 0 and both lower bits, so 18 (2 + 16) means both were reported unchanged.
            composer.startRestartGroup(-1704507349)
            val contentDirty = if ((changed and 6) == 0) (if (composer.changedInstance(content)) 4 else 2) or changed else changed
            val dirty = if ((changed and 0x30) == 0) contentDirty or (if (composer.changedInstance(onDismiss)) 32 else 16) else contentDirty
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val footers = content.footers
                // A null footers list draws nothing, while the restart block below is still
                // attached.
                if (footers != null) {
                    footers.forEachIndexed { index, footer ->
                        val themeLocal = ThemeLocals.LocalAppTheme
                        val isDark = (composer.consume(themeLocal) as AppTheme).isDarkMode
                        // The first footer gets 20 dp of top padding and every later one 24 dp.
                        // Example: two footers sit 20 dp and 24 dp below what precedes them.
                        val topPadding = if (index == 0) 20f else 24f
                        val baseStyle = (composer.consume(themeLocal) as AppTheme).typography.headingStyle()
                        // Color and weight come from footer.theme(isDark); the style overrides
                        // font size and line height to 12 sp on top of the heading typography.
                        val color = StyleConverters.toColor(footer.theme(isDark).textColor)
                        val fontWeight = StyleConverters.toFontWeight(footer.theme(isDark).fontWeight)
                        val lineHeight = TextUnits.sp(12)
                        // The last argument, (dirty shl 6) and 0x1c00, moves onDismiss's slot 0x30
                        // up to 0xC00 and drops content's slot, which would land at 0x180.
                        // Example: dirty 0x24 (content 4, onDismiss 32) shifts to 0x900, and 0x900
                        // and 0x1c00 = 0x800.
                        SharedHelpers.footerItem(
                            footer,
                            isDark,
                            TextStyle.copy(baseStyle, color, TextUnits.sp(12), fontWeight, null, 0L, 3, lineHeight, null, null, 16613368),
                            onDismiss,
                            Modifiers.instance.fillMaxWidth(1.0f).padding(top = topPadding.dp),
                            composer,
                            (dirty shl 6) and 0x1c00
                        )
                    }
                }
            }
            // The restart block stores the caller's changed value, not dirty, so a re-run starts
            // from the same flags.
            composer.endRestartGroup()?.block = FooterRestart(content, onDismiss, changed, 15)
        }

        // Returns a copy of the array with a key/value pair inserted at the given index.
        @JvmStatic
        fun insertPair(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
            // The new array is two longer; the prefix [0, index) is copied in place and the tail
            // from index is shifted right by two before the pair fills the gap. index may range
            // from 0 to array.size, and outside that range copyInto throws. Example: [a, b, c, d]
            // with index 2 gives [a, b, key, value, c, d].
            val newArray = arrayOfNulls<Any?>(array.size + 2)
            array.copyInto(newArray, endIndex = index)
            array.copyInto(newArray, index + 2, index, array.size)
            newArray[index] = key
            newArray[index + 1] = value
            return newArray
        }

        // Returns a copy of the array without the key/value pair at the given index.
        @JvmStatic
        fun removePair(
            index: Int,
            array: Array<Any?>
        ): Array<Any?> {
            // The prefix [0, index) is kept and everything after the pair moves left by two; index
            // + 2 must not exceed array.size, and an array shorter than two fails at allocation.
            // Example: [a, b, k, v, c, d] with index 2 gives [a, b, c, d].
            val newArray = arrayOfNulls<Any?>(array.size - 2)
            array.copyInto(newArray, endIndex = index)
            array.copyInto(newArray, index, index + 2, array.size)

            return newArray
        }

        /**
         * Unions the add, remove and set maps of all updates group by group; LinkedHashMap and
         * LinkedHashSet keep first-seen order and drop duplicate tags, and no category cancels
         * another, so a group may end up in several. Example: updates adding g:[a] and g:[a, b]
         * merge to add {g: [a, b]}.
         */
        @JvmStatic
        fun mergeTagGroups(tagGroups: List<TagUpdate>): JsonMap? {
            val addTags = LinkedHashMap<String, MutableSet<String>>()
            val removeTags = LinkedHashMap<String, MutableSet<String>>()
            val setTags = LinkedHashMap<String, MutableSet<String>>()

            for (tagGroup in tagGroups) {
                for ((key, value) in tagGroup.addTags) {
                    addTags.getOrPut(key) { LinkedHashSet() }.addAll(value)
                }
                for ((key, value) in tagGroup.removeTags) {
                    removeTags.getOrPut(key) { LinkedHashSet() }.addAll(value)
                }
                for ((key, value) in tagGroup.setTags) {
                    setTags.getOrPut(key) { LinkedHashSet() }.addAll(value)
                }
            }

            var result: JsonMap? = null
            // The result is null when every category is empty, including for an empty input list;
            // otherwise all three keys are passed, with null for each empty category.
            if (!addTags.isEmpty() || !removeTags.isEmpty() || !setTags.isEmpty()) {
                result = CommonFunctions.jsonMapOf(
                    Pair("add", if (addTags.isEmpty()) null else addTags),
                    Pair("remove", if (removeTags.isEmpty()) null else removeTags),
                    Pair("set", if (setTags.isEmpty()) null else setTags)
                )
            }
            return result
        }

        @JvmStatic
        fun createDrmSession(uuid: UUID, drmConfig: DrmConfig): DrmWrapper {
            // Both UnsupportedSchemeException and any other Exception from building DrmWrapper or
            // reading its MediaDrm are rethrown as DrmException, so callers handle one exception
            // type.
            val wrapper: DrmWrapper
            val mediaDrm: MediaDrm
            try {
                wrapper = DrmWrapper(uuid)
                mediaDrm = wrapper.mediaDrm
            } catch (e: UnsupportedSchemeException) {
                throw DrmException(e)
            } catch (e: Exception) {
                throw DrmException(e)
            }

            // Session sharing is enabled on every session created here, before any security-level
            // change.
            mediaDrm.setPropertyString("sessionSharing", "enable")
            // The level changes only when lowerSecurityLevel is set and uuid equals one of the two
            // ids from SharedHelpers.schemeUuid; any other uuid gives seclevel 0 and leaves the
            // property untouched.
            if (drmConfig.lowerSecurityLevel) {
                val seclevel = if (uuid == SharedHelpers.schemeUuid(1)) {
                    1
                } else if (uuid == SharedHelpers.schemeUuid(2)) {
                    2
                } else {
                    0
                }
                if (seclevel != 0) {
                    // The current securityLevel property is read first and written only when it
                    // differs from the target for that scheme, so a session already at the target
                    // sees no write.
                    val alreadySet = when (EnumOrdinals.ordinal(seclevel)) {
                        0 -> mediaDrm.getPropertyString("securityLevel") == "L3"
                        1 -> mediaDrm.getPropertyString("securityLevel") == "SL2000"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (!alreadySet) {
                        val targetseclevel = EnumOrdinals.ordinal(seclevel)
                        if (targetseclevel == 0) {
                            mediaDrm.setPropertyString("securityLevel", "L3")
                        } else if (targetseclevel == 1) {
                            mediaDrm.setPropertyString("securityLevel", "SL2000")
                        }
                    }
                }
            }
            return wrapper
        }

        @JvmStatic
        fun closeQuietly(closeable: ResourceCloseable?) {
            // A null closeable is accepted and does nothing; only IOException is swallowed, and
            // any other exception from close reaches the caller.
            try {
                closeable?.close()
            } catch (ignored: IOException) {
                // no op
            }
        }

        @JvmStatic
        fun listToJsonString(list: ArrayList<*>): String {
            return JsonValue.wrap(list).toJsonString(false)
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseTagSelector(json: JsonValue): TagSelector {
            // Keys are checked in the order tag, or, and, not, and the first one present decides
            // the selector; a map holding both "tag" and "or" yields a plain tag selector.
            val jsonMap = json.optMap()
            val map = jsonMap.map

            if (map.containsKey("tag")) {
                // A present "tag" whose value is not a string raises JsonException instead of
                // falling through to the other keys; the same holds for "or" and "and" without a
                // list.
                val tag = jsonMap.opt("tag").getString() ?: throw JsonException("Tag selector expected a tag: " + jsonMap.opt("tag"), 0)

                return TagSelector(SelectorType.TAG, tag, null, 4)
            }
            if (map.containsKey("or")) {
                // OR and AND lists go through parseSelectors, which parses each element with this
                // method and rejects an empty list.
                val selectors = jsonMap.opt("or").getList() ?: throw JsonException("OR selector expected array of tag selectors: " + jsonMap.opt("or"), 0)

                return TagSelector(SelectorType.OR, null, parseSelectors(selectors), 2)
            }
            if (map.containsKey("and")) {
                val selectors = jsonMap.opt("and").getList() ?: throw JsonException("AND selector expected array of tag selectors: " + jsonMap.opt("and"), 0)

                return TagSelector(SelectorType.AND, null, parseSelectors(selectors), 2)
            }
            if (!map.containsKey("not")) {
                throw JsonException(N_2.j("Json value did not contain a valid selector: ", json), 0)
            }
            // NOT takes one nested selector, parsed recursively and wrapped in a one-element list;
            // recursion depth follows the nesting of the input.
            val selector = parseTagSelector(jsonMap.opt("not"))

            return TagSelector(SelectorType.NOT, null, ListFactory.singleton(selector), 2)
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseScheduleInfo(value: JsonValue): ScheduleInfo {
            // requireMap makes non-object input fail up front; only schedule_id is mandatory and
            // every other field may be absent.
            val map = value.requireMap()

            val scheduleIdJson = map.get("schedule_id") ?: throw JsonException("Missing required field: 'schedule_id'", 0)
            val scheduleIdType: KClass<*> = String::class
            // The target type is set to String just above, so the String branch matches and the id
            // becomes the value's optString().
            val scheduleId: String = when (scheduleIdType) {
                String::class -> scheduleIdJson.optString()
                Boolean::class -> scheduleIdJson.getBoolean(false) as String
                Long::class -> scheduleIdJson.getLong(0L) as String
                ULong::class -> scheduleIdJson.getLong(0L).toULong() as String
                Double::class -> scheduleIdJson.getDouble(0.0) as String
                Float::class -> scheduleIdJson.getFloat(0.0f) as String
                Int::class -> scheduleIdJson.getInt(0) as String
                UInt::class -> scheduleIdJson.getInt(0).toUInt() as String
                JsonList::class -> scheduleIdJson.optList() as String
                JsonMap::class -> scheduleIdJson.optMap() as String
                JsonValue::class -> scheduleIdJson as String
                else -> throw JsonException("Invalid type 'String' for field 'schedule_id'", 0)
            }

            val productIdJson = map.get("product_id")
            // An absent product_id gives null; a present one is read with optString() like
            // schedule_id, and contact_id below follows the same pattern.
            val productId: String? = if (productIdJson == null) {
                null
            } else {
                val productIdType: KClass<*> = String::class
                when (productIdType) {
                    String::class -> productIdJson.optString()
                    Boolean::class -> productIdJson.getBoolean(false) as String?
                    Long::class -> productIdJson.getLong(0L) as String?
                    ULong::class -> productIdJson.getLong(0L).toULong() as String?
                    Double::class -> productIdJson.getDouble(0.0) as String?
                    Float::class -> productIdJson.getFloat(0.0f) as String?
                    Int::class -> productIdJson.getInt(0) as String?
                    UInt::class -> productIdJson.getInt(0).toUInt() as String?
                    JsonList::class -> productIdJson.optList() as String?
                    JsonMap::class -> productIdJson.optMap() as String?
                    JsonValue::class -> productIdJson as String?
                    else -> throw JsonException("Invalid type 'String' for field 'product_id'", 0)
                }
            }

            // campaigns and reporting_context are passed through as raw JsonValue, or null when
            // absent.
            val campaigns = map.get("campaigns")

            val contactIdJson = map.get("contact_id")
            val contactId: String? = if (contactIdJson == null) {
                null
            } else {
                val contactIdType: KClass<*> = String::class
                when (contactIdType) {
                    String::class -> contactIdJson.optString()
                    Boolean::class -> contactIdJson.getBoolean(false) as String?
                    Long::class -> contactIdJson.getLong(0L) as String?
                    ULong::class -> contactIdJson.getLong(0L).toULong() as String?
                    Double::class -> contactIdJson.getDouble(0.0) as String?
                    Float::class -> contactIdJson.getFloat(0.0f) as String?
                    Int::class -> contactIdJson.getInt(0) as String?
                    UInt::class -> contactIdJson.getInt(0).toUInt() as String?
                    JsonList::class -> contactIdJson.optList() as String?
                    JsonMap::class -> contactIdJson.optMap() as String?
                    JsonValue::class -> contactIdJson as String?
                    else -> throw JsonException("Invalid type 'String' for field 'contact_id'", 0)
                }
            }

            val experimentResultJsonValue = map.get("experiment_result")
            // When experiment_result is present it must be a map, since requireMap runs before
            // ExperimentResultParser; when absent the result stays null.
            val experimentResult = if (experimentResultJsonValue != null) ExperimentResultParser.fromJson(experimentResultJsonValue.requireMap()) else null

            val reportingContext = map.get("reporting_context")

            val triggerSessionIdJson = map.get("trigger_session_id")
            val triggerSessionIdValue: String? = if (triggerSessionIdJson == null) {
                null
            } else {
                val triggerSessionIdType: KClass<*> = String::class
                when (triggerSessionIdType) {
                    String::class -> triggerSessionIdJson.optString()
                    Boolean::class -> triggerSessionIdJson.getBoolean(false) as String?
                    Long::class -> triggerSessionIdJson.getLong(0L) as String?
                    ULong::class -> triggerSessionIdJson.getLong(0L).toULong() as String?
                    Double::class -> triggerSessionIdJson.getDouble(0.0) as String?
                    Float::class -> triggerSessionIdJson.getFloat(0.0f) as String?
                    Int::class -> triggerSessionIdJson.getInt(0) as String?
                    UInt::class -> triggerSessionIdJson.getInt(0).toUInt() as String?
                    JsonList::class -> triggerSessionIdJson.optList() as String?
                    JsonMap::class -> triggerSessionIdJson.optMap() as String?
                    JsonValue::class -> triggerSessionIdJson as String?
                    else -> throw JsonException("Invalid type 'String' for field 'trigger_session_id'", 0)
                }
            }
            // An absent trigger_session_id falls back to the value returned by N_2.i.
            val triggerSessionId = triggerSessionIdValue ?: N_2.i("toString(...)")

            val audienceCheckJson = map.get("additional_audience_check_result")
            val audienceCheckResult: Boolean? = if (audienceCheckJson == null) {
                null
            } else {
                val audienceCheckType: KClass<*> = Boolean::class
                when (audienceCheckType) {
                    String::class -> audienceCheckJson.optString() as Boolean?
                    Boolean::class -> audienceCheckJson.getBoolean(false)
                    Long::class -> audienceCheckJson.getLong(0L) as Boolean?
                    ULong::class -> audienceCheckJson.getLong(0L).toULong() as Boolean?
                    Double::class -> audienceCheckJson.getDouble(0.0) as Boolean?
                    Float::class -> audienceCheckJson.getFloat(0.0f) as Boolean?
                    Int::class -> audienceCheckJson.getInt(0) as Boolean?
                    UInt::class -> audienceCheckJson.getInt(0).toUInt() as Boolean?
                    JsonList::class -> audienceCheckJson.optList() as Boolean?
                    JsonMap::class -> audienceCheckJson.optMap() as Boolean?
                    JsonValue::class -> audienceCheckJson as Boolean?
                    else -> throw JsonException("Invalid type 'Boolean' for field 'additional_audience_check_result'", 0)
                }
            }
            // A missing additional_audience_check_result counts as true; a present value is read
            // with getBoolean(false).
            val isPushOptedIn = audienceCheckResult ?: true

            val priorityJson = map.get("PRIORITY")
            val priorityValue: Int? = if (priorityJson == null) {
                null
            } else {
                val priorityType: KClass<*> = Int::class
                when (priorityType) {
                    String::class -> priorityJson.optString() as Int?
                    Boolean::class -> priorityJson.getBoolean(false) as Int?
                    Long::class -> priorityJson.getLong(0L) as Int?
                    ULong::class -> priorityJson.getLong(0L).toULong() as Int?
                    Double::class -> priorityJson.getDouble(0.0) as Int?
                    Float::class -> priorityJson.getFloat(0.0f) as Int?
                    Int::class -> priorityJson.getInt(0)
                    UInt::class -> priorityJson.getInt(0).toUInt() as Int?
                    JsonList::class -> priorityJson.optList() as Int?
                    JsonMap::class -> priorityJson.optMap() as Int?
                    JsonValue::class -> priorityJson as Int?
                    else -> throw JsonException("Invalid type 'Integer' for field 'PRIORITY'", 0)
                }
            }
            // A missing PRIORITY becomes 0, and a present one is read with getInt(0); the key is
            // looked up exactly as written, in upper case.
            val priority = priorityValue ?: 0

            return ScheduleInfo(scheduleId, productId, campaigns, contactId, experimentResult, reportingContext, triggerSessionId, isPushOptedIn, priority)
        }

        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            // Returns the five-bit field starting at bit shift. Example: value 992 (0x3E0) with
            // shift 5 gives 992 shr 5 = 31, and 31 and 31 = 31; shr is arithmetic, but the mask
            // drops any sign bits it fills in.
            return (value shr shift) and 31
        }

        @JvmStatic
        fun isNegative(value: Int): Boolean {
            return value < 0
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseSelectors(jsonList: JsonList): ArrayList<TagSelector> {
            // Elements are parsed in list order and the first invalid one aborts with its own
            // JsonException; an empty list passes the loop and is then rejected with "Expected 1
            // or more selectors".
            val selectors = ArrayList<TagSelector>()
            for (json in jsonList.list) {
                selectors.add(parseTagSelector(json))
            }
            if (selectors.isEmpty()) {
                throw JsonException("Expected 1 or more selectors", 0)
            }
            return selectors
        }

        @JvmStatic
        fun resetScaleTranslate(canvasState: CanvasState) {
            // canvasState.state must hold a ScaleTranslateState or the cast throws
            // ClassCastException. translation is computed from the current scale before scale is
            // zeroed, so swapping those two lines would change the result.
            val state = canvasState.state as ScaleTranslateState
            state.offset.setFloatValue(0.0f)
            state.translation.setFloatValue(CommonFunctions.clamp(0.0f, state.scale.getFloatValue(), 0.0f))
            state.scale.setFloatValue(0.0f)
        }

        @JvmStatic
        fun parseStringArray(value: String?): ArrayList<String?>? {
            // An element is kept only when getString() returns non-null and is then added through
            // optString(); a JsonException is logged with the input and turns into null, distinct
            // from the empty list returned for valid input holding no strings.
            return try {
                val result = ArrayList<String?>()
                for (json in JsonValue.parseString(value).optList().list) {
                    if (json.getString() != null) {
                        result.add(json.optString())
                    }
                }
                result
            } catch (e: JsonException) {
                UALog.e(e, Outlines.concat("Unable to parse string array from string: ", value))
                null
            }
        }
    }
}
