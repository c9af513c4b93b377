/*
 * Holds the loan calculator settings read from a JSON config: amount and year ranges with step
 * sizes and start values, interest rates, and the figures of one worked example loan. The rates
 * screen fills it from JSON with Gson, matching keys to these property names.
 */
package se.velvivio.ui.tab.loan.calculator

import androidx.annotation.Keep

@Keep
data class LoanCalculatorConfig(val url: String,
                                val startAmount: Int,
                                val startYears: Int,
                                val interestRate: Double,
                                val minAmount: Int,
                                val maxAmount: Int,
                                val minYears: Int,
                                val maxYears: Int,
                                val yearStepSize: Int,
                                val amountStepSize: Int,
                                val minIndividualInterestRate: Double,
                                val maxIndividualInterestRate: Double,
                                val exampleEffectiveInterestRate: Double,
                                val exampleAmount: Int,
                                val exampleYears: Int,
                                val exampleTotalAmount: Int,
                                val exampleMonthlyAmount: Int,
                                val exampleInterestDate: String)
