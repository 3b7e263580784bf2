/*
 * Registers a Koin singleton MockEventScreenService that takes its json and file reader from the
 * container and waits a fixed two seconds per call.
 */
package com.sky.sports.events.di

import com.sky.sports.events.data.MockEventScreenService
import org.koin.core.module.Module
import org.koin.dsl.module

const val SIMULATED_NETWORK_DELAY_MILLIS = 2000L

val mockEventScreenService: Module =
    module {
        single<MockEventScreenService> {
            MockEventScreenService(
                json = get(),
                simulatedNetworkDelayMillis = SIMULATED_NETWORK_DELAY_MILLIS,
                fileReaderService = get(),
            )
        }
    }
