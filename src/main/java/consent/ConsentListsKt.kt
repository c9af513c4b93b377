/*
 * Builds the rows for the consent screens from a ConsentState. The overview screen gets no rows,
 * Settings gets four toggle rows, and Edit places a header and a description before those same
 * four rows. All text comes from the StringProvider, and each toggle's enabled value comes from
 * the matching state flag.
 */
package consent

import app.common.StringProvider
import consent.ConsentListItem.Description as DescriptionItem
import consent.ConsentListItem.Header as HeaderItem
import consent.ConsentListItem.Item as ToggleItem
import se.velvivio.R

/**
 * build list of items depending on state
 */
fun createItems(state: ConsentState, stringProvider: StringProvider): List<ConsentListItem> {
    return createItemsForMode(state, stringProvider)
}

/**
 * create items for a given state and return
 */
private fun createItemsForMode(
    state: ConsentState,
    stringProvider: StringProvider
): List<ConsentListItem> {
    // As an expression this when must cover every ConsentScreen value, so a new screen type will
    // not compile until it gets a branch here.
    val allItems: List<ConsentListItem> = when (state.screen) {
        ConsentScreen.OverView -> {
            // return empty list
            emptyList()
        }

        ConsentScreen.Settings -> {
            buildSettingsItems(
                state = state,
                stringProvider = stringProvider
            )
        }

        ConsentScreen.Edit -> {
            // The header and description come first and the settings rows are appended after them,
            // giving six items in total.
            mutableListOf<ConsentListItem>(
                HeaderItem(title = stringProvider.getString(R.string.consent_header)),
                DescriptionItem(stringProvider.getString(R.string.consent_edit_description))
            ).apply {
                addAll(
                    buildSettingsItems(
                        state = state,
                        stringProvider = stringProvider
                    )
                )
            }
        }
    }

    return allItems
}

private fun buildSettingsItems(
    state: ConsentState,
    stringProvider: StringProvider
): List<ConsentListItem> {
    // The first row is given no category and is always built with enabled = true. The other three
    // each carry a category and take their enabled value from the state, so a
    // ConsentEvent.OnConsentChanged for that category flips exactly one row.
    return listOf<ConsentListItem>(
        ToggleItem(
            title = stringProvider.getString(R.string.consent_neccesary),
            enabled = true,
            description = stringProvider.getString(R.string.consent_neccesary_description)
        ),
        ToggleItem(
            title = stringProvider.getString(R.string.consent_functionality),
            category = ConsentCategory.Functionality,
            enabled = state.isFunctionality,
            description = stringProvider.getString(R.string.consent_functionality_description)
        ),
        ToggleItem(
            title = stringProvider.getString(R.string.consent_personalization),
            category = ConsentCategory.Personalization,
            enabled = state.isPersonalization,
            description = stringProvider.getString(R.string.consent_personalization_description)
        ),
        ToggleItem(
            title = stringProvider.getString(R.string.consent_advertising),
            category = ConsentCategory.Advertising,
            enabled = state.isAdvertising,
            description = stringProvider.getString(R.string.consent_advertising_description)
        )
    )
}
