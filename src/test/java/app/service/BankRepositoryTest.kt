/*
 * Tests BankRepository over real HTTP against one BankServer that the companion starts before the
 * class and stops after it. Each test builds a fresh repository through repository(), which reads
 * the server's address back through the settings layer and puts a Retrofit service in front of it.
 * Every Rx result is blocked on, so each call finishes before the next assertion runs. The server
 * lives for the whole class, so anything one test changes on it can still be there in the next
 * test.
 */
package app.service

import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.flow.SharedPreferencesStore
import app.prefs.SettingsReader
import app.repository.StringSubjectHolder
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import error.LoggedOutError
import error.ResponseStatusError
import http.HeaderInterceptor
import http.IcaBankApiService
import http.ResponseCodeInterceptor
import okhttp3.OkHttpClient
import org.joda.time.LocalDate
import org.junit.AfterClass
import se.velvivio.api.domain.Assignment
import se.velvivio.api.domain.OrderStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import stub.bank.BankServer

/**
 * BankRepository against the stand-in bank server, found through the IP_ADDRESS setting: answers
 * with code 0 come back as bodies, error codes as the errors handleResponse throws.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BankRepositoryTest {

    /**
     * Builds a repository the way the app wires one: the server URL goes through
     * SharedPreferencesStore and SettingsReader, then into an OkHttp client, a Jackson mapper and
     * a Retrofit service.
     */
    private fun repository(): BankRepository {
        val context: Context = RuntimeEnvironment.getApplication()
        // server.url() is only known once start() has run, so it is written under IP_ADDRESS on
        // every call rather than kept in fixed settings; the read below uses a second store on the
        // same preferences name and so sees this value.
        SharedPreferencesStore("velvivio_prefs", context).putString(SettingsReader.StoredFlag.IP_ADDRESS.name, server.url())
        val url = SettingsReader(SharedPreferencesStore("velvivio_prefs", context)).getString(SettingsReader.StoredFlag.IP_ADDRESS, "")
        // This one instance goes both into the OkHttp client and into the BankRepository below.
        val headers = HeaderInterceptor("YOUR_APP_KEY", "12", "test", "Android", "35", "1", "installation")
        // The Kotlin and Joda modules let Jackson build Kotlin data classes and Joda date types.
        // Turning off FAIL_ON_UNKNOWN_PROPERTIES makes fields the server sends but the domain
        // types lack get skipped instead of failing the parse.
        val mapper = ObjectMapper().registerModule(KotlinModule()).registerModule(JodaModule())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        // Retrofit rejects a base URL that doesn't end in "/", hence the trailing slash. The
        // RxJava2 adapter lets the service return the Completable and Single values that the tests
        // block on.
        val api = Retrofit.Builder().baseUrl("$url/api/")
            .client(OkHttpClient.Builder().addInterceptor(ResponseCodeInterceptor()).addInterceptor(headers).build())
            .addConverterFactory(JacksonConverterFactory.create(mapper))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(IcaBankApiService::class.java)
        // A new AccessPolicyCache and StringSubjectHolder per call, so no repository-side cache is
        // shared between tests; the two trailing lambdas are fixed to false and a no-op.
        return BankRepository(api, headers, AccessPolicyCache(), StringSubjectHolder(), { false }, {})
    }

    @Test
    fun answersAndErrorsComeBackThroughHandleResponse() {
        // The same identity number is used for both challenges below, and it is expected back
        // later as the customer id.
        val repository = repository()
        val pin = "198503151238"

        // Without a session the server answers 1001: the repository reports a logged-out error.
        assertTrue(runCatching { repository.heartbeat().blockingAwait() }.exceptionOrNull() is LoggedOutError)

        // A wrong response code is a broken rule: the status's client message comes back.
        val challenge = repository.createDeviceChallengeCode(pin).blockingGet()
        // runCatching turns the blocked call's throw into a value, so the error's type and message
        // can be checked instead of failing the test.
        val error = runCatching { repository.loginCardTelmeNo(pin, challenge, "00000000", null).blockingAwait() }.exceptionOrNull()
        assertTrue(error is ResponseStatusError)
        assertEquals("Felaktig svarskod", (error as ResponseStatusError).clientMessage)

        // The right one (the challenge reversed) logs in; customer and policies are then loaded.
        val next = repository.createDeviceChallengeCode(pin).blockingGet()
        // A fresh challenge is requested for the second attempt and answered with its reversal; a
        // challenge "123456" would be answered with "654321".
        repository.loginCardTelmeNo(pin, next, next.reversed(), null).blockingAwait()
        // The safe call means a missing customer fails this equality rather than throwing.
        assertEquals(pin, repository.getCustomer()?.customerId)
        // Unlike the first heartbeat, this one must complete without LoggedOutError now that a
        // session exists.
        repository.heartbeat().blockingAwait()
        assertTrue(!repository.isSessionExpired())
    }

    @Test
    fun transferChangesTheBalancesAfterBankIdLogin() {
        val repository = repository()
        val order = repository.createCytaTorAuthentication("198503151238").blockingGet()
        // The two polls rely on the server answering Pending to the first collect and Ok to the
        // second; authenticating only follows the Ok.
        assertEquals(OrderStatus.Pending, repository.collectCytaTor(order.orderRef).blockingGet().orderStatus)
        assertEquals(OrderStatus.Ok, repository.collectCytaTor(order.orderRef).blockingGet().orderStatus)
        // orderRef is nullable in the type, so it is asserted non-null here; authenticateCytaTor
        // takes it only as non-null.
        repository.authenticateCytaTor(order.orderRef!!).blockingAwait()

        // Looks the account up anew on each call; first throws if the id is missing. The checks
        // after the transfer rely on accountsOnce giving the balances as they stand after
        // saveAssignment.
        fun available(id: String) = repository.accountStore.accountsOnce().blockingGet().accounts.allAccounts.first { it.id == id }.availableAmount
        val from = available("1001")
        val to = available("1002")
        // Moves 1500.0 from 1001 to 1002, dated today. If 1001 held 10 000.0, it must show 8 500.0
        // afterwards and 1002 must gain the same amount.
        val transfer = Assignment.createTransfer(null, "1001", "1002", 1500.0, LocalDate.now().toString(), "Sparande", null, false, null)
        repository.saveAssignment(transfer, true).blockingGet()
        // A 0.001 tolerance, because the balances are Doubles.
        assertEquals(from - 1500.0, available("1001"), 0.001)
        assertEquals(to + 1500.0, available("1002"), 0.001)

        // Over the balance: the server's rule comes back as the status's client message.
        val tooMuch = Assignment.createTransfer(null, "1001", "1002", 999999.0, LocalDate.now().toString(), null, null, false, null)
        // The over-large transfer must fail as a ResponseStatusError rather than be saved.
        assertTrue(runCatching { repository.saveAssignment(tooMuch, true).blockingGet() }.exceptionOrNull() is ResponseStatusError)
    }

    /**
     * One server per class; lateinit because it only exists once start() has run.
     */
    companion object {
        private lateinit var server: BankServer

        @BeforeClass @JvmStatic
        fun start() {
            server = BankServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stop() {
            server.stop()
        }
    }
}
