/*
 * A closed set of screen inputs; OptionSelected identifies an answer by question id and option id.
 */
package app.customerinfo

sealed class ScreenEvent {
    data class ViewAttached(val data: ProductGroup?) : ScreenEvent()
    data class ConditionsAcceptedSelected(val acceptedConditions: Boolean):ScreenEvent()
    data class OptionSelected(val questionId: Int, val optionId: String) : ScreenEvent()
    object Dismissed : ScreenEvent()
}
