package app.compose.flow

suspend fun scrollOffsetRetryContinuation(source: E.E_2, index: Int, extra: Int, state: X.e0_2) {
    // Offset is the state value plus extra, e.g. 40 + 8 = 48.
    val offset = state.f() + extra
    source.f(index, offset)
}
