/*
 * Runs the message, push, feedback, rating and survey features against a BankServer that is
 * created when the class loads, and checks their effects in the server's JSON state. The message
 * presenter talks to a fake SecureMessageView. The test pushes subject and body text through two
 * PublishProcessors, and every rendered state goes into a blocking queue that next() reads in
 * order. Tests that need Koin start it themselves, and tearDown stops it after each test so its
 * definitions don't carry into the next.
 */
package app.securemessage

import android.app.AlertDialog
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.accountsettings.TestBank
import app.analytics.ProvidersRunner
import app.common.ResourceStringProvider
import app.flow.DeviceTokenHandler
import app.flow.ErrorReporter
import app.flow.NotificationHelper
import app.flow.SharedPreferencesStore
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.prefs.DevicePreferences
import app.prefs.LocalAppSettings
import app.rating.RatingEffect
import app.rating.RatingEvent
import app.rating.RatingViewModel
import app.rating.SharedPreferencesRatingTriggerStore
import app.rating.createContentFactory
import app.rating.createRatingTriggers
import app.service.BankRepository
import app.survey.CustomerSurveyDialog
import app.survey.CustomerSurveyHandler
import app.survey.CustomerSurveyViewModel
import app.survey.createCustomerSurveyHandler
import error.ResponseStatusError
import feedback.DeviceInfo
import feedback.FeedbackService
import feedback.FeedbackViewModel
import feedbackmessage.FeedbackMessageViewEffect
import feedbackmessage.FeedbackMessageViewModel
import featureconfig.RemoteConfig
import featureconfig.UrlProvider
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import se.velvivio.ICABankMessagingService
import se.velvivio.R
import se.velvivio.ui.launch.LaunchDestination
import se.velvivio.ui.rating.RatingLevel
import se.velvivio.ui.rating.RatingSource
import securemessage.SecureMessageListPresenter
import stub.bank.BankServer
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The message, push, feedback, rating and survey jobs through their presenters, view
 * models, dialog and messaging service after a card-reader login against the stand-in bank server,
 * whose state shows each change; then the rules they rest on.
 */
@RunWith(ProvidersRunner::class)
@Config(application = Application::class)
class MessagesJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val strings = ResourceStringProvider(context)
    private val tracker = AnalyticsTracker(emptyList())
    /**
     * Fixed device details that are sent with each feedback request.
     */
    private val device = DeviceInfo("1.0", "Android", "15", "test", false)
    private val subjects = PublishProcessor.create<SecureMessageEvent>()
    private val bodies = PublishProcessor.create<SecureMessageEvent>()
    /**
     * A blocking queue lets next() wait up to 10 s for each rendered state.
     */
    private val states = LinkedBlockingQueue<SecureMessageState>()
    private val view = object : SecureMessageView {
        override fun render(state: SecureMessageState) { states += state }
        override fun subjectChanges(): Flowable<SecureMessageEvent> = subjects
        override fun bodyChanges(): Flowable<SecureMessageEvent> = bodies
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Trampoline runs the presenter's scheduled work on the calling thread; id is the message to
     * open, null for a new one, and reply asks to answer it.
     */
    private fun presenter(bank: BankRepository, id: Int?, reply: Boolean?) =
        SecureMessagePresenter(bank, Schedulers.trampoline(), tracker, strings, view, id, reply, TestBank.policies)

    private inline fun <reified T> next(): T {
        // Skips states of other types until one of type T arrives; after 10 s without a state,
        // poll returns null and requireNotNull fails the test.
        while (true) states.poll(10, TimeUnit.SECONDS).let { if (it is T) return it else requireNotNull(it) }
    }

    /**
     * Polls every 20 ms for up to 10 s; the final assert checks the condition once more, so a
     * timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(condition())
    }

    /**
     * Reads one node of the server's current JSON state by pointer path.
     */
    private fun state(path: String) = server.bank().state().at(path)

    @Test
    fun readTheMessages() {
        val bank = TestBank.login(server)
        var shown: MessagesState? = null
        var opened = 0
        // shown is read right after start, so the presenter must call showState before start
        // returns.
        SecureMessageListPresenter(bank, TestBank.schedulers, strings, object : MessagesCallback {
            override fun showState(state: MessagesState) { shown = state }
            // Any error is rethrown so the test fails.
            override fun showError(throwable: Throwable?) = throw throwable!!
            override fun showCount(count: Int) { opened = count }
        }, TestBank.policies).start()
        val loaded = shown as MessagesState.Loaded
        val received = loaded.messagesGroups[strings.getString(R.string.secure_messages_received)] as MessageListState.MessageList
        // Received messages sit under the group named by the received label string, in this order.
        assertEquals(listOf("Välkommen till banken", "Ditt nya kort"), received.messageList.map { it.subject })
        assertTrue(loaded.canCreateNewMessage)
        received.messageList[1].clickCallback()

        // The click before this line reported through showCount the value now used as the message
        // id.
        val detail = presenter(bank, opened, false)
        detail.load()
        // The form shows the body of the second incoming message.
        assertEquals(state("/messages/IncomingMessages/1/Body").asText(), next<SecureMessageFormState>().message)
        detail.markAsRead()
        // The read flag is set on the server asynchronously, so it is polled.
        waitFor { state("/messages/IncomingMessages/1/IsRead").asBoolean() }
    }

    @Test
    fun writeWithAnAttachmentThenDelete() {
        val bank = TestBank.login(server)
        // A null id opens a blank form for a new message.
        val compose = presenter(bank, null, null).apply { load() }
        subjects.onNext(ShowMessage("Kortet"))
        bodies.onNext(ShowMessage("Hej, kortet har inte kommit."))
        compose.attachFile(File.createTempFile("kvitto", ".pdf").apply { writeText("%PDF-1.4") })
        // Waits for the state that follows the attachment, skipping any earlier states.
        next<NoFile>()
        compose.send()
        // Sending ends in a MessageDeleted state whose id is the new message's id, and the delete
        // step uses that id.
        val id = next<MessageDeleted>().id!!
        assertEquals("Kortet Hej, kortet har inte kommit.", state("/messages/OutgoingMessages/0").let { "${it["Subject"].asText()} ${it["Body"].asText()}" })

        // Opening the sent message by that id and deleting it removes it from OutgoingMessages.
        presenter(bank, id, null).delete()
        next<MessageDeleted>()
        assertEquals(0, state("/messages/OutgoingMessages").size())
    }

    @Test
    fun aPushOpensTheMessagesAndTheNewTokenReachesTheServer() {
        val bank = TestBank.login(server)
        val devices = DevicePreferences(context)
        // The messaging service takes its token handler and notification helper from Koin, so both
        // are registered before the service is created.
        startKoin { modules(module {
            single { DeviceTokenHandler(devices) }
            single { NotificationHelper(context, devices, bank, strings) }
        }) }
        val service = Robolectric.setupService(ICABankMessagingService::class.java)
        // Two tokens in a row; only the second is expected on the server at the end.
        service.onNewToken("token-1")
        service.onNewToken("token-2")
        // A push is delivered as a RECEIVE intent with the title, the text and a type in its
        // extras.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(
            bundleOf("messageTitle" to "Nytt meddelande", "message" to "Du har fått svar", "messageType" to "1")
        ))
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Nytt meddelande", notification.extras.getString(Notification.EXTRA_TITLE))
        // The notification's content intent is read back through its shadow to see where a tap
        // would lead.
        val target = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LaunchDestination.SecureMessages, LaunchDestination.fromUri(target.data))
        assertEquals("se.velvivio.MainActivity", context.packageManager.resolveActivity(target, 0)!!.activityInfo.name)

        // After a login the app hands the pending token to the server.
        bank.markLoggedOut()
        // The pending token is handed to the server through the repository.
        DeviceTokenHandler(devices).updateDeviceId(bank, null)
        // The upload is asynchronous, so the server's stored id is polled.
        waitFor { state("/push/DeviceApplicationId").asText() == "token-2" }
    }

    @Test
    fun sendFeedbackAndAnEmptyOneIsRefused() {
        // The error lambda rethrows, so a failed request fails the test.
        val model = FeedbackMessageViewModel(FeedbackService(server.url(), false) { throw it }, device, strings)
        // The future for the n-th effect is taken before sending so no effect is missed, and get
        // then blocks until it arrives.
        fun send(message: String, effects: Long) =
            model.viewEffects.take(effects).lastOrError().toFuture().also { model.sendFeedback(message, "Kundservice") }.get()
        // An empty message ends in CloseWithError as its 2nd effect; a real one ends in Message as
        // its 3rd.
        assertTrue(send("", 2) is FeedbackMessageViewEffect.CloseWithError)
        assertTrue(send("Bra app", 3) is FeedbackMessageViewEffect.Message)
        // The second argument to sendFeedback reaches the server as the last additional query
        // parameter.
        assertEquals("Bra app Kundservice", state("/feedback").last().let { "${it["Message"].asText()} ${it["AdditionalQueryParameters"].last()["Value"].asText()}" })
    }

    @Test
    fun rateAfterACardDisputeOnce() {
        // With fresh preferences, CARD_DISPUTE is due and CHOSEN_ACCOUNTS is not.
        val triggers = createRatingTriggers(SharedPreferencesRatingTriggerStore(context), LocalAppSettings(SharedPreferencesStore("velvivio_prefs", context)) { null })
        assertTrue(triggers.shouldShow(RatingSource.CARD_DISPUTE))
        assertFalse(triggers.shouldShow(RatingSource.CHOSEN_ACCOUNTS))
        // Rating content for card disputes, shown from the card dispute receipt screen.
        val model = RatingViewModel(strings, createContentFactory(tracker, strings).getContent(RatingSource.CARD_DISPUTE), ScreenRoute.CARD_DISPUTE_RECEIPT)
        val effects = mutableListOf<RatingEffect>()
        // Every emitted effect is kept so the last one can be checked after each event.
        model.viewState.observeForever { effects += it }
        model.feedbackMediator.value = RatingEvent.OnRatingSelected(RatingLevel.GLAD)
        // After a rating, Cancel leads to SendFeedbackMessage, which carries the function name and
        // the rating to send.
        model.feedbackMediator.value = RatingEvent.Cancel
        val message = effects.last() as RatingEffect.SendFeedbackMessage
        // The feedback text itself is sent separately by FeedbackViewModel, using the function
        // name and rating from that message.
        FeedbackViewModel(FeedbackService(server.url(), false) { throw it }, device).submitFeedback("Smidigt", message.functionName, message.rating)
        model.feedbackMediator.value = RatingEvent.OnFeedbackSent("Smidigt")
        assertTrue(effects.last() is RatingEffect.ShowFeedbackSent)
        // The GLAD rating reaches the server as glad in the last query parameter.
        waitFor { state("/feedback").any { it["Message"].asText() == "Smidigt" && it["AdditionalQueryParameters"].last()["Value"].asText() == "glad" } }
        // Setting the trigger to false stores it, and CARD_DISPUTE no longer shows.
        triggers.updateTrigger(RatingSource.CARD_DISPUTE, false)
        assertFalse(triggers.shouldShow(RatingSource.CARD_DISPUTE))
    }

    @Test
    fun theSurveyOpensWithTheCustomersIdOnce() {
        val bank = TestBank.login(server)
        val remote = object : RemoteConfig {
            override fun setDefaults(cacheExpiration: Long, defaults: Map<String, Any>) = Unit
            override fun getString(key: String) = "https://survey.example/?id=[kundid]"
        }
        val koin = startKoin { modules(module {
            // Errors are rethrown so a failure inside the survey code fails the test.
            single<ErrorReporter> { object : ErrorReporter { override fun report(exception: Throwable) = throw exception } }
            single<CustomerSurveyHandler> {
                createCustomerSurveyHandler(SharedPreferencesStore("customer_surveys", context), UrlProvider(remote)) { bank.getCustomer()?.mainFrameCustomerId }
            }
            // As a Koin factory, each request for the view model gets a new one.
            factory { CustomerSurveyViewModel(get()) }
        }) }.koin
        val handler = koin.get<CustomerSurveyHandler>()
        assertTrue(handler.shouldShowSurvey())
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        CustomerSurveyDialog.show(activity.supportFragmentManager)
        // Idling runs the fragment transaction so the dialog exists before it is looked up.
        ShadowLooper.idleMainLooper()
        val dialog = (activity.supportFragmentManager.fragments.single() as DialogFragment).dialog as AlertDialog
        // Pressing the positive button starts an activity with the survey URL.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The placeholder is replaced with the main-frame customer id, and a utm_source parameter
        // is appended.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("https://survey.example/?id=4711001&utm_source=appen"))
        // Accepting once marks the survey as handled.
        assertFalse(handler.shouldShowSurvey())
    }

    @Test
    fun subjectAndBodyAreCheckedBeforeSending() {
        val presenter = presenter(TestBank.login(server), null, null)
        presenter.load()
        // Sending an empty form is refused without a request and shows an error for each field.
        presenter.send()
        // The subject error is read from replyTo and the body error from attachmentName.
        val form = states.last() as SecureMessageFormState
        assertEquals(strings.getString(R.string.secure_message_missing_subject), form.replyTo)
        assertEquals(strings.getString(R.string.secure_message_missing_body), form.attachmentName)
        // 51 characters is over the subject limit, and a body holding <b> is flagged as invalid.
        subjects.onNext(ShowMessage("x".repeat(51)))
        bodies.onNext(ShowMessage("Hej <b>"))
        assertEquals(strings.getString(R.string.secure_message_maxlength_exceeded_subject), form.replyTo)
        assertEquals(strings.getString(R.string.secure_message_invalid_body), form.attachmentName)
        presenter.send()
        // Nothing reaches the server while the form is invalid.
        assertEquals(0, state("/messages/OutgoingMessages").size())
    }

    @Test
    fun onlyAMessageThatTakesRepliesCanBeAnsweredAndTheServerRefusesTheOthers() {
        val bank = TestBank.login(server)
        // Message 1 is opened as a reply.
        val presenter = presenter(bank, 1, true)
        presenter.load()
        next<SecureMessageFormState>()
        // canReply is false for this message, yet send still goes out and the server refuses it.
        assertFalse(presenter.canReply())
        // The body processor gets its subscriber only after loading, and a value pushed before
        // that would be lost, so the test waits for one.
        while (!bodies.hasSubscribers()) Thread.sleep(10)
        bodies.onNext(ShowMessage("Hej"))
        presenter.send()
        // The refusal arrives as an ErrorState whose throwable carries the server's client
        // message.
        assertEquals("Meddelandet går inte att svara på", (next<ErrorState>().throwable as ResponseStatusError).clientMessage)
        // Message 2 allows replies.
        presenter(bank, 2, true).apply { load(); next<SecureMessageFormState>(); assertTrue(canReply()) }
    }

    companion object {
        /**
         * The server starts when the class loads and stops after the last test, so its state
         * carries over between tests.
         */
        private val server = BankServer.start(0)

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
