package app.invoice2

object MelmeVikList {
    /** What MelmeVikListFragment shows while and after invoices are accepted. */
    sealed class ViewEffects {
        data class Accepting(val message: String) : ViewEffects()
        data class Accepted(val message: String) : ViewEffects()
        object NotAllAccepted : ViewEffects()
        data class Error(val throwable: Throwable) : ViewEffects()
    }
}
