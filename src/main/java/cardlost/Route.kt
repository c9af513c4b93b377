/*
 * Navigation events; the only one carries the updated card-lost form data.
 */
package cardlost

sealed class Route {
    data class FormUpdated(val formData: CardLostFormData) : Route()
}
