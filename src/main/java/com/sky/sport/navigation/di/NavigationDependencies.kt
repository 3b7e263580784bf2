/*
 * Registers the navigation repositories and use cases as Koin singletons, so each stored bottom
 * nav and chip index is one instance shared by every class that injects it.
 */
package com.sky.sport.navigation.di

import com.sky.sport.navigation.domain.BottomNavRepository
import com.sky.sport.navigation.domain.BottomNavRepositoryImpl
import com.sky.sport.navigation.domain.SelectedChipNavRepository
import com.sky.sport.navigation.domain.SelectedChipNavRepositoryImpl
import com.sky.sport.navigation.useCase.BottomNavIdentifierUseCase
import com.sky.sport.navigation.useCase.BottomNavIdentifierUseCaseImpl
import com.sky.sport.navigation.useCase.SelectedChipNavUseCase
import com.sky.sport.navigation.useCase.SelectedChipNavUseCaseImpl
import org.koin.dsl.module

val navigationDependencies = module {

    single<BottomNavRepository> { BottomNavRepositoryImpl(get()) }

    // The two get() calls resolve, by parameter order, AppConfigNavigationUtils then
    // BottomNavRepository.
    single<BottomNavIdentifierUseCase> { BottomNavIdentifierUseCaseImpl(get(), get()) }

    single<SelectedChipNavRepository> { SelectedChipNavRepositoryImpl() }

    single<SelectedChipNavUseCase> { SelectedChipNavUseCaseImpl(get()) }
}
