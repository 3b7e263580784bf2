/*
 * Checks findClosest on width-height pairs: it picks the widest crop no wider than the target, or
 * (0, 0) when none fits.
 */
package com.sky.sport.images.ext

import org.junit.Assert.assertEquals
import org.junit.Test

class ImageCropTest {
    @Test fun widestCropNotAboveTheWidthIsPicked() {
        val crops = listOf(320 to 180, 640 to 360, 1280 to 720)
        assertEquals(640 to 360, crops.findClosest(1000))
        assertEquals(0 to 0, crops.findClosest(100))
    }
}
