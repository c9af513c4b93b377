/*
 * Holds the ordered rows the payee search screen displays.
 */
package app.invoicesearch

class SearchViewState(val items: List<SearchResultItem>) {
    companion object
}
