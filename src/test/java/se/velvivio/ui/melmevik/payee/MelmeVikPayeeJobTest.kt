/*
 * Drives MelmeVikPayeePresenter through a view that stores what it is given in locals, so the test
 * can await the list and capture the recipient the presenter asks to confirm. Deleting is then
 * done on the repository directly: fetch the challenge for that recipient, answer it, and check
 * that the server's recipient list is empty.
 */
package se.velvivio.ui.melmevik.payee

import app.accountsettings.TestBank
import app.invoice2.await
import io.reactivex.schedulers.Schedulers
import melmevik.MelmeVikPayeeView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.velvivio.api.domain.MelmeVikRecipient
import se.velvivio.api.domain.SignMethod
import stub.bank.BankServer

/** The e-invoice senders are listed and one is removed, signed with the card reader's response. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MelmeVikPayeeJobTest {

    @Test
    fun manageAndRemoveASender() {
        val repository = TestBank.login(server)
        var names: List<String>? = null
        var toDelete: MelmeVikRecipient? = null
        // showError rethrows, so any error the presenter reports fails the test.
        val presenter = MelmeVikPayeePresenter(repository, object : MelmeVikPayeeView {
            override fun showRecipients(recipients: List<String>) { names = recipients }
            override fun showError(t: Throwable) = throw t
            override fun confirmDelete(recipient: MelmeVikRecipient) { toDelete = recipient }
            override fun openExternalUrl(externalUrl: String?) {}
        })
        // trampoline runs the work on the calling thread.
        presenter.loadRecipients(Schedulers.trampoline())
        assertEquals(listOf("Elbolaget AB"), await { names })
        // The presenter hands the first recipient to confirmDelete.
        presenter.requestDelete(0)

        // Signed as the sign dialog does: the card reader answers the bank's challenge.
        val challenge = repository.createRecipientDeleteChallengeCode(toDelete).blockingGet()
        // The test server accepts the reversed challenge as the response, for example 1234
        // answered with 4321.
        repository.deleteMelmeVikRecipient(SignMethod.Challenge, challenge, challenge.reversed(), null, toDelete).blockingGet()
        assertEquals(0, server.bank().state().at("/egiro/recipients").size())
    }

    companion object {
        private lateinit var server: BankServer

        @BeforeClass @JvmStatic
        fun start() {
            server = BankServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
