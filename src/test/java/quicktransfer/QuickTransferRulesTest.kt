/*
 * Drives QuickTransferViewModel with typed amount text and available balances, collects what
 * emitAmount hands to onAmountChanged, then reads the button flags from viewState. The
 * StringProvider returns "%s" for every resource.
 */
package quicktransfer

import app.common.StringProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A quick transfer is sent only within 2000 and the available amount. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuickTransferRulesTest {

    @Test
    fun amountWithinLimitAndBalance() {
        val viewModel = QuickTransferViewModel(object : StringProvider {
            override fun getString(resId: Int) = "%s"
        })
        val sent = mutableListOf<Double>()
        viewModel.onAmountChanged = { sent += it }
        viewModel.setAvailableAmount(2500.0)
        // "2100" is above 2000 and is not sent; "1500,5", with a decimal comma, becomes 1500.5,
        // within both limits, and is sent; once the balance drops to 1000 the same 1500.5 is over
        // it and is not sent again.
        viewModel.onAmountTextChanged("2100")
        viewModel.emitAmount()
        viewModel.onAmountTextChanged("1500,5")
        viewModel.emitAmount()
        viewModel.setAvailableAmount(1000.0)
        viewModel.emitAmount()
        assertEquals(listOf(1500.5), sent)

        viewModel.onAmountTextChanged("900")
        // An observer is attached first so the LiveData holds a current value to read.
        viewModel.viewState.observeForever { }
        val state = viewModel.viewState.value!!
        // With 900 against 1000: 900 + 100 = 1000 still fits, 900 + 300 = 1200 does not, and 900
        // itself may be sent.
        assertTrue(state.plusOneHundredEnabled)
        assertFalse(state.plusThreeHundredEnabled)
        assertTrue(state.sendButtonEnabled)
    }
}
