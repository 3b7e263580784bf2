/*
 * Builds the app's dependency objects from one integer-keyed function. Each DefinitionLambda
 * instance carries an id, and every invoke runs the matching branch of a single when. Most
 * branches resolve their constructor arguments from the scope passed as the first argument, using
 * get with no qualifier. Cases 13 to 15 read positional values from the second argument instead.
 * Cases 11, 12 and 16 turn an index and an item into a string key. Both casts are lazy, so the key
 * branches never try to cast their Int to a scope.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import app.compose.ComposableSource
import app.compose.DefinitionParameters
import app.compose.get
import app.config.remote.ConfigApiClient
import app.config.remote.ConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import app.debounce.DebounceHandler
import app.navigation6.AnalyticsTracker
import offers.OfferRepository
import app.pages.PageGateway
import app.player.session.StreamingStateManager
import app.preferences.PreferencesCache
import app.preferences.PreferencesLoader
import app.preferences.PreferencesDataSource
import app.preferences.ui.PreferencesStateViewModel
import app.preferences.ui.PreferencesViewModel2
import app.routing.DestinationResolver
import tabs2.RouteResolver
import app.screen2.ScreenSource
import app.session.SessionRegistry
import app.inapp.layout.LayoutCache as SessionProvider
import app.session.SessionStore
import app.shared.Action
import app.survey2.ConfigStore
import app.survey2.LoginStateProvider
import app.survey2.LicenseStore
import app.survey2.NetworkStore
import app.survey2.PlayerRepository
import app.survey2.PlayerStore
import app.survey2.QualtricsSettings
import app.survey.SurveyManager
import app.auth.AuthSession
import app.modules.PageRequestFactory
import app.modules.PageStore
import app.menu.MenuMapper
import app.menu.MenuSource
import app.components.ComponentItem
import app.preferences.PreferencesHolder as Transport
import app.player.session.LifecycleStartEffectResult
import player.session.PlayerControlsParams
import app.player.session.PlayerStateHolder
import com.qualtrics.digital.Qualtrics
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.data.ConfigService
import com.sky.sport.di.baseUrl
import com.sky.sports.events.domain.CalendarDayItemModel

/**
 * The id is fixed at construction and picks the branch; invoking the same instance again runs that
 * branch again and builds a fresh object.
 */
internal class DefinitionLambda(private val id: Int) :
    Function2<Any?, Any?, Any?> {
    /**
     * Needed for the unchecked Function1 cast in case 15.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(factory: Any?, params: Any?): Any? {
        // Cases 11, 12 and 16 receive an index and an item instead of a scope, so these casts only happen on use
        val self by lazy { factory as app.compose.ComposableSource }
        // Only cases 13 to 15 touch this holder, so the other branches work whatever the second
        // argument is.
        val parameterHolder by lazy { params as app.compose.DefinitionParameters }
        return when (id) {
            // Same construction that coreModule registers for DestinationResolver; the three
            // dependencies are resolved in argument order.
            0 -> DestinationResolver(
                self.get<AnalyticsTracker>(null, app.navigation6.AnalyticsTracker::class, null),
                self.get<tabs2.RouteResolver>(null, RouteResolver::class, null),
                self.get<SessionProvider>(null, SessionProvider::class, null)
            )
            1 -> SessionRegistry(
                self.get<android.content.SharedPreferences>(null, SharedPreferences::class, null)
            )
            // The Qualtrics instance comes from its static accessor, not from the scope, so no
            // registered definition changes what SessionStore receives.
            2 -> SessionStore(com.qualtrics.digital.Qualtrics.instance())
            // PlayerStore keeps no player service.
            3 -> PlayerStore()
            4 -> PlayerRepository(
                self.get<ConfigRepository>(null, ConfigRepository::class, null),
                self.get<ConfigApiClient>(null, ConfigApiClient::class, null)
            )
            5 -> {
                // Context is resolved before SessionStore, the reverse of their argument order, so
                // if both are missing the Context lookup fails first.
                val context = self.get<android.content.Context>(null, android.content.Context::class, null)
                QualtricsSettings(
                    self.get<SessionStore>(null, SessionStore::class, null),
                    context
                )
            }
            6 -> LicenseStore()
            // Takes the same two dependencies as QualtricsSettings, resolved here in argument
            // order.
            7 -> ConfigStore(
                self.get<SessionStore>(null, SessionStore::class, null),
                self.get<android.content.Context>(null, android.content.Context::class, null)
            )
            8 -> LoginStateProvider(
                self.get<AnalyticsTracker>(null, AnalyticsTracker::class, null),
                self.get<Transport>(null, Transport::class, null),
                self.get<app.auth.AuthSession>(null, app.auth.AuthSession::class, null)
            )
            9 -> NetworkStore(
                self.get<SessionStore>(null, SessionStore::class, null),
                self.get<android.content.Context>(null, android.content.Context::class, null)
            )
            // Resolves the types built by cases 3 to 9 plus a CoroutineDispatcher, each through
            // its own scope lookup, so all eight must be resolvable before this can be built.
            10 -> SurveyManager(
                self.get<PlayerRepository>(null, PlayerRepository::class, null),
                self.get<LicenseStore>(null, LicenseStore::class, null),
                self.get<PlayerStore>(null, PlayerStore::class, null),
                self.get<QualtricsSettings>(null, QualtricsSettings::class, null),
                self.get<ConfigStore>(null, ConfigStore::class, null),
                self.get<LoginStateProvider>(null, LoginStateProvider::class, null),
                self.get<NetworkStore>(null, NetworkStore::class, null),
                self.get<CoroutineDispatcher>(null, CoroutineDispatcher::class, null)
            )
            11 -> {
                // Here the first argument is a position, not a scope; the key is the static class
                // name followed by it, so index 4 gives CalendarDayItemModel4 whatever the item
                // holds.
                val self2 = factory as Int
                val argument = params as com.sky.sports.events.domain.CalendarDayItemModel
                com.sky.sports.events.domain.CalendarDayItemModel::class.simpleName + self2
            }
            12 -> {
                val self2 = factory as Int
                // Same pattern for ComponentItem: index 0 yields ComponentItem0.
                val argument = params as app.components.ComponentItem
                app.components.ComponentItem::class.simpleName + self2
            }
            // Index 0 must be an Action and index 1 a Boolean; the Action is wrapped in a
            // LifecycleStartEffectResult before being passed on.
            13 -> StreamingStateManager(
                LifecycleStartEffectResult(0, parameterHolder.get<app.shared.Action>(0)),
                parameterHolder.get<Boolean>(1)
            )
            14 -> PlayerStateHolder(
                parameterHolder.get<PlayerControlsParams>(0)
            )
            // Parameters are read out of order: the caller supplies the callback at index 0 and
            // Booleans at 1 and 2, yet the Boolean at 1 becomes the first argument and the
            // callback the second; the last argument is always 20.
            15 -> DebounceHandler(
                parameterHolder.get<Boolean>(1),
                parameterHolder.get<Function1<Any?, Unit>>(0) as Function1<Any?, Unit>,
                parameterHolder.get<Boolean>(2),
                20
            )
            16 -> {
                val self2 = factory as Int
                val argument = params as com.sky.sport.common.domain.screen.Component
                // Unlike cases 11 and 12, this uses the item's runtime class, so a subclass named
                // Banner at index 2 gives Banner2; a class with no simple name gives null2.
                argument::class.simpleName + self2
            }
            // The baseUrl qualifier picks which registered String becomes the client's base
            // address.
            17 -> ConfigApiClient(
                self.get<String>(null, String::class, com.sky.sport.di.baseUrl)
            )
            // ConfigRepository is built over its service and the offers' connectivity only.
            18 -> ConfigRepository(
                self.get<ConfigService>(null, ConfigService::class, null),
                self.get<OfferRepository>(null, OfferRepository::class, null)
            )
            // The else branch builds this same view model, so any id outside 0 to 28 behaves like
            // 19.
            19 -> PreferencesStateViewModel(
                self.get<MenuMapper>(null, app.menu.MenuMapper::class, null)
            )
            20 -> MenuSource()
            21 -> MenuMapper()
            22 -> PreferencesLoader(self.get<MenuMapper>(null, MenuMapper::class, null))
            23 -> PreferencesCache()
            24 -> PageRequestFactory()
            25 -> PageStore()
            // Four scope lookups in argument order; AuthSession is also resolved by case 8.
            26 -> PreferencesViewModel2(
                self.get<ScreenSource>(null, ScreenSource::class, null),
                self.get<PreferencesDataSource>(null, PreferencesDataSource::class, null),
                self.get<app.pages.PageGateway>(null, PageGateway::class, null),
                self.get<app.auth.AuthSession>(null, AuthSession::class, null)
            )
            // Builds PreferencesCache exactly as case 23 does, a new instance per call.
            27 -> PreferencesCache()
            // PreferencesLoader also asks for MenuMapper, so MenuMapper is requested twice while
            // building PreferencesDataSource.
            28 -> PreferencesDataSource(
                self.get<app.preferences.PreferencesLoader>(null, PreferencesLoader::class, null),
                self.get<PreferencesCache>(null, PreferencesCache::class, null),
                self.get<app.menu.MenuMapper>(null, MenuMapper::class, null)
            )
            else -> PreferencesStateViewModel(
                self.get<MenuMapper>(null, app.menu.MenuMapper::class, null)
            )
        }
    }
}
