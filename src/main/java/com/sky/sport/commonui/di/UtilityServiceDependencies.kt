/*
 * Koin module binding one shared FileReaderServiceImpl, with both constructor arguments resolved
 * from the graph.
 */
package com.sky.sport.commonui.di

import com.sky.sport.commonui.data.FileReaderServiceImpl
import com.sky.sport.interfaces.util.FileReaderService
import org.koin.dsl.module

val utilityServiceDependencies = module {
    single<FileReaderService> { FileReaderServiceImpl(get(), get()) }
}
