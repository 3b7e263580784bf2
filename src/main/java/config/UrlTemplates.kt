package config

import kotlinx.coroutines.flow.MutableStateFlow

/** URL templates set from the app config; "{url}" stands for the (encoded) link. */
object UrlTemplates {
    /** Template external links are opened through; the default opens the link itself. */
    val externalUrl = MutableStateFlow("{url}")
}
