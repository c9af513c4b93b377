/*
 * Contract for computing a periodic loan payment from amount, years and annual rate.
 */
package loancalculator

interface PaymentCalculator {
    fun calculatePayment(amount: Int, years: Int, annualRate: Double): Double
}
