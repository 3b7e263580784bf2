/*
 * Maps an index to one calendar URL helper: invoke casts its first argument to a scope at once,
 * then builds the selected object, resolving collaborators through get with no qualifier. The date
 * and month resolvers take the sanitizer types that cases 1 and 0 construct.
 */
package app.di

import app.compose.ComposableSource
import app.compose.get
import app.calendar.DateFormatter
import app.calendar.MonthFormatter
import app.calendar.MonthSanitizer
import app.calendar.MonthStateManager
import app.calendar.StateManager
import app.calendar.UrlSanitizer
import app.requests.RequestSource
import app.tracking.events.AnalyticsConfigProvider
import app.url.DateUrlResolver
import app.url.MonthUrlResolver
import app.url.UrlRequestResolver
import kotlin.jvm.internal.Lambda

/**
 * The arity goes to the Lambda base class, while index alone picks the branch.
 */
internal class ViewModelDefinitions(arity: Int, private val index: Int) :
    kotlin.jvm.internal.Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(factory: Any?, params: Any?): Any? {
        // Cast eagerly, unlike DefinitionLambda, so every call needs a ComposableSource as its
        // first argument, even for cases 0 and 1, which use nothing from it.
        val self = factory as app.compose.ComposableSource
        return when (index) {
            0 -> {
                MonthSanitizer()
            }
            1 -> {
                UrlSanitizer()
            }
            2 -> {
                DateUrlResolver(
                    self.get<StateManager>(null, StateManager::class, null),
                    self.get<DateFormatter>(null, DateFormatter::class, null),
                    self.get<UrlSanitizer>(null, UrlSanitizer::class, null),
                )
            }
            3 -> {
                // Case 3 and the else branch are identical, so any index other than 0, 1, 2 or 4
                // builds a UrlRequestResolver.
                UrlRequestResolver(
                    self.get<RequestSource>(null, RequestSource::class, null),
                    self.get<app.tracking.events.AnalyticsConfigProvider>(null, app.tracking.events.AnalyticsConfigProvider::class, null),
                )
            }
            4 -> {
                MonthUrlResolver(
                    self.get<MonthStateManager>(null, MonthStateManager::class, null),
                    self.get<MonthFormatter>(null, MonthFormatter::class, null),
                    self.get<MonthSanitizer>(null, MonthSanitizer::class, null),
                )
            }
            else -> {
                UrlRequestResolver(
                    self.get<RequestSource>(null, RequestSource::class, null),
                    self.get<app.tracking.events.AnalyticsConfigProvider>(null, app.tracking.events.AnalyticsConfigProvider::class, null),
                )
            }
        }
    }
}
