/*
 * Builds the Material 3 shape set: small components get 4dp rounded corners, medium and large get
 * square corners, and unset slots keep library defaults.
 */
package com.sky.sport.group.ui.presentation

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun skyShapes(): Shapes {
    return Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(0.dp),
        large = RoundedCornerShape(0.dp),
    )
}
