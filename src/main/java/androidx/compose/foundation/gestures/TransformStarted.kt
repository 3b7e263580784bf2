package androidx.compose.foundation.gestures

/**
 * Transformation Started
 */
public object `TransformEvent$TransformStarted` : a.b()
