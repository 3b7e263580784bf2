package app.player.flow

import android.content.Context
import app.ads.loading.AdLoader
import app.ads.rendering.AdRenderer
import app.content.ContentStore
import app.di.DefinitionLambda
import app.player.session.PlayerStateHolder
import app.session.SessionRegistry
import app.session.SessionStore
import app.survey2.ConfigStore
import app.survey2.LicenseStore
import app.survey2.LoginStateProvider
import app.survey2.NetworkStore
import app.survey2.PlayerRepository
import app.survey2.PlayerStore
import app.survey2.QualtricsSettings
import cliptransform.ClipTransform
import com.sky.core.player.sdk.sessionController.SessionController
import common.Utils
import datefields.DateFields
import dateformat.DateFormatBuilder
import definitions.BeanDefinition
import definitions.DefinitionKind
import drawing.DrawingScope
import formatliterals.FormatLiterals
import geometry.SizeMath
import graphics.LayerScope
import instances.ModuleBinding
import modules.Module
import scopes.Scopes
import semantics.SemanticsFields
import semantics.SemanticsMarks
import semantics.SemanticsScope

/**
 * Several lambda bodies in one class; [kind] selects which body [invoke] runs.
 */
class DispatchLambda(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 to the type it expects, so a mismatched argument throws
     * ClassCastException. Every branch returns Unit. A kind outside 0..28 falls to the last
     * branch, which treats p1 as a SemanticsScope.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Only the cast runs here. It fails fast on a wrong argument and has no other effect.
        0 -> { p1 as SessionController; Unit }
        1 -> { p1 as LayerScope; p1.alpha = 0.99f; Unit }
        2 -> { p1 as SemanticsScope; SemanticsMarks.markHeading(p1); Unit }
        // The calls run in output order: year, '-', month, '-', day.
        3 -> { p1 as DateFormatBuilder; DateFields.year(p1); FormatLiterals.char(p1, '-'); DateFields.month(p1); FormatLiterals.char(p1, '-'); DateFields.day(p1); Unit }
        4 -> { p1 as SemanticsScope; Unit }
        5 -> { p1 as SemanticsScope; Unit }
        6 -> { p1 as SemanticsScope; SemanticsFields.markHidden(p1); Unit }
        // A scaleY of -1 mirrors the layer vertically; the horizontal scale stays at 1.
        7 -> { p1 as LayerScope; p1.scaleX = 1.0f; p1.scaleY = -1.0f; Unit }
        8 -> { p1 as SemanticsScope; Unit }
        9 -> { p1 as SemanticsScope; SemanticsMarks.markHeading(p1); Unit }
        10 -> {
            p1 as DrawingScope
            // The clip extends 4 units, converted to px, past the left, right and bottom edges,
            // but its top stays at 0. With toPx(4f) = 8 and a 100x50 canvas, the clip is (-8, 0,
            // 108, 58).
            val left = 0.0f - p1.toPx(4f)
            val right = SizeMath.width(p1.canvasScope.size()) + p1.toPx(4f)
            val bottom = SizeMath.height(p1.canvasScope.size()) + p1.toPx(4f)
            val canvas = p1.canvasScope.drawState
            // The size is captured before clipping so the finally block can restore it.
            val previousSize = canvas.currentSize()
            // The canvas is saved before the clip so the restore in finally undoes the clip even
            // if drawContent throws.
            canvas.canvas().save()
            try {
                (canvas.transform as ClipTransform).clipRect(left, 0.0f, right, bottom, 1)
                p1.drawContent()
            } finally {
                // restores the canvas and the saved size
                Utils.restoreAfterClip(canvas, previousSize)
            }
            Unit
        }
        11 -> {
            p1 as Module
            val root = Scopes.rootQualifier
            p1.register(ModuleBinding(BeanDefinition(root, SessionStore::class, null, DefinitionLambda(2), DefinitionKind.Factory)))
            p1.register(ModuleBinding(BeanDefinition(root, PlayerStore::class, null, DefinitionLambda(3), DefinitionKind.Factory)))
            p1.register(ModuleBinding(BeanDefinition(root, PlayerRepository::class, null, DefinitionLambda(4), DefinitionKind.Factory)))
            // Singletons go through createSingleton and join eagerInstances only when the module
            // is createdAtStart.
            val qualtricsFactory = Utils.createSingleton(BeanDefinition(root, QualtricsSettings::class, null, DefinitionLambda(5), DefinitionKind.Singleton), p1)
            if (p1.createdAtStart) p1.eagerInstances.add(qualtricsFactory)
            p1.register(ModuleBinding(BeanDefinition(root, LicenseStore::class, null, DefinitionLambda(6), DefinitionKind.Factory)))
            p1.register(ModuleBinding(BeanDefinition(root, ConfigStore::class, null, DefinitionLambda(7), DefinitionKind.Factory)))
            p1.register(ModuleBinding(BeanDefinition(root, LoginStateProvider::class, null, DefinitionLambda(8), DefinitionKind.Factory)))
            p1.register(ModuleBinding(BeanDefinition(root, NetworkStore::class, null, DefinitionLambda(9), DefinitionKind.Factory)))
            val contentFactory = Utils.createSingleton(BeanDefinition(root, ContentStore::class, null, DefinitionLambda(10), DefinitionKind.Singleton), p1)
            if (p1.createdAtStart) p1.eagerInstances.add(contentFactory)
            Utils.registerFactory(BeanDefinition(root, SessionRegistry::class, null, DefinitionLambda(1), DefinitionKind.Factory), p1)
            Unit
        }
        12 -> { p1 as SemanticsScope; Unit }
        13 -> {
            p1 as Module
            val root = Scopes.rootQualifier
            // Each singleton here is queued for eager creation only if the module is
            // createdAtStart.
            val adLoaderFactory = Utils.createSingleton(BeanDefinition(root, AdLoader::class, null, DefinitionLambda(13), DefinitionKind.Singleton), p1)
            if (p1.createdAtStart) p1.eagerInstances.add(adLoaderFactory)
            val stateFactory = Utils.createSingleton(BeanDefinition(root, PlayerStateHolder::class, null, DefinitionLambda(14), DefinitionKind.Singleton), p1)
            if (p1.createdAtStart) p1.eagerInstances.add(stateFactory)
            val rendererFactory = Utils.createSingleton(BeanDefinition(root, AdRenderer::class, null, DefinitionLambda(15), DefinitionKind.Singleton), p1)
            if (p1.createdAtStart) p1.eagerInstances.add(rendererFactory)
            Unit
        }
        14 -> { p1 as SemanticsScope; Unit }
        15 -> { p1 as SemanticsScope; Unit }
        16 -> { p1 as Context; Unit }
        17 -> { p1 as SemanticsScope; Unit }
        18 -> { p1 as SemanticsScope; Unit }
        19 -> { p1 as SemanticsScope; Unit }
        20 -> { p1 as SemanticsScope; Unit }
        21 -> { p1 as SemanticsScope; Unit }
        22 -> { p1 as SemanticsScope; Unit }
        23 -> { p1 as SemanticsScope; Unit }
        24 -> { p1 as SemanticsScope; Unit }
        25 -> { p1 as SemanticsScope; SemanticsFields.setDescription(p1, ""); Unit }
        26 -> { p1 as SemanticsScope; SemanticsFields.setDescription(p1, ""); Unit }
        27 -> { p1 as SemanticsScope; SemanticsFields.setDescription(p1, ""); Unit }
        28 -> { p1 as SemanticsScope; Unit }
        else -> { p1 as SemanticsScope; SemanticsFields.setDescription(p1, ""); Unit }
    }
}
