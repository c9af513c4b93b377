package app.recipients

import se.velvivio.ui.recipient.AccountOwnerType

/**
 * Provides access to the recipient data sources
 */
interface RecipientDataSource {

    /**
     * Both recipient sources group their entries by account owner type.
     */
    fun accountRecipients(): t7.q_2<Map<AccountOwnerType, List<RecipientEntry>>>

    fun savedRecipients(): t7.q_2<Map<AccountOwnerType, List<RecipientEntry>>>

    fun budgetGroupsSource(): t7.g_2<List<RecipientEntry>>

}
