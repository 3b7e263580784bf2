package toptabs

/** A top-tab selection that allows one navigation: [canNavigate] is set by the tab and cleared after the attempt. */
class TopTabsContract {
    var canNavigate: Boolean = false
}
