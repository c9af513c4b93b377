/*
 * Fixed set of transaction categories that kotlinx.serialization writes and reads by the camelCase
 * string in each SerialName, not by the Kotlin constant name.
 */
package se.velvivio.mobile.shared.transactionCategories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TransactionCategory {
    /**
     * Changing any serial name changes the encoded form, so data holding the old string would no
     * longer decode to that constant.
     */
    @SerialName("income")
    INCOME,

    @SerialName("foodDrink")
    FOOD_DRINK,

    @SerialName("homeHousehold")
    HOME_HOUSEHOLD,

    @SerialName("carTransport")
    CAR_TRANSPORT,

    @SerialName("children")
    CHILDREN,

    @SerialName("healthBeauty")
    HEALTH_BEAUTY,

    @SerialName("shopping")
    SHOPPING,

    @SerialName("leisureSportsCulture")
    LEISURE_SPORTS_CULTURE,

    @SerialName("vacationTravelling")
    VACATION_TRAVELLING,

    @SerialName("insurance")
    INSURANCE,

    @SerialName("otherExpenses")
    OTHER_EXPENSES,

    @SerialName("investmentSavings")
    INVESTMENT_SAVINGS,

    /**
     * TransactionCategoryModel.defaultModel uses this constant as its id.
     */
    @SerialName("nonCategorized")
    NON_CATEGORIZED,

    @SerialName("excludedTransactions")
    EXCLUDED_TRANSACTIONS,
}
