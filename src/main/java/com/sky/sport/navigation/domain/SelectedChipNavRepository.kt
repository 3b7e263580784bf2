/*
 * Stores and returns the index of the currently selected chip.
 */
package com.sky.sport.navigation.domain

interface SelectedChipNavRepository {
    fun getChipNavIndex(): Int
    fun setChipNavIndex(index: Int)
}
