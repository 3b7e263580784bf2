/*
 * Runs one of twenty-nine behaviours, chosen by the kind fixed at construction, as a single
 * untyped Function1. Each branch first casts its argument to the type that branch expects, so
 * passing any other type throws ClassCastException before the branch does anything. The branches
 * set up Compose constraints, semantics, graphics layers and an edge-fade drawing, register Koin
 * definitions on a Module, test Pair names, build ConfigUrls, PlatformUrl and Brightcove Video
 * objects, and configure a navigation argument. The only state is kind, so one instance can be
 * invoked repeatedly and from several places.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.tile

import app.channel3.ChannelDisposable
import app.controls.ControlsService
import app.controls.SettingsMain
import app.controls.di.ControlsDispatcher
import app.controls.store.ControlsBinding
import app.controls.store.ControlsStore
import app.controls.store.SettingsStore
import app.links.PlatformUrl
import app.player.session.ServiceProvider
import app.promo.ConstraintLink
import app.support.ComposeSupport
import web.WebSessionHandler as ConfigSource
import app.web.ConfigUrls
import app.di5.ServiceDefinition
import weblink.WebLinkHandler as SessionCache
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import modules.Module
import modules.createdAtStart
import modules.definitions
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import scopes.CoreQualifiers
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.welravel.digitalcontent.videomanifest.models.VideoManifest
import com.sky.sport.web.domain.WebLinkRequest
import java.util.ArrayList
import java.util.Arrays
import org.json.JSONObject

/**
 * Runs one of several small lambda bodies, chosen by [kind].
 */
class LambdaDispatcher(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Side-effect branches return Unit, branches 6 to 9 return a Boolean, and branches 4, 10, 11
     * and 22 return a new object; any kind outside 0 to 28, including a negative one, falls
     * through to the else branch.
     */
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val it = p0 as ConstraintSetScope
                val promoImage = ConstrainedLayoutReference("promoImage")
                val promoTile = ConstrainedLayoutReference("promoTile")
                // Each element is constrained against the other, so both references must resolve
                // in the same ConstraintSet; the string ids are what tie them to the layout's
                // children.
                it.constrain(promoImage, ConstraintLink(promoTile, 3))
                it.constrain(promoTile, ConstraintLink(promoImage, 4))
                Unit
            }
            1 -> {
                // Branches 1, 2 and 13 to 21 only check the argument type and change nothing on
                // the receiver.
                val it = p0 as SemanticsPropertyReceiver
                Unit
            }
            2 -> {
                val it = p0 as SemanticsPropertyReceiver
                Unit
            }
            3 -> {
                val it = p0 as SemanticsPropertyReceiver
                val provider = ServiceProvider(17)
                // The cast checks only that provider is a zero-argument function; its Boolean
                // result is not checked, so a wrong return type surfaces only when the click
                // action is invoked. The action has no label.
                @Suppress("UNCHECKED_CAST")
                it[SemanticsActions.OnClick] = AccessibilityAction(null, provider as () -> Boolean)
                Unit
            }
            4 -> {
                val it = p0 as DisposableEffectScope
                // Returns a new ChannelDisposable on every call and does not use the scope.
                ChannelDisposable()
            }
            5 -> {
                val it = p0 as Module
                // Each BeanDefinition is keyed by its class in the root scope with a null
                // qualifier, and the ServiceDefinition instances are passed as the definition
                // builders.
                val ss = CoreQualifiers.rootScope
                val tSClass = ConfigSource::class
                val configSourceDefinition = ServiceDefinition(25)
                val factory = Kind.Factory
                // All three registrations share ss and the Factory kind; only the last one goes
                // through ComposeSupport.declareFactory instead of it.indexPrimaryType.
                val definition = BeanDefinition(ss, tSClass, null, configSourceDefinition, factory)
                // A Factory definition wrapped in FactoryInstanceFactory yields a new instance on
                // every resolution rather than a shared one.
                val binding = FactoryInstanceFactory(definition)
                it.indexPrimaryType(binding)
                val wCLink = WebLinkRequest::class
                val webLinkDefinition = ServiceDefinition(26)
                val definition1 = BeanDefinition(ss, wCLink, null, webLinkDefinition, factory)

                val binding1 = FactoryInstanceFactory(definition1)
                it.indexPrimaryType(binding1)
                val wSClass = SessionCache::class
                val sessionCacheDefinition = ServiceDefinition(27)
                val beanDefinition1 = BeanDefinition(ss, wSClass, null, sessionCacheDefinition, factory)
                ComposeSupport.declareFactory(beanDefinition1, it)
                Unit
            }
            6 -> {
                val it = p0 as Pair<*, *>
                // Branches 6 to 9 test the pair's first element with equals, so a null or
                // non-String first element yields false.
                it.first == "Login"
            }
            7 -> {
                val it = p0 as Pair<*, *>
                it.first == "SignUp"
            }
            8 -> {
                val it = p0 as Pair<*, *>
                it.first == "EnvironmentSwitcher"
            }
            9 -> {
                val it = p0 as Pair<*, *>
                it.first == "PrivacyOptions"
            }
            10 -> {
                val it = p0 as Map<*, *>
                // urlKey is required and a missing or non-String value throws; the other keys use
                // a safe cast and become null in the same cases.
                val urlKey = it["urlKey"] as String
                val baseUrl = it["baseUrl"] as? String
                val loginUrl = it["loginUrl"] as? String
                val signUpUrl = it["signUpUrl"] as? String
                val analytics = it["analytics"] as? String
                val originalUrl = it["originalUrl"] as? String
                ConfigUrls(urlKey, baseUrl, loginUrl, signUpUrl, analytics, originalUrl)
            }
            11 -> {
                val it = p0 as JSONObject
                // getString throws JSONException when either key is absent.
                val platform = it.getString("platform")
                val url = it.getString("url")
                PlatformUrl(platform, url)
            }
            12 -> {
                val it = p0 as NavArgumentBuilder
                val stringType = NavType.StringType
                val argument = it
                // A nullable string argument with an empty default can be omitted from the route
                // or passed as null.
                argument.type = stringType
                argument.defaultValue = ""
                argument.nullable = true
                Unit
            }
            13 -> {
                val it = p0 as SemanticsPropertyReceiver
                Unit
            }
            14 -> {
                val it = p0 as SemanticsPropertyReceiver
                Unit
            }
            15 -> {
                val it = p0 as SemanticsPropertyReceiver
                Unit
            }
            16 -> {
                val it = p0 as SemanticsPropertyReceiver
                Unit
            }
            17 -> {
                val it = p0 as SemanticsPropertyReceiver
                Unit
            }
            18 -> {
                val it = p0 as SemanticsPropertyReceiver
                Unit
            }
            19 -> {
                val it = p0 as SemanticsPropertyReceiver
                Unit
            }
            20 -> {
                val it = p0 as SemanticsPropertyReceiver
                Unit
            }
            21 -> {
                val it = p0 as SemanticsPropertyReceiver
                Unit
            }
            22 -> {
                val it = p0 as VideoManifest
                // Only the manifest's hls field is used, and the resulting Video is tagged with
                // the HLS delivery type.
                Video.createVideo(it.hls, DeliveryType.HLS)
            }
            23 -> {
                val it = p0 as GraphicsLayerScope
                // Offscreen compositing draws the layer into its own buffer first, which is what
                // lets blend modes affect only that layer's pixels.
                it.compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }
            24 -> {
                val it = p0 as ContentDrawScope
                // Content is drawn first so that the DstIn rectangle drawn afterwards masks it.
                it.drawContent()
                val start = Offset(0.0f, 0.0f)
                // An infinite end coordinate is resolved by Compose to the drawing width, so the
                // gradient spans exactly the full width horizontally.
                val end = Offset(Float.POSITIVE_INFINITY, 0.0f)
                // Content fades in over the first 1% of the width and out over the last 1%; on a
                // 400px-wide area that is 4px at each edge.
                val elements = arrayOf(
                    Pair(0.0f, Color.Transparent),
                    Pair(0.01f, Color.Black),
                    Pair(0.99f, Color.Black),
                    Pair(1.0f, Color.Transparent)
                )
                // Stops and colours are collected into separate lists and zipped back into (stop,
                // colour) pairs in their original order.
                val args = Arrays.copyOf(elements, elements.size)
                val colors = ArrayList<Color>(args.size)
                for (stop in args) {
                    colors.add(stop.second)
                }
                val stops = ArrayList<Float>(args.size)
                for (stop in args) {
                    stops.add(stop.first)
                }
                val gradient = Brush.linearGradient(*stops.zip(colors).toTypedArray(), start = start, end = end, tileMode = TileMode.Clamp)
                // The content is kept only where the gradient is opaque (BlendMode.DstIn).
                it.drawRect(gradient, blendMode = BlendMode.DstIn)
                Unit
            }
            25 -> {
                // Branches 25 and 26 only check the argument type and ignore the value.
                val f = p0 as Float
                Unit
            }
            26 -> {
                val it = p0 as Boolean
                Unit
            }
            27 -> {
                val it = p0 as Module
                val ss = CoreQualifiers.rootScope
                val controlsService = ControlsService::class
                val serviceDefinition = ControlsDispatcher(14)
                val factory = Kind.Factory
                // ControlsService and SettingsStore are indexed directly as factories, while
                // ControlsStore goes through ComposeSupport.declareFactory; all three share the
                // root scope and the Factory kind.
                val definition = BeanDefinition(ss, controlsService, null, serviceDefinition, factory)
                it.indexPrimaryType(FactoryInstanceFactory(definition))
                val settingsStoreClass = SettingsStore::class
                val storeDefinition = ControlsDispatcher(15)
                val definition4 = BeanDefinition(ss, settingsStoreClass, null, storeDefinition, factory)
                it.indexPrimaryType(FactoryInstanceFactory(definition4))
                val cStore = ControlsStore::class
                val controlsStoreDefinition = ControlsDispatcher(16)
                val definition5 = BeanDefinition(ss, cStore, null, controlsStoreDefinition, factory)
                ComposeSupport.declareFactory(definition5, it)
                Unit
            }
            28 -> {
                val it = p0 as Module
                val ss = CoreQualifiers.rootScope
                val settingsMain = SettingsMain::class
                val settingsDefinition = ControlsDispatcher(12)
                val singleton = Kind.Singleton
                // As a Singleton, SettingsMain is built once and shared by everything that
                // resolves it.
                val definition3 = BeanDefinition(ss, settingsMain, null, settingsDefinition, singleton)
                val beanDefinition3 = ComposeSupport.declare(definition3, it)
                // The definition is added to it.definitions only when the module's createdAtStart
                // flag is set.
                if (it.createdAtStart) {
                    it.definitions.add(beanDefinition3)
                }
                val bBinding = ControlsBinding::class
                val bindingDefinition = ControlsDispatcher(13)
                val factory = Kind.Factory
                // ControlsBinding is registered as a factory, so each resolution gets a new
                // instance.
                val definition4 = BeanDefinition(ss, bBinding, null, bindingDefinition, factory)
                ComposeSupport.declareFactory(definition4, it)
                Unit
            }
            else -> {
                val it = p0 as GraphicsLayerScope
                // Every unmatched kind sets the layer to 25% opacity.
                it.alpha = 0.25f
                Unit
            }
        }
    }
}
