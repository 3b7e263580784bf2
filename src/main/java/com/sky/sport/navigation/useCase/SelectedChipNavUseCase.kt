/*
 * Reads and updates the selected chip index for navigation.
 */
package com.sky.sport.navigation.useCase

interface SelectedChipNavUseCase {
    fun getSelectedChipNavIndex(): Int
    fun setSelectedChipNavIndex(index: Int)
}
