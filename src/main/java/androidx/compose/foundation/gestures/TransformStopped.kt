package androidx.compose.foundation.gestures

/**
 * Transformation Stopped
 */
public object `TransformEvent$TransformStopped` : a.b()
