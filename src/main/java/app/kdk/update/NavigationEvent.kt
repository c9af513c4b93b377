/*
 * Navigation actions the pager posts to its view model: Initial at start, Back when a page
 * finishes.
 */
package app.kdk.update

sealed class NavigationEvent {
    object Initial : NavigationEvent()
    object Back : NavigationEvent()
}
