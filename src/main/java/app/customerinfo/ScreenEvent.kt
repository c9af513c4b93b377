package app.customerinfo

internal sealed class ScreenEvent {
    /**
     * data may be null, so handlers cannot assume a product payload.
     */
    data class OnViewAttached(val data: ProductKdkData?) : ScreenEvent()
    data class OnConditionsAcceptedSelected(val acceptedConditions: Boolean):ScreenEvent()
    data class OnOptionSelected(val questionId: Int, val optionId: String) : ScreenEvent()
    object Dismissed : ScreenEvent()
}
