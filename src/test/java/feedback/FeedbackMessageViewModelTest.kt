package feedback

import app.common.StringProvider
import feedbackmessage.FeedbackMessageViewEffect
import feedbackmessage.FeedbackMessageViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import stub.bank.BankServer

/** J75's rule: the feedback server refuses an empty message, and the screen then closes with an error. */
class FeedbackMessageViewModelTest {
    private val model = FeedbackMessageViewModel(
        FeedbackService(server.url(), false) { throw it },
        DeviceInfo("1.0", "Android", "15", "test", false),
        object : StringProvider { override fun getString(resId: Int) = "text $resId" }
    )

    private fun send(message: String, effects: Long): FeedbackMessageViewEffect {
        val seen = model.viewEffects.take(effects).lastOrError().toFuture()
        model.sendFeedback(message, "Kundservice")
        return seen.get()
    }

    @Test
    fun anEmptyMessageIsRefusedAndAMessageIsSent() {
        assertEquals(FeedbackMessageViewEffect.CloseWithError::class, send("", 2)::class)
        assertEquals(0, server.bank().state().path("feedback").size())

        assertEquals(FeedbackMessageViewEffect.Message::class, send("Bra app", 3)::class)
        val sent = server.bank().state().path("feedback")[0]
        assertEquals("Bra app", sent.path("Message").asText())
        assertEquals("Kundservice", sent.path("AdditionalQueryParameters").last().path("Value").asText())
    }

    companion object {
        private val server = BankServer.start(0)

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
