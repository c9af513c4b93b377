/*
 * Result of loading form items: either a list of items, or nothing.
 */
package cardlost

sealed class LoadState {
    data class Loaded(val items: List<FormItem>) : LoadState()
    object Empty : LoadState()
}
