/*
 * Gathers many one-argument lambda bodies into one class: Compose graphics-layer, draw and
 * semantics blocks, a kotlinx-datetime format-builder block, and Koin module declarations. The
 * caller fixes the branch once through kind in the constructor, and every later invoke call runs
 * that branch against its argument. Branches share no state; the only link is that the argument's
 * runtime type must match the branch kind selects. The two Koin branches use Koin internals, which
 * is why the file suppresses visibility checks and opts into the internal API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player.flow

import android.content.Context
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.unit.dp
import app.debounce.DebounceHandler as AdRenderer
import app.di.DefinitionLambda
import app.player.session.PlayerStateHolder
import app.player.session.StreamingStateManager as AdLoader
import app.session.SessionRegistry
import app.session.SessionStore
import app.survey.SurveyManager as ContentStore
import app.survey2.ConfigStore
import app.survey2.LicenseStore
import app.survey2.LoginStateProvider
import app.survey2.NetworkStore
import app.survey2.PlayerRepository
import app.survey2.PlayerStore
import app.survey2.QualtricsSettings
import com.sky.core.player.sdk.sessionController.SessionController
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.StringQualifier

/**
 * Several lambda bodies in one class; [kind] selects which body [invoke] runs.
 */
@OptIn(ExperimentalComposeUiApi::class, KoinInternalApi::class)
class DispatchLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type it expects, so a mismatched argument throws
     * ClassCastException. Every branch returns Unit. A kind outside 0..28 falls to the last
     * branch, which treats p1 as a SemanticsPropertyReceiver.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Only the cast runs, so the branch's whole effect is to throw when the argument is not a
        // SessionController.
        0 -> { p1 as SessionController; Unit }
        1 -> { p1 as GraphicsLayerScope; p1.alpha = 0.99f; Unit }
        2 -> { p1 as SemanticsPropertyReceiver; p1.heading(); Unit }
        // The calls append year, a hyphen, month number, a hyphen and day of month, and this call
        // order is the field order in the built format's output.
        3 -> { p1 as DateTimeFormatBuilder.WithDate; p1.year(); p1.char('-'); p1.monthNumber(); p1.char('-'); p1.dayOfMonth(); Unit }
        // Like kinds 5, 8, 12, 14 to 24 and 28, this branch checks the argument's type and changes
        // nothing on it.
        4 -> { p1 as SemanticsPropertyReceiver; Unit }
        5 -> { p1 as SemanticsPropertyReceiver; Unit }
        // invisibleToUser is why the class opts into ExperimentalComposeUiApi.
        6 -> { p1 as SemanticsPropertyReceiver; p1.invisibleToUser(); Unit }
        // A scaleY of -1 with scaleX at 1 mirrors the layer top to bottom and keeps its width.
        7 -> { p1 as GraphicsLayerScope; p1.scaleX = 1.0f; p1.scaleY = -1.0f; Unit }
        8 -> { p1 as SemanticsPropertyReceiver; Unit }
        9 -> { p1 as SemanticsPropertyReceiver; p1.heading(); Unit }
        10 -> {
            p1 as ContentDrawScope
            // The clip widens the content by 4dp on the left, right and bottom. At density 2, 4dp
            // is 8px, so a 100 by 50 px content gets a clip of left -8, top 0, right 108 and
            // bottom 58.
            val left = 0.0f - with(p1) { 4f.dp.toPx() }
            val right = p1.drawContext.size.width + with(p1) { 4f.dp.toPx() }
            val bottom = p1.drawContext.size.height + with(p1) { 4f.dp.toPx() }
            val canvas = p1.drawContext
            val previousSize = canvas.size
            // Saving before clipping confines the clip to this call. Without the restore in the
            // finally block, later drawing on the shared canvas would stay clipped, even if
            // drawContent throws.
            canvas.canvas.save()
            try {
                // Top stays at 0, so content is cut at its top edge but may spill 4dp past the
                // other three sides.
                canvas.transform.clipRect(left, 0.0f, right, bottom, ClipOp.Intersect)
                p1.drawContent()
            } finally {
                // restores the canvas and the saved size
                canvas.canvas.restore(); canvas.size = previousSize
            }
            Unit
        }
        11 -> {
            p1 as Module
            // Koin's root-scope qualifier places every definition below in the root scope.
            val root = StringQualifier("_root_")
            // Factory definitions build a new instance on each lookup. The number given to
            // DefinitionLambda selects the body Koin runs to build it. indexPrimaryType registers
            // each definition under its own class only.
            p1.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, SessionStore::class, null, DefinitionLambda(2), Kind.Factory)))
            p1.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, PlayerStore::class, null, DefinitionLambda(3), Kind.Factory)))
            p1.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, PlayerRepository::class, null, DefinitionLambda(4), Kind.Factory)))
            val qualtricsFactory = SingleInstanceFactory(BeanDefinition(root, QualtricsSettings::class, null, DefinitionLambda(5), Kind.Singleton)).also { p1.indexPrimaryType(it) }
            // A singleton goes into eagerInstances only when the module was declared
            // createdAtStart, so Koin builds it at start instead of on first lookup. Factories are
            // never added.
            if (p1._createdAtStart) p1.eagerInstances.add(qualtricsFactory)
            p1.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, LicenseStore::class, null, DefinitionLambda(6), Kind.Factory)))
            p1.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, ConfigStore::class, null, DefinitionLambda(7), Kind.Factory)))
            p1.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, LoginStateProvider::class, null, DefinitionLambda(8), Kind.Factory)))
            p1.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, NetworkStore::class, null, DefinitionLambda(9), Kind.Factory)))
            val contentFactory = SingleInstanceFactory(BeanDefinition(root, ContentStore::class, null, DefinitionLambda(10), Kind.Singleton)).also { p1.indexPrimaryType(it) }
            if (p1._createdAtStart) p1.eagerInstances.add(contentFactory)
            // Builder numbers do not follow declaration order: SessionRegistry takes 1 and the
            // others take 2 to 10. Renumbering must keep each class paired with its body.
            p1.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(root, SessionRegistry::class, null, DefinitionLambda(1), Kind.Factory)))
            Unit
        }
        12 -> { p1 as SemanticsPropertyReceiver; Unit }
        13 -> {
            p1 as Module
            val root = StringQualifier("_root_")
            // This module declares three singletons and no factories. Each is made eager under the
            // same createdAtStart rule as in kind 11.
            val adLoaderFactory = SingleInstanceFactory(BeanDefinition(root, AdLoader::class, null, DefinitionLambda(13), Kind.Singleton)).also { p1.indexPrimaryType(it) }
            if (p1._createdAtStart) p1.eagerInstances.add(adLoaderFactory)
            val stateFactory = SingleInstanceFactory(BeanDefinition(root, PlayerStateHolder::class, null, DefinitionLambda(14), Kind.Singleton)).also { p1.indexPrimaryType(it) }
            if (p1._createdAtStart) p1.eagerInstances.add(stateFactory)
            val rendererFactory = SingleInstanceFactory(BeanDefinition(root, AdRenderer::class, null, DefinitionLambda(15), Kind.Singleton)).also { p1.indexPrimaryType(it) }
            if (p1._createdAtStart) p1.eagerInstances.add(rendererFactory)
            Unit
        }
        14 -> { p1 as SemanticsPropertyReceiver; Unit }
        15 -> { p1 as SemanticsPropertyReceiver; Unit }
        // A Context is only type-checked here.
        16 -> { p1 as Context; Unit }
        17 -> { p1 as SemanticsPropertyReceiver; Unit }
        18 -> { p1 as SemanticsPropertyReceiver; Unit }
        19 -> { p1 as SemanticsPropertyReceiver; Unit }
        20 -> { p1 as SemanticsPropertyReceiver; Unit }
        21 -> { p1 as SemanticsPropertyReceiver; Unit }
        22 -> { p1 as SemanticsPropertyReceiver; Unit }
        23 -> { p1 as SemanticsPropertyReceiver; Unit }
        24 -> { p1 as SemanticsPropertyReceiver; Unit }
        // Kinds 25, 26, 27 and the else branch all assign the same contentDescription value.
        25 -> { p1 as SemanticsPropertyReceiver; p1.contentDescription = ""; Unit }
        26 -> { p1 as SemanticsPropertyReceiver; p1.contentDescription = ""; Unit }
        27 -> { p1 as SemanticsPropertyReceiver; p1.contentDescription = ""; Unit }
        28 -> { p1 as SemanticsPropertyReceiver; Unit }
        else -> { p1 as SemanticsPropertyReceiver; p1.contentDescription = ""; Unit }
    }
}
