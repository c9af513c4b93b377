/*
 * Side effects the consent view model emits for the view to act on.
 */
package consent

sealed class ConsentEffect {
    object OpenSettings: ConsentEffect()

}
