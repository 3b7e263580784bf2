package com.sky.sport.web.domain

/**
 * The sample page [MockNetworkWebService] serves in place of a fetched one: a titled HTML page
 * with no links, base url or video widgets.
 */
fun mockWebContent(): WebModels {
    val title = "Sample article"
    return WebModels(
        content = "<html><head><title>$title</title></head><body><h1>$title</h1>" +
            "<p>This page stands in for web content while the network is simulated.</p></body></html>",
        title = title,
    )
}
