/*
 * Holds the selected tab indexes that TabNavigator reads and writes; reading the field before it
 * is assigned throws.
 */
package tabs2

import navigation.SelectedTabIndexDestinations

class TabState(private val repository: RouteResolver, private val tabsSource: RouteSource) {
    lateinit var selectedTabIndex: SelectedTabIndexDestinations
}
