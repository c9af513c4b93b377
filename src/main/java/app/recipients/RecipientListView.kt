package app.recipients

import io.reactivex.Flowable

/**
 * The view contract class showing available recipients.
 */
interface RecipientListView {
    /**
     * Show the given [groups].
     */
    fun showGroups(groups: Map<String, List<RecipientItem>>, isExpanded: Boolean = false)

    /**
     * Show the empty state.
     */
    fun showEmptyState()

    /**
     * Show the given [error].
     */
    fun showError(error: Throwable)

    /**
     * An observable terms flow to filter [showGroups].
     */
    fun searchTerms(): Flowable<String>

    /**
     * Set selected
     */
    fun setSelected(recipientId: String)

    /**
     * Select
     */
    fun selectAccount(recipientId: String, selected: Boolean)

    /**
     * Resolves a string resource id. The presenter uses the text as group titles, which are also
     * map keys.
     */
    fun resolveString(id: Int): String
}
