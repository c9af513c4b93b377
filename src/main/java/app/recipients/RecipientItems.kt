/*
 * Turns a RecipientsState into a RecipientsViewState, which is a flat list of headers, recipient
 * rows, loaders and errors. toViewState hands off to buildStateItems, which gets the rows from
 * buildItems and then adds a trailing loader while accounts or recipients are still loading.
 * buildItems filters recipients by the search text, sorts them by name and groups them by first
 * letter. It then uses the grouped layout for the two transfer list types and the flat alphabetic
 * layout for any other type. filterByType is a separate helper that keeps only the entries that
 * fit a list type.
 */
package app.recipients

import app.common.StringProvider
import app.recipients.ListItem.Error
import app.recipients.ListItem.Header
import app.recipients.ListItem.Loader
import se.velvivio.R
import se.velvivio.ui.recipient.AccountOwnerType
import se.velvivio.ui.recipient.PaymentMethodType
import se.velvivio.ui.recipient.RecipientsListType
import java.util.Locale

internal fun RecipientsState.toViewState(stringProvider: StringProvider) =
    buildStateItems(this, stringProvider)

private fun buildStateItems(state: RecipientsState, stringProvider: StringProvider): RecipientsViewState {
    val items = buildItems(state, stringProvider).toMutableList()
    if (state.accountsLoading || state.recipientsLoading) {
        // The loader is added after every header and row, so it always sits at the bottom, below
        // whatever content is already known.
        items.add(Loader("loading"))
    }
    return RecipientsViewState(items)
}

private fun buildItems(state: RecipientsState, stringProvider: StringProvider): List<ListItem> {
    // groupBy keeps keys in the order it first sees them, and the sort runs first and is
    // case-sensitive. So names "Bob" and "anna" give key "B" before "A", and an empty name gives
    // "#".
    val recipients =
        state.recipients
            .filterByText(state.searchString)
            .sortedBy { it.name }
            .groupBy { it.name.firstOrNull()?.toString()?.uppercase(Locale.getDefault()) ?: "#" }

    return when (state.recipientsForType) {
        RecipientsListType.TRANSFER,
        RecipientsListType.TRANSFER_FROM_FUND ->
            buildGroupedItems(state, stringProvider, recipients)

        else -> buildFlatItems(recipients)
    }
}

private fun buildFlatItems(recipients: Map<String, List<RecipientEntry>>): MutableList<ListItem> {
    val items = mutableListOf<ListItem>()
    recipients.forEach { (title, recipients) ->
        items.add(Header(title))
        recipients.forEach { items.add(it.toItem()) }
    }
    return items
}

private fun buildGroupedItems(
    state: RecipientsState,
    stringProvider: StringProvider,
    recipients: Map<String, List<RecipientEntry>>
): MutableList<ListItem> {
    val items = mutableListOf<ListItem>()
    (state.accounts + state.funds).forEach { (ownerType, groupRecipients) ->
        if (groupRecipients.filterByText(state.searchString).isNotEmpty()) {
            val headerTitle = when (ownerType) {
                AccountOwnerType.OWN -> stringProvider.getString(R.string.own_accounts)
                AccountOwnerType.JOINT -> stringProvider.getString(R.string.joint_accounts)
                AccountOwnerType.MINOR -> stringProvider.getString(R.string.minors_accounts)
                AccountOwnerType.FUND -> stringProvider.getString(R.string.funds_fund_accounts)
            }
            items.add(Header(headerTitle))
            groupRecipients.filterByText(state.searchString).forEach { items.add(it.toItem()) }
        }
    }
    when {
        // These two cases exclude each other, and loading wins. The funds loader shows only once
        // accounts and recipients have finished, so it never sits next to the trailing global
        // loader. The funds error shows only when no search is active.
        state.fundsLoading && !state.accountsLoading && !state.recipientsLoading -> {
            items.add(Header(stringProvider.getString(R.string.funds_fund_accounts)))
            items.add(Loader("fundsLoading", stringProvider.getString(R.string.funds_loading_depots)))
        }
        state.fundsError != null && state.searchString.isEmpty() -> {
            items.add(Header(stringProvider.getString(R.string.funds_fund_accounts)))
            items.add(Error(state.fundsError))
        }
    }
    // The letter grouping is ignored here: every group goes, in sorted order, under a single Other
    // accounts header.
    if (recipients.isNotEmpty()) {
        items.add(Header(stringProvider.getString(R.string.other_accounts)))
        recipients.values.forEach { groupRecipients ->
            groupRecipients.forEach { items.add(it.toItem()) }
        }
    }
    return items
}

private fun RecipientEntry.toItem(): ListItem.RecipientItem {
    // Only an exactly empty name falls back to the account number; a name made only of spaces is
    // kept as the title.
    val title = if (name == "") accountNumber else name
    val prefix = when (type) {
        // Example: a PG entry with number 123-4 gets the subtitle "PG 123-4"; types other than PG
        // and BG get no prefix.
        PaymentMethodType.PAYMENT_PG -> "PG "
        PaymentMethodType.PAYMENT_BG -> "BG "
        else -> ""
    }
    return ListItem.RecipientItem(id, title, prefix + accountNumber)
}

/**
 * Matches the name or the account number, ignoring case; an empty search text keeps every entry.
 */
private fun List<RecipientEntry>.filterByText(text: String) =
    this.filter { text.isEmpty() || it.name.contains(text, true) || it.accountNumber.contains(text, true) }

internal fun List<RecipientEntry>.filterByType(type: RecipientsListType) =
    this.filter {
        // Both transfer types keep only TRANSFER entries, PAYMENT keeps PG and BG entries, and any
        // other type keeps everything.
        when (type) {
            RecipientsListType.TRANSFER,
            RecipientsListType.TRANSFER_FROM_FUND -> it.isTransferRecipient()
            RecipientsListType.PAYMENT -> it.isPaymentRecipient()
            else -> true
        }
    }

private fun RecipientEntry.isTransferRecipient(): Boolean = type == PaymentMethodType.TRANSFER

private fun RecipientEntry.isPaymentRecipient(): Boolean =
    type == PaymentMethodType.PAYMENT_BG

            || type == PaymentMethodType.PAYMENT_PG
