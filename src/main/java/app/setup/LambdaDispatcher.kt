/*
 * Implements many small one-argument callbacks in one class. The id passed to the constructor
 * picks which branch of invoke runs, and each branch casts the argument to the type it expects and
 * returns Unit or a built value. The branches cover Compose semantics and graphics-layer settings,
 * dependency-module registrations that pair each class with a definition object chosen by its own
 * numeric id, a serial descriptor for the JSON element kinds, HTTP logging and client setup, and
 * loading a library catalog from a raw resource. Branch 27 creates another instance with id 29 to
 * decide which headers are masked, so those two branches depend on each other.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.setup

import bindings.ModuleBinding
import bindings.ScopedBinding
import collectionbuilders.SequenceBuilder
import common.HeaderNames
import connectivity.ConnectivityResult
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp
import app.di7.DefinitionFactory
import app.di.DefinitionLambda
import definitions.DefinitionKind
import definitions.DependencyDefinition
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import http.HttpConfig
import http.HttpOptions
import http.NavItem
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.LoggingConfig
import jsonelements.ElementSupplier
import jsonelements.JsonTreeValue
import jsonescape.JsonEscape
import jsonlists.JsonLists
import app.modules.KoinDefinitionDispatcher
import androidx.compose.ui.graphics.GraphicsLayerScope
import librarycatalog.LibraryCatalog
import librarydata.LibraryData
import librarysource.StringHolder
import app.menu.MenuMapper
import app.menu.MenuSource as MenuRepository
import app.modules.PageStore as MenuState
import modules.DependencyModule
import modules.createdAtStart
import modules.register
import networkmapping.NetworkMapper
import playerfactory.FactoryLambda
import playermodule.SingletonLambda
import playerservice.PlayerService
import app.preferences.data.PreferencesDependencies
import app.preferences.data.PreferencesLoader
import preferencesdata.PreferencesSnapshot
import preferencesdomain.PreferencesInteractor
import preferencesdomain.PreferencesProvider
import app.preferences.ui.LoginScreenState
import app.preferences.ui.PreferencesStateViewModel
import app.preferences.ui.PreferencesViewModel
import app.preferences.ui.PreferencesViewModel2
import app.player.session.ServiceProvider
import scopes.CoreQualifiers
import screenprovider.ScreenProvider
import app.preferences.PreferencesLoader as ScreenRouter
import app.preferences.PreferencesCache as ScreenState
import scopes.ScopeDsl
import scopes.qualifier
import semantics.SemanticsModifiers
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.modules.PageRequestFactory as SettingsRepository
import app.player.flow.SortComparator
import app.support.ComposeSupport
import typography.SportTypography
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import com.sky.sport.group.MainActivity

import android.content.Context
import android.content.Intent

import java.io.BufferedReader
import java.io.InputStreamReader

import org.json.JSONObject

// Shared function object; id selects which lambda body runs.
class LambdaDispatcher(val id: Int) : Function1<Any?, Any?> {
    /**
     * Every branch starts with a cast, so an argument of the wrong type for the chosen id throws
     * ClassCastException at once. Any id outside 0 to 28, including 29, falls into the else
     * branch, which expects a String.
     */
    override fun invoke(arg: Any?): Any? {
        return when (id) {
            // Branches 0, 21, 22 and 24 only check the receiver's type and set nothing on it.
            0 -> {
                arg as SemanticsPropertyReceiver
                Unit
            }
            1 -> {
                val scope = arg as SemanticsPropertyReceiver
                SemanticsModifiers.setContentDescription(scope, "")
                Unit
            }
            2 -> {
                val module = arg as DependencyModule
                // The definition objects are picked by number. Here (2, 0) builds the
                // PlayerService singleton and (2, 1) builds the FactoryLambda factory, both under
                // the root qualifier.
                val playerServiceDefinition = SingletonLambda(2, 0)
                val singletonKind = DefinitionKind.Singleton
                val rootQualifier = CoreQualifiers.rootScope
                val singleBinding = ComposeSupport.declare(
                    DependencyDefinition(rootQualifier, PlayerService::class, null, playerServiceDefinition, singletonKind),
                    module
                )
                // Only the singleton binding is added to eagerInstances, and only when the module
                // is flagged createdAtStart. The factory declared below is never added.
                if (module.createdAtStart) {
                    module.eagerInstances.add(singleBinding)
                }
                val factoryDefinition = SingletonLambda(2, 1)
                val factoryKind = DefinitionKind.Factory
                ComposeSupport.declareFactory(
                    DependencyDefinition(rootQualifier, FactoryLambda::class, null, factoryDefinition, factoryKind),
                    module
                )
                Unit
            }
            3 -> {
                // Adds the five JSON element kinds in a fixed order. Each gets its descriptor
                // through ServiceProvider ids 1 to 5, with no annotations, and none is marked
                // optional. Element indices follow this order, so moving a line changes which
                // index each kind has.
                val builder = arg as ClassSerialDescriptorBuilder
                builder.element("JsonPrimitive", ElementSupplier(ServiceProvider(1)), emptyList(), false)
                builder.element("JsonNull", ElementSupplier(ServiceProvider(2)), emptyList(), false)
                builder.element("JsonLiteral", ElementSupplier(ServiceProvider(3)), emptyList(), false)
                builder.element("JsonObject", ElementSupplier(ServiceProvider(4)), emptyList(), false)
                builder.element("JsonArray", ElementSupplier(ServiceProvider(5)), emptyList(), false)
                Unit
            }
            4 -> {
                // Renders one object entry as the key quoted by JsonEscape, a colon, and then the
                // value's own toString. For example, key name with a value printing as 1 gives
                // "name":1. A non-String key or a value that is not a JsonTreeValue throws at the
                // casts.
                val entry = arg as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonTreeValue
                val builder = StringBuilder()
                JsonEscape.appendQuoted(key, builder)
                builder.append(':').append(value).toString()
            }
            5 -> {
                val error = arg as Throwable
                val message = error.message
                // The flag is true only when the message contains the phrase, compared without
                // regard to case. A null message gives false. For example, "Error: no INTERNET
                // connection" yields true and "timeout" yields false.
                val offline = message != null && message.contains("No internet connection", ignoreCase = true)
                ConnectivityResult(offline)
            }
            6 -> {
                // All bindings use the scope's own qualifier. The view-model types are factories
                // wrapped in ModuleBinding, and the remaining types are scoped and wrapped in
                // ScopedBinding.
                val scope = arg as ScopeDsl
                val factoryKind = DefinitionKind.Factory
                val module = scope.module
                module.register(ModuleBinding(DependencyDefinition(scope.qualifier, PreferencesViewModel::class, null, KoinDefinitionDispatcher(11), factoryKind)))
                module.register(ModuleBinding(DependencyDefinition(scope.qualifier, PreferencesViewModel2::class, null, KoinDefinitionDispatcher(12), factoryKind)))
                module.register(ModuleBinding(DependencyDefinition(scope.qualifier, PreferencesStateViewModel::class, null, DefinitionLambda(19), factoryKind)))
                val scopedKind = DefinitionKind.Scoped
                module.register(ScopedBinding(DependencyDefinition(scope.qualifier, MenuRepository::class, null, DefinitionLambda(20), scopedKind)))
                module.register(ScopedBinding(DependencyDefinition(scope.qualifier, MenuMapper::class, null, DefinitionLambda(21), scopedKind)))
                module.register(ScopedBinding(DependencyDefinition(scope.qualifier, ScreenRouter::class, null, DefinitionLambda(22), scopedKind)))
                module.register(ScopedBinding(DependencyDefinition(scope.qualifier, ScreenState::class, null, DefinitionLambda(23), scopedKind)))
                module.register(ScopedBinding(DependencyDefinition(scope.qualifier, SettingsRepository::class, null, DefinitionLambda(24), scopedKind)))
                module.register(ScopedBinding(DependencyDefinition(scope.qualifier, MenuState::class, null, DefinitionLambda(25), scopedKind)))
                Unit
            }
            7 -> {
                // Has the same shape as branch 6 but also registers LoginScreenState and
                // ScreenProvider. Most of its definitions come from KoinDefinitionDispatcher ids
                // rather than DefinitionLambda ids, and the id on each line picks the body that
                // builds that line's type.
                val scope = arg as ScopeDsl
                val factoryKind = DefinitionKind.Factory
                val module = scope.module
                module.register(ModuleBinding(DependencyDefinition(scope.qualifier, PreferencesViewModel::class, null, DefinitionLambda(26), factoryKind)))
                module.register(ModuleBinding(DependencyDefinition(scope.qualifier, PreferencesViewModel2::class, null, DefinitionLambda(28), factoryKind)))
                module.register(ModuleBinding(DependencyDefinition(scope.qualifier, PreferencesStateViewModel::class, null, DefinitionLambda(29), factoryKind)))
                module.register(ModuleBinding(DependencyDefinition(scope.qualifier, LoginScreenState::class, null, KoinDefinitionDispatcher(0), factoryKind)))
                val scopedKind = DefinitionKind.Scoped
                module.register(ScopedBinding(DependencyDefinition(scope.qualifier, SettingsRepository::class, null, KoinDefinitionDispatcher(1), scopedKind)))
                module.register(ScopedBinding(DependencyDefinition(scope.qualifier, MenuRepository::class, null, KoinDefinitionDispatcher(2), scopedKind)))
                module.register(ScopedBinding(DependencyDefinition(scope.qualifier, MenuMapper::class, null, KoinDefinitionDispatcher(3), scopedKind)))
                module.register(ScopedBinding(DependencyDefinition(scope.qualifier, MenuState::class, null, KoinDefinitionDispatcher(4), scopedKind)))
                module.register(ScopedBinding(DependencyDefinition(scope.qualifier, ScreenProvider::class, null, KoinDefinitionDispatcher(5), scopedKind)))
                module.register(ScopedBinding(DependencyDefinition(scope.qualifier, ScreenRouter::class, null, KoinDefinitionDispatcher(6), scopedKind)))
                module.register(ScopedBinding(DependencyDefinition(scope.qualifier, ScreenState::class, null, DefinitionLambda(27), scopedKind)))
                Unit
            }
            8 -> {
                val scope = arg as SemanticsPropertyReceiver
                SemanticsModifiers.setContentDescription(scope, "back")
                Unit
            }
            9 -> {
                // Three root-scope factories are registered directly. PreferencesProvider goes
                // through ComposeSupport.declareFactory instead, so any extra handling in that
                // helper applies to it alone.
                val module = arg as DependencyModule
                val factoryKind = DefinitionKind.Factory
                val rootQualifier = CoreQualifiers.rootScope
                module.register(ModuleBinding(DependencyDefinition(rootQualifier, PreferencesDependencies::class, null, KoinDefinitionDispatcher(14), factoryKind)))
                module.register(ModuleBinding(DependencyDefinition(rootQualifier, PreferencesLoader::class, null, KoinDefinitionDispatcher(15), factoryKind)))
                module.register(ModuleBinding(DependencyDefinition(rootQualifier, PreferencesInteractor::class, null, KoinDefinitionDispatcher(16), factoryKind)))
                ComposeSupport.declareFactory(
                    DependencyDefinition(rootQualifier, PreferencesProvider::class, null, KoinDefinitionDispatcher(17), factoryKind),
                    module
                )
                Unit
            }
            10 -> {
                // The string is only type-checked, and the same serializer is returned whatever
                // its value.
                arg as String
                PreferencesSnapshot.serializer()
            }
            11 -> {
                val scope = arg as SemanticsPropertyReceiver
                SemanticsModifiers.setHeading(scope)
                Unit
            }
            12 -> {
                val scope = arg as SemanticsPropertyReceiver
                SemanticsModifiers.setRole(scope, 0)
                Unit
            }
            13 -> {
                // If reading fails, the failure is only printed and the holder's json keeps its
                // earlier value. A null there then throws IllegalStateException with usage
                // instructions.
                val context = arg as Context
                val source = StringHolder()
                try {
                    // Raw resource holding the bundled library metadata JSON
                    val stream = context.resources.openRawResource(2131820544)
                    val reader = BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192)
                    // use closes the reader, and the stream under it, even when readText throws.
                    val text = reader.use { it.readText() }
                    source.json = text
                } catch (e: Throwable) {
                    println("Could not retrieve libraries")
                }
                val json = source.json
                    ?: throw IllegalStateException("Please provide the required library data via the available APIs.\nDepending on the platform this can be done for example via `LibsBuilder().withJson()`.\nFor Android there exists an `LibsBuilder.withContext()`, automatically loading the `aboutlibraries.json` file from the `raw` resources folder.\nWhen using compose or other parent modules, please check their corresponding APIs.")
                // Licenses are read first and indexed by id, so NetworkMapper can resolve each
                // library's licenses. If two licenses share an id, associateBy keeps the last one.
                // Any parse error gives empty lists instead of throwing, so a malformed file shows
                // an empty catalog while missing data throws above.
                val data = try {
                    val root = JSONObject(json)
                    val licenses = JsonLists.mapObjectValues(root.getJSONObject("licenses"), DefinitionFactory(5))
                    val licensesById = licenses.associateBy { it.id }
                    val libraries = JsonLists.mapArrayItems(NetworkMapper(licensesById, 12), root.getJSONArray("libraries"))
                    LibraryData(10, libraries, licenses)
                } catch (e: Throwable) {
                    e.toString()
                    LibraryData(10, emptyList(), emptyList())
                }
                LibraryCatalog.Companion
                // Libraries are sorted with SortComparator(15) before conversion, while licenses
                // keep their parsed order.
                val libraries = SequenceBuilder.toPathSequence(data.libraries.sortedWith(SortComparator(15)))
                val licenses = SequenceBuilder.toPathList(data.licenses)
                LibraryCatalog(libraries, licenses)
            }
            14 -> {
                val context = arg as Context
                // Creates the inline video view for this context with a null attribute set.
                SkyBrightcoveVideoView(context, null)
            }
            15 -> {
                // The Int is ignored, so every input maps to 300.
                arg as Int
                300
            }
            16 -> {
                val layer = arg as GraphicsLayerScope
                layer.alpha = 0.25f
                Unit
            }
            17 -> {
                // Branches 17 and 23 are identical and set the same alpha.
                val layer = arg as GraphicsLayerScope
                layer.alpha = 0.99f
                Unit
            }
            18 -> {
                // Branches 18 and 19 only type-check their argument and return Unit for any value.
                arg as Boolean
                Unit
            }
            19 -> {
                arg as String
                Unit
            }
            20 -> {
                val context = arg as Context
                // Builds an explicit intent for the main activity with no flags or extras, so
                // callers must add any they need.
                Intent(context, MainActivity::class.java)
            }
            21 -> {
                arg as SemanticsPropertyReceiver
                Unit
            }
            22 -> {
                arg as SemanticsPropertyReceiver
                Unit
            }
            23 -> {
                val layer = arg as GraphicsLayerScope
                layer.alpha = 0.99f
                Unit
            }
            24 -> {
                arg as SemanticsPropertyReceiver
                Unit
            }
            25 -> {
                val scope = arg as SemanticsPropertyReceiver
                SemanticsModifiers.setHeading(scope)
                Unit
            }
            26 -> {
                // Top and bottom are both linked to the parent, which centers the element
                // vertically, and start is inset 16 dp. With fillToConstraints, the width follows
                // whatever horizontal constraints apply to it.
                val scope = arg as ConstrainScope
                scope.width = Dimension.fillToConstraints
                val parent = scope.parent
                scope.top.linkTo(parent.top)
                scope.start.linkTo(parent.start, 16.dp)
                scope.bottom.linkTo(parent.bottom)
                Unit
            }
            27 -> {
                val config = arg as LoggingConfig
                config.logger = SportTypography(23)
                // HEADERS logs request and response lines together with their headers, but not
                // bodies.
                config.level = LogLevel.HEADERS
                // Masks the values of headers matched by dispatcher 29.
                val headerFilter = LambdaDispatcher(29)
                // The cast to Boolean holds because the else branch returns a Boolean for any
                // String input.
                config.sanitizeHeader("***") { headerFilter(it) as Boolean }
                Unit
            }
            28 -> {
                // All fields are set on the item before NavItem.configure is called, so configure
                // sees the standard options, mode 1 and an HttpConfig built with false.
                val config = arg as NavItem
                config.options = HttpOptions.standard
                val httpConfig = HttpConfig(false)
                config.mode = 1
                config.config = httpConfig
                NavItem.configure(config)
                Unit
            }
            else -> {
                val header = arg as String
                val knownHeaders = HeaderNames.known
                // The comparison is exact and case-sensitive. For example, X-Api-Key returns true
                // but x-api-key returns false, and every other name returns false.
                header == "Authorization" || header == "X-Api-Key"
            }
        }
    }
}
