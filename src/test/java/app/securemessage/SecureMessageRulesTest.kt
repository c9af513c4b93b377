package app.securemessage

import app.common.ResourceStringProvider
import app.navigation.AnalyticsTracker
import app.repository.StringSubjectHolder
import app.service.AccessPolicyCache
import app.service.BankRepository
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import error.ResponseStatusError
import http.HeaderInterceptor
import http.IcaBankApiService
import http.ResponseCodeInterceptor
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import se.velvivio.R
import stub.bank.Bank
import stub.bank.BankServer

/** J72's rules: subject and body are checked before sending, and the server refuses a reply to a message that takes none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SecureMessageRulesTest {
    private val policies = AccessPolicyCache()
    private val strings = ResourceStringProvider(RuntimeEnvironment.getApplication())
    private val subjects = PublishProcessor.create<SecureMessageEvent>()
    private val bodies = PublishProcessor.create<SecureMessageEvent>()
    private val states = java.util.concurrent.LinkedBlockingQueue<SecureMessageState>()
    private val view = object : SecureMessageView {
        override fun render(state: SecureMessageState) { states += state }
        override fun subjectChanges(): Flowable<SecureMessageEvent> = subjects
        override fun bodyChanges(): Flowable<SecureMessageEvent> = bodies
    }

    private fun loggedIn(): BankRepository {
        val headers = HeaderInterceptor("YOUR_APP_KEY", "12", "test", "Android", "35", "1", "installation")
        val mapper = ObjectMapper().registerModule(KotlinModule()).registerModule(JodaModule())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        val api = Retrofit.Builder().baseUrl("${server.url()}/api/")
            .client(OkHttpClient.Builder().addInterceptor(ResponseCodeInterceptor()).addInterceptor(headers).build())
            .addConverterFactory(JacksonConverterFactory.create(mapper)).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(IcaBankApiService::class.java)
        return BankRepository(api, headers, policies, StringSubjectHolder(), { false }, {}).apply {
            val challenge = createDeviceChallengeCode(server.bank().customerId()).blockingGet()
            loginCardTelmeNo(server.bank().customerId(), challenge, Bank.responseFor(challenge), null).blockingAwait()
        }
    }

    private fun presenter(messageId: Int?, reply: Boolean?) = SecureMessagePresenter(
        loggedIn(), Schedulers.trampoline(), AnalyticsTracker(emptyList()), strings, view, messageId, reply, policies
    )

    private inline fun <reified T> next(): T {
        while (true) states.poll(5, java.util.concurrent.TimeUnit.SECONDS).let { if (it is T) return it else requireNotNull(it) }
    }

    @Test
    fun subjectAndBodyAreCheckedBeforeSending() {
        val presenter = presenter(null, null)
        presenter.load()
        presenter.send()
        val form = states.last() as SecureMessageFormState
        assertEquals(strings.getString(R.string.secure_message_missing_subject), form.replyTo)
        assertEquals(strings.getString(R.string.secure_message_missing_body), form.attachmentName)

        subjects.onNext(ShowMessage("x".repeat(51)))
        bodies.onNext(ShowMessage("Hej <b>"))
        assertEquals(strings.getString(R.string.secure_message_maxlength_exceeded_subject), form.replyTo)
        assertEquals(strings.getString(R.string.secure_message_invalid_body), form.attachmentName)
        presenter.send()
        assertEquals(0, server.bank().state().at("/messages/OutgoingMessages").size())
    }

    @Test
    fun onlyAMessageThatTakesRepliesCanBeAnsweredAndTheServerRefusesTheOthers() {
        val presenter = presenter(1, true)
        presenter.load()
        next<SecureMessageFormState>()
        assertFalse(presenter.canReply())
        while (!bodies.hasSubscribers()) Thread.sleep(10)
        bodies.onNext(ShowMessage("Hej"))
        presenter.send()
        assertEquals("Meddelandet går inte att svara på", (next<ErrorState>().throwable as ResponseStatusError).clientMessage)

        presenter(2, true).apply { load(); next<SecureMessageFormState>(); assertTrue(canReply()) }
    }

    companion object {
        private val server = BankServer.start(0)

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
