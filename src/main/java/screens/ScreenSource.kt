package screens

/** The source flows.ScreenFlowController reads a screen's content from. */
class ScreenSource
