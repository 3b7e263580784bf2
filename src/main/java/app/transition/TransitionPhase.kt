package app.transition

/**
 * Where a web page change stands: [Start] when a tile or floating button asks for a new page,
 * [Finish] once the page has loaded or the change is dropped (the idle phase).
 */
enum class TransitionPhase { Start, Finish }
