/*
 * Computes the fixed monthly annuity payment from principal, term in years and annual rate,
 * rounded to whole units.
 */
package loancalculator

class AnnuityPaymentCalculator : PaymentCalculator {
    override fun calculatePayment(amount: Int, years: Int, annualRate: Double): Double {
        val monthlyRate = annualRate / 12
        val t = Math.pow(1 + monthlyRate, (years * 12).toDouble())
        return Math.rint(amount * t * monthlyRate / (t - 1))
    }
}
