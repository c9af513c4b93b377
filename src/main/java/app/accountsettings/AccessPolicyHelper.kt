package app.accountsettings

import app.common.StringProvider
import app.prefs.AmountDisplayPreferences.AmountDisplayMode
import app.service.AccessPolicyCache
import se.velvivio.R
import se.velvivio.api.domain.NotificationMessageType
import se.velvivio.api.domain.Policy

/**
 * The settings rows that depend on the customer's policies, and the amount label.
 */
object AccessPolicyHelper {

    /**
     * Push notification choices belong to the security solutions (SECURE_ID).
     */
    fun hasSecurityAccess(accessPolicies: AccessPolicyCache): Boolean =
        accessPolicies.hasPolicy(Policy.SECURE_ID)

    /**
     * One switch row per message type; a tap passes the type's id and whether it is on now.
     */
    fun buildNotificationItems(
        types: List<NotificationMessageType>,
        accessPolicies: AccessPolicyCache,
        onToggle: (Int, Boolean) -> Unit
    ): List<AppSettings> =
        if (!hasSecurityAccess(accessPolicies)) emptyList() else types.map { type ->
            val selected = type.isSubscribing == true
            AppSettings("", type.description ?: "", "", "", true, selected) { onToggle(type.id, selected) }
        }

    fun getAmountLabel(displayOption: AmountDisplayMode, stringProvider: StringProvider): String =
        stringProvider.getString(
            if (displayOption == AmountDisplayMode.CURRENT) R.string.current_amount else R.string.available_amount
        )
}
