/*
 * Loads an event screen from the service as a flow that emits one Resource, turning a Left result
 * or any thrown exception into a generic error. The service call and the catch run on the IO
 * dispatcher. Each success is then passed, on the collector's context, to the header setup. That
 * setup writes the titles of competition fixture and table blocks, plus their event-list footer
 * links, into the shared TopAppBarStateManagerImpl.
 */
package com.sky.sports.events.data

import com.sky.sport.common.domain.Resource
import app.navigation4.NavigationHeader
import com.sky.sport.common.domain.navigation.NavigationHeaderType
import app.navigation4.EventListScreen
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.presentation.TopAppBarStateManagerImpl
import com.sky.sport.error.ErrorType
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.network.ConnectivityChecker
import com.sky.sports.events.domain.DataBlocks
import com.sky.sports.events.domain.EventScreen
import com.sky.sports.events.domain.EventScreenService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import org.koin.java.KoinJavaComponent.inject

/**
 * Repository that loads event screens through an [EventScreenService].
 */
class EventScreenRepository(
    val screenService: EventScreenService,
    private val ioDispatcher: CoroutineDispatcher,
    val crashReporter: CrashReporter,
) : EventScreenRepo<EventScreen> {
    /**
     * Taken lazily from the global Koin container on first access, not through the constructor.
     */
    val connectivityChecker: ConnectivityChecker by inject(ConnectivityChecker::class.java)

    private fun processFooterLink(link: Component.TallaLor.Footer?) {
        // A null footer, a null link or a link that is not an EventListScreen writes nothing.
        // Example: url "list?pageName=a:b:premier+league&x=1" yields id "premier league".
        link?.link?.let { navItem ->
            if (navItem is EventListScreen) {
                // The header key is the last ":"-separated part of the pageName query value
                val id = navItem.url
                    .substringAfter("pageName=")
                    .split(":")
                    .last()
                    .substringBefore("&")
                    .replace("+", " ")
                TopAppBarStateManagerImpl.updateHeaders(
                    id,
                    NavigationHeader(NavigationHeaderType.Text, navItem.title)
                )
            }
        }
    }

    /**
     * Blocks other than competition fixtures and tables are skipped, and a missing header title
     * gives the empty string as both key and text.
     */
    fun setUpCompetitionTableHeader(eventScreen: EventScreen) {
        eventScreen.dataSections.map { datasection ->
            datasection.dataBlocks.filterIsInstance<DataBlocks.CompetitionFixtures>().map {
                TopAppBarStateManagerImpl.updateHeaders(
                    it.header?.title ?: "",
                    NavigationHeader(NavigationHeaderType.Text, it.header?.title ?: ""),
                )
                // Fixture detail links are rebuilt as a footer so the same event-list handling
                // applies; a null link is skipped.
                processFooterLink(it.detailLink?.let { link -> Component.TallaLor.Footer(link.text, link.link, link.audioDescription) })
            }

            datasection.dataBlocks.filterIsInstance<DataBlocks.CompetitionTables>().map {
                TopAppBarStateManagerImpl.updateHeaders(
                    it.header?.title ?: "",
                    NavigationHeader(NavigationHeaderType.Text, it.header?.title ?: ""),
                )
                processFooterLink(it.detailLink)
            }
        }
    }

    /**
     * Because onEach sits after flowOn, header setup runs on the collector's dispatcher, and catch
     * does not cover exceptions thrown there.
     */
    override fun loadEventScreen(url: String): Flow<Resource<ErrorType, EventScreen>> =
        flow {
            screenService.eventScreen(url).fold(
                ifLeft = { emit(Resource.Error(ErrorType.GenericError)) },
                ifRight = { emit(Resource.Success(it)) },
            )
        }
            .catch { emit(Resource.Error(ErrorType.GenericError)) }
            .flowOn(ioDispatcher)
            .onEach { resource ->
                if (resource is Resource.Success) {
                    setUpCompetitionTableHeader(resource.data)
                }
            }
}
