package app.sport.ui

/**
 * One row of a section list (app/ui/scaffold/LazyColumnContent): its link entries. A click on the
 * row with no click callback opens the first entry's url (app/ui/scaffold/ActionHandler).
 */
data class SectionData(val items: List<Item>) {
    /** A link entry of the row; a null or blank url opens nothing. */
    data class Item(val url: String?)
}
