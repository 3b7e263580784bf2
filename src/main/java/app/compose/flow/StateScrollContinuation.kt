package app.compose.flow

suspend fun stateScrollContinuation(source: E.E_2, index: Int, extra: Int, state: X.W0_2<*>) {
    // Throws unless the state value is a Number; e.g. 3 + extra 2 gives 5.
    val offset = (state.value as Number).toInt() + extra
    source.j(index, offset)
}
