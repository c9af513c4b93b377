package app.prefs

/**
 * Represents general settings storage and provides methods for retirieving and
 * saving various settings from/to storage.
 */
interface AppSettings {

    /**
     * Available persistent settings values saved on the disk.
     *
     * @property key unique string value identifying stored value.
     */
    enum class SettingKey(val key: String) {
        /**
         * The key strings, not the constant names, are what gets persisted. Changing a string
         * orphans values already saved under the old one, while constant names can be renamed
         * freely.
         */
        ACCOUNT_TRANSFER("AccountTransfer"),
        ACCOUNT_EGIRO("AccountEgiro"),
        ACCOUNT_PAYMENT("AccountPayment"),
        HIDE_CSN_BUTTON("HideCsnButton"),
        SHAKE_TO_LOGOUT("ShakeToLogOut"),
        ACCOUNT_INVEST("AccountInvest"),
        COACH_MARK_ICA_INVOICE_COUNT("CoachMarkIcaInvoiceCount"),
        HIDE_QUICK_FUNCTION_PROMO("HideQuickFunctionPromo"),
        SHOW_MICRO_SAVINGS("ShowMicroSavings"),
        ACCOUNT_SHOW_SELECTED_ACCOUNTS("AccountShowSelectedAccounts"),
        ACCOUNT_LIST_ORDER("AccountListOrder"),
        ACCOUNTS_SHOW_TOTAL("AccountsShowTotal"),
        ACCOUNTS_HAS_SAVED_FUNDS("AccountsHasSavedFunds"),
        SHOW_ACCOUNTS_SELECT_PROMO("ShowAccountsSelectPromo"),
        SHOW_QUICK_TRANSFER_TIP("ShowQuickTransferTip"),
        CONSENT_NECESSARY("ConsentNecessary"),
        CONSENT_FUNCTIONALITY("ConsentFunctionality"),
        CONSENT_PERSONALIZATION("ConsentPersonalization"),
        CONSENT_ADVERTISING("ConsentAdvertising"),
        SHOW_OLD_API_WARNING("ShowOldApiWarning"),
        /**
         * Each key string must stay unique. Two constants sharing a string would read and write
         * the same stored value. LocalAppSettings also prefixes these strings with the customer
         * id, so the same key holds separate values per customer.
         */
        HIDE_TRANSACTION_CATEGORY_PROMOTION("HideTransactionCategoryPromotion")
    }

    /**
     * Persists [value] for [setting] from application settings storage.
     */
    fun setString(setting: SettingKey, value: String?)

    /**
     * Persists [value] for [setting] from application settings storage.
     */
    fun setBoolean(setting: SettingKey, value: Boolean)

    /**
     * Persists [value] for [setting] from application settings storage.
     */
    fun setInt(setting: SettingKey, value: Int)

    /**
     * Retrieves desired [setting] from application settings storage.
     * If there are no saved [SettingKey] returns [defaultValue].
     */
    fun getString(
        setting: SettingKey,
        defaultValue: String
    ): String

    /**
     * Retrieves desired [setting] from application settings storage.
     */
    fun getBooleanOrNull(setting: SettingKey): Boolean?

    /**
     * Retrieves desired [setting] from application settings storage.
     * If there are no saved [SettingKey] returns [defaultValue].
     */
    fun getInt(setting: SettingKey, defaultValue: Int): Int

    /**
     * Retrieves desired [setting] from application settings storage.
     * If there are no saved [SettingKey] returns [defaultValue].
     */
    fun getBoolean(
        setting: SettingKey,
        defaultValue: Boolean
    ): Boolean
}
