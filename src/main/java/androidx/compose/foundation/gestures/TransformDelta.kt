package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset

/**
 * A change as reported by a given event for gestures detectors.
 */
public class `TransformEvent$TransformDelta` internal constructor(
    public val zoomChange: Float, // Zoom scale factor delta
    public val panChange: Offset, // Pan change
    public val rotationChange: Float, // Rotation change
) : a.b()
