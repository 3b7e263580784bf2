/*
 * Holds the chip index in memory, starting at 0, with no range check.
 */
package com.sky.sport.navigation.domain

class SelectedChipNavRepositoryImpl : SelectedChipNavRepository {
    private var chipNavIndex: Int = 0

    override fun getChipNavIndex(): Int {
        return chipNavIndex
    }

    override fun setChipNavIndex(index: Int) {
        chipNavIndex = index
    }
}
