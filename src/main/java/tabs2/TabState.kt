package tabs2

import navigation.SelectedTabIndexDestinations

class TabState(private val repository: RouteResolver, private val tabsSource: RouteSource) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var selectedTabIndex: SelectedTabIndexDestinations

    /** The selection of the bottom item of [currentRoute]: every top-tab row at its first tab. */
    fun setup(currentRoute: String?) {
        selectedTabIndex = repository.maxTopNavDepth(tabsSource.items[repository.findItemIndex(currentRoute)])
    }
}
