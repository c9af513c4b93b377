/*
 * Defines a closed set of list row kinds, so every exhaustive when over ListItem must handle all
 * five variants.
 */
package app.customerinfo

import java.util.LinkedHashMap

sealed class ListItem {

    data class Header(
        val title: String
    ) : ListItem()

    object Separator : ListItem()

    /**
     * The LinkedHashMap keeps options in insertion order; title may be null, while header is
     * required.
     */
    data class SelectableItem(
        val id: Int,
        val header: String,
        val title: String?,
        val options: LinkedHashMap<String, String>
    ) : ListItem()

    data class MultipleChoiceHeader(
        val title: String
    ) : ListItem()

    data class MultipleChoice(
        val questionId: Int,
        val optionId: String,
        val title: String,
        val selected: Boolean
    ) : ListItem()
}
