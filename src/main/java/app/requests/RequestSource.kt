package app.requests

/** Where the feed requests a UrlRequestResolver fills come from (app.di.ViewModelDefinitions resolves it from the graph). */
interface RequestSource
