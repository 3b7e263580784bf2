/*
 * Acts as one function object that picks a configuration body by mode. The constructor's source
 * supplies the data, and the argument p0 is the receiver being configured: semantics, a serial
 * descriptor builder, a Koin application, a draw scope, HTTP timeouts, a JSON builder, a handler
 * target or a navigation argument. Each cast assumes that the mode matches the types passed in.
 * Mode 1 returns a DisposeAction; every other listed mode returns Unit, and any unlisted mode,
 * negatives included, falls to the navigation-argument branch.
 */
package app.compose

import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import app.config.Config
import app.di.ModuleBlock
import app.di5.ModuleBuilder
import app.effects2.ImageLoaderSource
import app.graphics.GradientBrushes
import app.handlers.Handler
import network.KtorRequestClient
import app.io.Flagged
import app.lifecycle.DisposeAction
import app.navigation.CanvasDrawer
import app.ui.ComposeSupport
import com.sky.sport.common.domain.screen.Decorator
import com.sky.sport.group.App
import io.ktor.client.plugins.HttpTimeoutConfig
import java.io.Serializable
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import kotlin.jvm.internal.Ref

class ConfigLambda(private val source: Any?, private val mode: Int) :
    (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        return when (mode) {
            0 -> {
                val f = p0 as SemanticsPropertyReceiver
                // The tag's text becomes the accessibility description of the receiving node.
                f.contentDescription = (source as Decorator.Tag).text
                Unit
            }
            1 -> {
                // p0 is ignored here; the source is wrapped as an image loader in a DisposeAction
                // with mode 0.
                return DisposeAction(
                    source as ImageLoaderSource, 0
                )
            }
            2 -> {
                val f = p0 as ClassSerialDescriptorBuilder
                // Reads the serializer's private fallbackSerializer field by reflection; when that
                // field holds null, the descriptor gets an empty annotation list.
                f.annotations = (ContextualSerializer::class.java.getDeclaredField("fallbackSerializer").apply { isAccessible = true }.get(source) as KSerializer<*>?)?.descriptor?.annotations
                    ?: emptyList<Annotation>()
                Unit
            }
            3 -> {
                val f = p0 as ClassSerialDescriptorBuilder
                // Builds a two-element descriptor: a required String "type" element, then a
                // required contextual "value" element named after the base class, so a base class
                // Foo yields "kotlinx.serialization.Polymorphic<Foo>".
                f.element(
                    "type",
                    String.serializer().descriptor,
                    emptyList<Annotation>(), false
                )
                val f2 = source as PolymorphicSerializer<*>
                f.element(
                    "value", buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + f2.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    ), emptyList<Annotation>(), false
                )
                // The annotations are read by reflection from the serializer's private
                // _annotations field.
                f.annotations = PolymorphicSerializer::class.java.getDeclaredField("_annotations").apply { isAccessible = true }.get(f2) as List<Annotation>
                Unit
            }
            4 -> {
                val f = p0 as ClassSerialDescriptorBuilder
                f.annotations = ObjectSerializer::class.java.getDeclaredField("_annotations").apply { isAccessible = true }.get(source as ObjectSerializer<*>) as List<Annotation>
                Unit
            }
            5 -> {
                (source as Flagged).hasErrors = true
                Unit
            }
            6 -> {
                val koinApplication = p0 as KoinApplication
                // Definition overriding is allowed only when the USE_MOCK entry is exactly Boolean
                // true; a missing key or any other value turns it off.
                koinApplication.allowOverride(Config.values["USE_MOCK"] == true)
                koinApplication.androidContext(source as App)
                // A fresh module is filled by ModuleBlock(12) and registered after the app module.
                val module = Module(false)
                ModuleBlock(12).invoke(module)
                koinApplication.modules(ModuleBuilder.appModule, module)
                Unit
            }
            7 -> {
                p0 as DrawScope
                // The whole draw area is filled with one gradient brush built from the source's
                // colour list.
                p0.drawRect(GradientBrushes.fromColors(source as List<Color>))
                Unit
            }

            8 -> {
                val f2 = p0 as HttpTimeoutConfig
                val f = (source as KtorRequestClient).timeout
                // The single timeout value from the client is applied to the request, connect and
                // socket limits alike.
                f2.requestTimeoutMillis = f
                f2.connectTimeoutMillis = f
                f2.socketTimeoutMillis = f
                Unit
            }

            9 -> {
                p0 as JsonBuilder
                // The module is read from the ref's element at call time, so a value stored into
                // the ref after capture is still seen.
                p0.serializersModule = (source as Ref.ObjectRef<SerializersModule>).element
                p0.ignoreUnknownKeys = true
                p0.encodeDefaults = true
                Unit
            }

            10 -> {
                p0 as ComposeSupport
                source as Handler
                source.handle(p0)
                return Unit
            }
            else -> {
                // The navigation argument's default is the drawer's value, and its NavType is
                // inferred from the runtime type. Order matters: Array<String> gives
                // StringArrayType before the Parcelable check, and an enum that is also Parcelable
                // gets ParcelableType because that check comes first. Anything else is cast to a
                // Serializable class.
                val builder = p0 as NavArgumentBuilder
                val value = (source as CanvasDrawer).value
                builder.defaultValue = value
                builder.type = when (value) {
                    is Int -> NavType.IntType
                    is IntArray -> NavType.IntArrayType
                    is Long -> NavType.LongType
                    is LongArray -> NavType.LongArrayType
                    is Float -> NavType.FloatType
                    is FloatArray -> NavType.FloatArrayType
                    is Boolean -> NavType.BoolType
                    is BooleanArray -> NavType.BoolArrayType
                    is String -> NavType.StringType
                    else -> {
                        if (value is Array<*> && value.isArrayOf<String>()) {
                            NavType.StringArrayType
                        } else if (value is Parcelable) {
                            NavType.ParcelableType(value.javaClass)
                        } else if (value is Enum<*>) {
                            NavType.EnumType(value.javaClass as Class<Enum<*>>)
                        } else NavType.SerializableType(value.javaClass as Class<Serializable>)
                    }
                }
                Unit
            }
        }
    }
}
