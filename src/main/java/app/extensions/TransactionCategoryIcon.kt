/*
 * Maps a transaction category model's id to a drawable resource for its icon. Each of the eleven
 * listed categories has its own drawable.
 */
package app.extensions

import se.velvivio.R
import se.velvivio.mobile.shared.transactionCategories.TransactionCategory
import se.velvivio.mobile.shared.transactionCategories.TransactionCategoryModel

fun TransactionCategoryModel.getCategoryIconRes(): Int {
    // Because the when has an else branch, any id not listed here, including a newly added
    // category, compiles without an icon of its own and shows the warning drawable.
    return when (this.id) {
        TransactionCategory.CAR_TRANSPORT -> R.drawable.car_transport
        TransactionCategory.CHILDREN -> R.drawable.children
        TransactionCategory.FOOD_DRINK -> R.drawable.food_drink
        TransactionCategory.HEALTH_BEAUTY -> R.drawable.health_beauty
        TransactionCategory.HOME_HOUSEHOLD -> R.drawable.home_household
        TransactionCategory.INSURANCE -> R.drawable.insurance
        TransactionCategory.INVESTMENT_SAVINGS -> R.drawable.investment_savings
        TransactionCategory.LEISURE_SPORTS_CULTURE -> R.drawable.leisure_sports_culture
        TransactionCategory.OTHER_EXPENSES -> R.drawable.other_expenses
        TransactionCategory.SHOPPING -> R.drawable.shopping
        TransactionCategory.VACATION_TRAVELLING -> R.drawable.vacation_travelling
        else -> R.drawable.ic_italas_warning_24
    }
}
