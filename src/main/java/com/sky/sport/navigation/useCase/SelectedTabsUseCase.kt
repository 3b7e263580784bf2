/*
 * Selects the top tabs that match the parts of a deep link route.
 */
package com.sky.sport.navigation.useCase

interface SelectedTabsUseCase {
    fun invoke(route: String)
}
