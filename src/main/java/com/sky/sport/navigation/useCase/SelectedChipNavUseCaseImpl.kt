/*
 * Passes chip index reads and writes straight to the repository, so all callers sharing that
 * singleton see the same value.
 */
package com.sky.sport.navigation.useCase

import com.sky.sport.navigation.domain.SelectedChipNavRepository

class SelectedChipNavUseCaseImpl(
    private val selectedChipNavRepository: SelectedChipNavRepository
) : SelectedChipNavUseCase {

    override fun getSelectedChipNavIndex(): Int {
        return selectedChipNavRepository.getChipNavIndex()
    }

    override fun setSelectedChipNavIndex(index: Int) {
        selectedChipNavRepository.setChipNavIndex(index)
    }
}
