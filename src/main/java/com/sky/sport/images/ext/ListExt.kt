/*
 * Picks the pair with the largest first value not above input, stopping early on an exact match,
 * and returns 0 to 0 if none fits.
 */
package com.sky.sport.images.ext

internal fun List<Pair<Int, Int>>.findClosest(input: Int): Pair<Int, Int> {
    var closest = 0 to 0
    for (currentInt in this) {
        if (currentInt.first <= input && currentInt.first > closest.first) {
            closest = currentInt
        }
        if (closest.first == input) {
            break
        }
    }
    return closest
}
