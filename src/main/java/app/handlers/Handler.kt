package app.handlers

import app.ui.ComposeSupport

/** Handles a [ComposeSupport] (app.compose.ConfigLambda(10) passes its argument on to it). */
fun interface Handler {
    fun handle(support: ComposeSupport)
}
