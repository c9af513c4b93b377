/*
 * Hosts the payment-assignment form and forwards the screen's callbacks to its fragment. The start
 * helper wraps the payment details under "CopyBundle", and onCreate hands the whole extras bundle
 * to the fragment as arguments. Picked dates and activity results are forwarded to the fragment; a
 * signature of type UPDATE_ASSIGNMENT closes the screen.
 */
package se.velvivio.ui.assignment

import app.invoice.action.MelmeVikAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import se.velvivio.BaseActivity
import se.velvivio.R
import app.select.DateDialogFragment
import app.signing.SignDialogFragment

class PaymentAssignmentActivity : BaseActivity(), DateDialogFragment.DateListener, SignDialogFragment.SignListener {
    override fun createContentView(): View =
        layoutInflater.inflate(R.layout.activity_payment_assignment, null)

    /**
     * Stays null until onCreate runs, so any callback arriving before then is silently dropped by
     * the safe calls.
     */
    private var fragment: BaseAssignmentFragment? = null

    override fun onSigned(signType: MelmeVikAction) {
        if (signType === MelmeVikAction.UPDATE_ASSIGNMENT) {
            finish()
        }
    }

    override fun onDatePicked(pickerId: Int, year: Int, month: Int, day: Int) {
        // Only picker 0 is forwarded; dates from any other picker id are ignored.
        if (pickerId == 0) {
            fragment?.onDateSelected(year, month, day)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fragment?.onPickerResult(resultCode, requestCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Colour 0 is fully transparent, so the action bar shows no background of its own.
        supportActionBar?.setBackgroundDrawable(ColorDrawable(0))

        fragment = supportFragmentManager.findFragmentById(R.id.payment_assignment_fragment) as? PaymentAssignmentFragment
        if (fragment == null) {
            fragment = PaymentAssignmentFragment()
        }
        // The fragment gets the extras as they are, so the details from start sit nested under the
        // "CopyBundle" key.
        fragment?.arguments = intent.extras
    }

    companion object {
        fun start(paymentDetails: Bundle, context: Context) {
            val transfer = Intent(context, PaymentAssignmentActivity::class.java)
            transfer.putExtra("CopyBundle", paymentDetails)
            context.startActivity(transfer)
        }
    }

}
