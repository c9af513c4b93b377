/*
 * One-off effects of the dispute flow: reporting an error, or opening the reasons dialog for a
 * card id.
 */
package dispute

sealed class DisputeSideEffect {
    data class HandleError(val throwable: Throwable) : DisputeSideEffect()

    data class ShowReasonsDialog(val cardId: Int) : DisputeSideEffect()
}
