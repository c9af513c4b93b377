/*
 * Immutable snapshot of the recipients screen: a loading flag per source, the loaded recipients,
 * owner-grouped accounts and funds, a funds error, the search text and list type, with defaults
 * describing an idle, empty screen.
 */
package app.recipients

import se.velvivio.ui.recipient.AccountOwnerType
import se.velvivio.ui.recipient.RecipientsListType

internal data class RecipientsState(
    val accountsLoading: Boolean = false,
    val fundsLoading: Boolean = false,
    val recipientsLoading: Boolean = false,
    val fundsError: String? = null,
    val recipients: List<RecipientEntry> = emptyList(),
    val accounts: Map<AccountOwnerType, List<RecipientEntry>> = mapOf(),
    val funds: Map<AccountOwnerType, List<RecipientEntry>> = mapOf(),
    val searchString: String = "",
    val recipientsForType: RecipientsListType = RecipientsListType.NOT_SET
)
