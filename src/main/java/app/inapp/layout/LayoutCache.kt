package app.inapp.layout

/**
 * The route the bottom navigation was on before a dynamic event page opened (app/routing/
 * DestinationResolver keeps it while such pages follow one another); null otherwise.
 */
class LayoutCache {
    var lastRoute: String? = null
}
