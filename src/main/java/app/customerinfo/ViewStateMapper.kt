/*
 * Turns a ScreenState into a ViewState made of list items plus two enable flags. A loading state
 * shows only a separator, a loaded group becomes a header followed by items for each question, and
 * no data gives an empty list. Multi questions expand into one row per option, while Single
 * questions collapse into one selectable item. Each item carries question and option ids so that
 * taps can be sent back as OptionSelected events. isComplete feeds formValid in the view model.
 */
package app.customerinfo

object ViewStateMapper {

    fun toViewState(state: ScreenState) = buildViewState(state)

    /**
     * A group with no questions counts as complete, since all on an empty list is true.
     */
    fun isComplete(
        group: ProductGroup
    ) = allOptionsSelected(group)

    // A group is complete when every question has at least one selected option
    private fun allOptionsSelected(group: ProductGroup): Boolean = group
        .questions
        .all { question -> question.options.any { it.selected } }

    private fun buildViewState(
        state: ScreenState
    ): ViewState = when {
        // Both flags are off while loading, whatever the accepted or valid values are.
        state.loading -> ViewState(
            listOf(ListItem.Separator),
            saveEnabled = false, acceptConditionsEnabled = false
        )
        state.data != null -> {
            // The group header always comes first, followed by question items in question order.
            val items = mutableListOf<ListItem>(ListItem.Header(state.data.header))
            state.data.questions.forEach { question ->
                when (question) {
                    is ProductQuestion.Multi -> {
                        items.add(ListItem.MultipleChoiceHeader(question.title))
                        question.options.forEach { option ->
                            items.add(
                                ListItem.MultipleChoice(
                                    question.id,
                                    option.id,
                                    option.title,
                                    option.selected
                                )
                            )
                        }
                    }
                    is ProductQuestion.Single -> {
                        // title is the first selected option's title, or null if none is selected.
                        // The options map keeps the insertion order of a LinkedHashMap: options
                        // (1,"Yes"),(2,"No") give {"Yes"=1,"No"=2}. A repeated title keeps its
                        // first position but takes the later id.
                        items.add(
                            ListItem.SelectableItem(
                                id = question.id,
                                header = question.title,
                                title = question.options.firstOrNull { it.selected }?.title,
                                options = question.options
                                    .fold(LinkedHashMap()) { acc, o ->
                                        acc[o.title] = o.id
                                        acc
                                    })
                        )
                    }
                }
            }

            // The second argument needs both accepted conditions and a valid form; the third
            // depends on form validity alone.
            ViewState(
                items,
                state.acceptedConditions && state.formValid,
                state.formValid
            )
        }
        else -> ViewState(emptyList(), saveEnabled = false, acceptConditionsEnabled = false)
    }
}
