/*
 * Runs transfer, payment, signing, recipient and scan flows against one BankServer that is started
 * before the first test and shared by all of them. Each test logs in through TestBank and hands
 * the repository to the view models or presenters it builds. It drives them through their setters
 * and LiveData, and pumps the Robolectric main looper with await until a result appears. It then
 * checks the server's JSON state under /events, /recipients and the account balances. Because
 * earlier tests change that shared state, most checks read the last entry added or compare with a
 * balance taken just before the action.
 */
package app.payment

import app.accountsettings.TestBank
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import app.navigation.AnalyticsTracker
import app.base.BaseRequestViewModel
import app.common.ResourceStringProvider
import app.flow.BankIdSigningController
import app.flow.OperationResult
import app.flow.SharedPreferencesStore
import app.invoice.action.MelmeVikAction
import app.prefs.LocalAppSettings
import app.prefs.SettingsReader
import app.recipients.AccountNumberState
import app.recipients.BanksState
import app.recipients.BudgetGroupsItem
import app.recipients.DetailState
import app.recipients.RecipientEditPresenter
import app.recipients.EmptyDetailState
import app.recipients.PaymentDetails
import app.recipients.RecipientEditView
import app.recipients.RecipientPresenter
import app.recipients.RecipientSourceFactory
import app.recipients.TextDetailState
import app.recipients.TransferRecipientState
import app.recipients.TransferState
import app.recipients.RecipientsViewModel
import app.repository.StringSubjectHolder
import app.schedulers.DefaultSchedulers
import app.service.AccessPolicyCache
import app.service.BankRepository
import app.service.getOrNull
import app.extensions.findDefaultAccountForPayments
import app.signing.SignReceiptViewModel
import app.signing.SignState
import app.signing.SignViewModel
import com.fasterxml.jackson.databind.DeserializationFeature
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import http.HeaderInterceptor
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import http.IcaBankApiService
import http.ResponseCodeInterceptor
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import se.velvivio.ui.assignment.AssignmentViewModel
import se.velvivio.ui.assignment.TransferAssignmentViewModel
import se.velvivio.ui.formatNumber
import se.velvivio.ui.recipient.RecipientsListType
import stub.bank.Bank
import stub.bank.BankServer

/**
 * Transfers, payments, bundle signing with its receipt, rejected payments and the recipient list,
 * through the app's view models and BankRepository after a card-reader login against the stand-in
 * bank server; the server's state shows each change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentJobsTest {

    /**
     * One scheduler set is handed to every view model here that takes schedulers.
     */
    private val schedulers = DefaultSchedulers()

    /**
     * Tests call this once each and pass the returned repository to every object they build.
     */
    private fun login(): BankRepository = TestBank.login(server)

    /** Runs the main looper until [value] gives a result: the view models finish on it. */
    private fun <T> await(value: () -> T?): T {
        // Up to 400 rounds, each sleeping 20 ms, so roughly 8 s plus idling time before giving up;
        // each round first drains the main looper so posted LiveData updates run.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            // repeat and let are inline, so this return leaves await itself as soon as a non-null
            // value shows up.
            value()?.let { return it }
            Thread.sleep(20)
        }
        // Throwing AssertionError makes a hang show as a plain test failure.
        throw AssertionError("no result")
    }

    /**
     * Clears response after reading it, so the next outcome() call on the same view model waits
     * for a new response instead of returning the old one; the cast requires response to be a
     * MutableLiveData.
     */
    private fun BaseRequestViewModel.outcome() = await { response.value }.also { (response as androidx.lifecycle.MutableLiveData<*>).value = null }

    @Test
    fun transferBetweenOwnAccounts() {
        val transfer = TransferAssignmentViewModel(login(), null)
        // Loads a new transfer from 1001 to 1002; the third argument is the event id used to edit
        // a scheduled transfer, as the test for E2 does.
        transfer.load("1001", "1002", null)
        // Waiting on recipientLive makes sure loading has finished before the amount is set and
        // saved.
        await { transfer.recipientLive.value }
        // The balance is read just before saving, so the check holds whatever earlier tests did to
        // 1002.
        val savings = server.bank().available("1002")
        transfer.amount.value = "150"
        transfer.save()
        assertEquals(OperationResult.SUCCESS, transfer.outcome().responseStatus)
        // The transfer is booked at once: 1002 rises by exactly 150 with no signing step.
        assertEquals(savings + 150, server.bank().available("1002"), 0.001)

        // More than the available balance: the server refuses and its reason reaches the form.
        transfer.amount.value = "1000000"
        transfer.save()
        // The same view model keeps its form with only the amount changed; outcome() cleared the
        // first response, so this waits for the refusal.
        val refused = transfer.outcome()
        assertEquals(OperationResult.FAIL, refused.responseStatus)
        // Only the start of the server's Swedish message is checked.
        assertTrue(refused.throwable!!.message!!.startsWith("Beloppet överstiger"))
    }

    @Test
    fun payBillThenSignBundleWithReceiptAndRoundUp() {
        val repository = login()
        val context = RuntimeEnvironment.getApplication()
        // The lambda reads the customer id from the logged-in repository.
        val settings = LocalAppSettings(SharedPreferencesStore("velvivio_prefs", context)) { repository.getCustomer()?.customerId }
        val payment = AssignmentViewModel(repository, settings, null, schedulers, AnalyticsTracker(emptyList()))
        // Waiting for accountNumber makes sure the paying account is set before a recipient is
        // loaded.
        await { payment.accountNumber.value }
        // R1 is a seeded server recipient; the payment recipient list test also finds it.
        payment.loadRecipientById("R1")
        await { payment.recipient.value }
        payment.setOcrReference("1234567890")
        // An empty amount is a field the form checks: it can't be sent.
        await { payment.referenceType.value }
        // referenceType was awaited so the OCR reference is in place, which leaves the empty
        // amount as the field that fails isValid.
        assertFalse(payment.isValid())
        // The amount is typed with a decimal comma; the server later stores it as 420.3.
        payment.setAmount("420,30")
        await { payment.amount.value }
        assertTrue(payment.isValid())
        payment.submitPayment()
        // In these tests origin is PAYMENT for a new payment and EVENT for an edited scheduled
        // transfer.
        assertEquals("PAYMENT", payment.outcome().origin)
        // The new payment is the last entry in the server's unsigned list.
        val unsigned = server.bank().state().at("/events/unsigned")
        assertEquals(420.3, unsigned.last().path("Amount").asDouble(), 0.001)

        // The bundle is signed with the card reader's answer to the challenge (a wrong one fails).
        val before = server.bank().available("1001")
        // A new SignViewModel with its own BankIdSigningController is built for each signing;
        // UNSIGNED_ASSIGNMENTS with a null subject signs the whole unsigned bundle.
        val sign = SignViewModel(repository, schedulers, BankIdSigningController(repository, schedulers))
        sign.startSigning(MelmeVikAction.UNSIGNED_ASSIGNMENTS, null)
        // The state turns ChallengeCode once the server issues a challenge, and that code is what
        // Bank.responseFor answers.
        val challenge = await { (sign.state.value as? SignState.ChallengeCode)?.challengeCode }
        sign.submitResponseCode(MelmeVikAction.UNSIGNED_ASSIGNMENTS, "12345678")
        // A wrong response leads to Failure, and the same view model then accepts a second
        // response.
        await { sign.state.value as? SignState.Failure }
        sign.submitResponseCode(MelmeVikAction.UNSIGNED_ASSIGNMENTS, Bank.responseFor(challenge))
        // The balance is checked as soon as SignRequested appears.
        await { sign.state.value as? SignState.SignRequested }
        // All 420.30 leaves 1001 during signing.
        assertEquals(before - 420.3, server.bank().available("1001"), 0.001)
        // Signing empties the unsigned list, including the seeded 350.00 payment.
        assertEquals(0, server.bank().state().at("/events/unsigned").size())

        // The receipt lists what was signed and offers rounding the total up into savings.
        val receipt = SignReceiptViewModel(repository, AnalyticsTracker(emptyList()), app.common.ErrorNotifier(context),
            schedulers, ResourceStringProvider(context), settings)
        // The round-up offer appears as ConfirmResult.Dialog in microSavingsItem and carries the
        // amount and the target savings account's id, number and name.
        val offer = await { receipt.viewState.value?.microSavingsItem as? app.signing.ConfirmResult.Dialog }
        // The seed's bundle held a 350.00 payment too: 770.30 is rounded up by 29.70.
        assertEquals(listOf(350.0, 420.3), receipt.viewState.value!!.signedAssignments.map { it.amount }.sorted())
        assertEquals(29.7, offer.amount, 0.001)
        val savings = server.bank().available(offer.toAccountId)
        // The round-up goes from 1001 to the account the offer names; microSavingsItem changes to
        // Transferred once the server has booked it.
        receipt.transferToSavings("1001", offer.toAccountId, offer.toAccountNumber, offer.toAccountName, offer.amount)
        await { receipt.viewState.value?.microSavingsItem as? app.signing.ConfirmResult.Transferred }
        assertEquals(savings + 29.7, server.bank().available(offer.toAccountId), 0.001)
    }

    @Test
    fun scheduledTransferChangedAndScheduledPaymentDeletedWithSigning() {
        val repository = login()
        // Runs one full signing round with the correct card-reader answer for the given action and
        // subject.
        fun sign(action: MelmeVikAction, subject: Any) {
            val sign = SignViewModel(repository, schedulers, BankIdSigningController(repository, schedulers))
            sign.startSigning(action, subject)
            val challenge = await { (sign.state.value as? SignState.ChallengeCode)?.challengeCode }
            sign.submitResponseCode(action, Bank.responseFor(challenge))
            await { sign.state.value as? SignState.SignRequested }
        }
        val transfer = TransferAssignmentViewModel(repository, null)
        // Passing only an event id loads the scheduled transfer E2 for editing; its seeded amount
        // is 1000.
        transfer.load(null, null, "E2")
        // amount holds formatted text, so it is parsed back to a number before the comparison.
        assertEquals(1000.0, app.common.AccountFormatter.parseAmount(await { transfer.amount.value })!!, 0.001)
        await { transfer.recipientLive.value }
        transfer.amount.value = "1200"
        transfer.save()
        // The edited event is then signed with UPDATE_ASSIGNMENT, using the view model's
        // assignment as the subject.
        assertEquals("EVENT", transfer.outcome().origin)
        sign(MelmeVikAction.UPDATE_ASSIGNMENT, transfer.assignment!!)
        assertEquals(1200.0, server.bank().state().at("/events/future").first { it.path("EventId").asText() == "E2" }.path("Amount").asDouble(), 0.001)

        // The E1 assignment to delete is taken from the repository's events cache; blockingGet
        // reads its current value on this thread.
        sign(MelmeVikAction.DELETE_ASSIGNMENT, repository.eventsWithFallbackCache.getCurrent().blockingGet().assignments.first { it.eventId == "E1" })
        assertTrue(server.bank().state().at("/events/future").none { it.path("EventId").asText() == "E1" })
    }

    /** The camera view hands over a picture; here it comes from a file holding a bill's QR code. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scannedBillQrFillsThePayment() {
        val repository = login()
        val context = RuntimeEnvironment.getApplication()
        // The payload carries the amount 612.5 and the reference 4455667788 that the end of the
        // test checks on the saved payment; the matrix is 300 by 300.
        val qr = QRCodeWriter().encode("""{"uqr":1,"tp":1,"nme":"Elbolaget AB","iref":"4455667788","ddt":"20300131","due":612.5,"pt":"BG","acc":"5050-1055"}""",
            BarcodeFormat.QR_CODE, 300, 300)
        // NATIVE graphics mode lets setPixel and PNG compression produce real pixels under
        // Robolectric, and the file is decoded back as a picture from disk would be.
        val file = java.io.File.createTempFile("bill", ".png")
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply {
            // Set bits of the QR matrix become black pixels and all others white.
            for (x in 0 until 300) for (y in 0 until 300) setPixel(x, y, if (qr[x, y]) Color.BLACK else Color.WHITE)
        }.compress(Bitmap.CompressFormat.PNG, 100, file.outputStream())

        val reader = app.scan.PaymentBarcodeReader()
        // The subscription is made before scanning so the emitted result is captured.
        val scans = reader.resultSubject.test()
        // OcrImageProcessor turns the decoded bitmap into the binary bitmap the barcode reader
        // scans.
        reader.scanBitmap(app.common.OcrImageProcessor.getInstance(context).toBinaryBitmap(file.inputStream().use { BitmapFactory.decodeStream(it) }))
        // single() fails unless exactly one result was emitted during scanBitmap, with no wait in
        // between.
        val scan = scans.values().single()

        // As the payment form does with a QR result: recipient, amount and OCR come from the bill.
        val settings = LocalAppSettings(SharedPreferencesStore("velvivio_prefs", context)) { repository.getCustomer()?.customerId }
        val payment = AssignmentViewModel(repository, settings, null, schedulers, AnalyticsTracker(emptyList()))
        await { payment.accountNumber.value }
        // The recipient is matched by the bill's account number and type; the server's recipient
        // R1 has that number.
        payment.selectPaymentRecipient(scan.accountNumber, scan.accountType)
        // The scanned number is formatted back into text, because setAmount takes what a user
        // would type.
        payment.setAmount(scan.amount.formatNumber())
        payment.setOcrReference(scan.referenceNumber)
        assertEquals("R1", await { payment.recipient.value }.id)
        await { payment.amount.value }
        payment.submitPayment()
        assertEquals("PAYMENT", payment.outcome().origin)
        val saved = server.bank().state().at("/events/unsigned").last()
        assertEquals(612.5, saved.path("Amount").asDouble(), 0.001)
        assertEquals("4455667788", saved.path("Reference").asText())
    }

    @Test
    fun rejectedPaymentIsShownAndRemoved() {
        val context = RuntimeEnvironment.getApplication()
        // E0 is a seeded rejected event on the server.
        val rejected = RejectedAssignmentViewModel(login(), schedulers, ResourceStringProvider(context))
        val effects = rejected.viewEffects.test()
        // observeForever keeps viewState active so its value is produced and can be read directly.
        rejected.viewState.observeForever { }
        rejected.loadAssignment("E0")
        val items = await { rejected.viewState.value?.items?.takeIf { it.size > 1 } }
        // The reason row pairs the app's label string with the server's text for the rejection.
        assertTrue(items.contains(RejectedAssignmentItem.Item(context.getString(se.velvivio.R.string.rejected_assignment_reason), "Täckning saknades")))
        rejected.onAction(se.velvivio.ui.assignment.AssignmentAction.CONFIRMED_REMOVE)
        // Waiting for either end effect lets a failure show as HandleError in the assertion below
        // instead of as a timeout.
        await { effects.values().firstOrNull { it == DonationPaymentEffect.Dismiss || it is DonationPaymentEffect.HandleError } }
        assertEquals(DonationPaymentEffect.Dismiss, effects.values().last())
        // Removing marks the rejection as viewed on the server; the entry stays in
        // /events/rejected.
        assertTrue(server.bank().state().at("/events/rejected/0/RejectedIsViewed").asBoolean())
    }

    @Test
    fun presetDonationCreatesTheCharityRecipientAndPayment() {
        val context = RuntimeEnvironment.getApplication()
        val repository = login()
        val strings = ResourceStringProvider(context)
        // The campaign keeps its dates (autumn 2021), so the offer no longer shows.
        assertFalse(app.common.RosaBandetCampaign(app.prefs.BasePreferences(context)).isActive())
        // What the offer's transfer does: the charity's bankgiro is created as a recipient, then paid.
        val settings = LocalAppSettings(SharedPreferencesStore("velvivio_prefs", context)) { repository.getCustomer()?.customerId }
        // The default paying account is picked from the account list with the help of the
        // settings; getOrNull unwraps the result, and the test needs one.
        val account = repository.accountStore.accountsOnce().findDefaultAccountForPayments(settings).blockingGet().getOrNull()!!
        val charity = context.getString(se.velvivio.R.string.rosa_bandet_account_number)
        // Finds a recipient with the charity's bankgiro number from the string resources, or
        // creates one; afterwards the last recipient on the server has that number.
        val recipient = findOrCreateRecipientForAccountNumber(repository, charity, se.velvivio.api.domain.Recipient.Type.PaymentBg).blockingGet().getOrNull()!!
        // Saves an unsigned 100.00 payment from that account to that recipient; blockingGet waits
        // until the save is done.
        saveDonationAssignment(repository, 100.0, account, recipient, strings).blockingGet()
        assertEquals(charity, server.bank().state().at("/recipients").last().path("AccountNumber").asText())
        val saved = server.bank().state().at("/events/unsigned").last()
        assertEquals(100.0, saved.path("Amount").asDouble(), 0.001)
        // The unsigned payment points to the recipient by the id returned above.
        assertEquals(recipient.id, saved.path("RecipientId").asText())
    }

    @Test
    fun recipientsListedForPayments() {
        val context = RuntimeEnvironment.getApplication()
        val repository = login()
        // The new AccessPolicyCache holds no policies.
        val recipients = RecipientsViewModel(RecipientSourceFactory.create(repository), schedulers, ResourceStringProvider(context), AccessPolicyCache())
        recipients.viewState.observeForever { }
        recipients.loadRecipients(RecipientsListType.PAYMENT)
        // Only RecipientItem rows are counted; other rows, such as Loader, are filtered out.
        val rows = await { recipients.viewState.value?.items?.filterIsInstance<app.recipients.ListItem.RecipientItem>()?.takeIf { it.isNotEmpty() } }
        // Payment lists keep the BG and PG recipients and leave the bank account out.
        assertEquals(setOf("R1", "R3"), rows.map { it.id }.toSet())
    }

    /** A new recipient's form: the [states] its presenter shows, and the [number] and [name] typed into it. */
    private class RecipientForm : RecipientEditView {
        /**
         * Every state the presenter shows, in order; tests read the last one or the first of a
         * given kind.
         */
        val states = mutableListOf<TransferState>()
        /**
         * PublishProcessor does not replay, so a value pushed before the presenter subscribes is
         * lost; that is why the tests push only after initialize or load.
         */
        val number = PublishProcessor.create<DetailState>()
        val name = PublishProcessor.create<DetailState>()
        override fun showState(transferState: TransferState) { states += transferState }
        override fun accountNumberChanges(): Flowable<DetailState> = number
        override fun recipientNameChanges(): Flowable<DetailState> = name
    }

    @Test
    fun newBgRecipientTakesTheLookedUpNameAndBudgetGroup() = RecipientForm().run {
        val context = RuntimeEnvironment.getApplication()
        // context::getString serves as the presenter's string lookup, and the main-thread
        // scheduler delivers its work on the looper that await idles.
        val presenter = RecipientPresenter(login(), AndroidSchedulers.mainThread(), context::getString, this, null, AnalyticsTracker(emptyList()))
        presenter.initialize()
        // Leaving the name empty shows the form's error for it.
        name.onNext(EmptyDetailState())
        assertEquals(context.getString(se.velvivio.R.string.enter_recipient_name), await { (states.lastOrNull() as? PaymentDetails)?.nameError })
        number.onNext(TextDetailState("5555-5555"))
        // A known bankgiro number fills in the recipient name from the lookup, so no name is typed
        // here.
        assertEquals("Tidningsförlaget AB", await { (states.last() as? PaymentDetails)?.recipientName?.takeIf { it.isNotEmpty() } })
        presenter.loadBudgetGroups()
        // Budget groups arrive as a BudgetGroupsItem state; group 0 is selected and is what the
        // server stores.
        val groups = await { states.filterIsInstance<BudgetGroupsItem>().firstOrNull() }.budgetGroups
        presenter.selectBudgetGroup(0)
        presenter.save()
        // AccountNumberState follows the save; the saved recipient is then the last one in
        // /recipients.
        await { states.last() as? AccountNumberState }
        val saved = server.bank().state().at("/recipients").last()
        assertEquals(listOf("5555-5555", "Tidningsförlaget AB", "PaymentBg", groups[0]),
            listOf("AccountNumber", "Name", "Type", "BudgetGroup").map { saved.path(it).asText() })
    }

    @Test
    fun newBgRecipientNamedInCapitalSwedishLetters() = RecipientForm().run {
        val context = RuntimeEnvironment.getApplication()
        val presenter = RecipientPresenter(login(), AndroidSchedulers.mainThread(), context::getString, this, null, AnalyticsTracker(emptyList()))
        presenter.initialize()
        // A number the giro register doesn't know keeps the typed name.
        number.onNext(TextDetailState("4433-2211"))
        // The name keeps its Å and Ö, and the server is expected to store it unchanged.
        name.onNext(TextDetailState("Åkeriet Öst AB"))
        // valid is read only after the typed name has reached the state.
        assertTrue(await { (states.lastOrNull() as? PaymentDetails)?.takeIf { it.recipientName.isNotEmpty() } }.valid)
        presenter.save()
        await { states.last() as? AccountNumberState }
        assertEquals("Åkeriet Öst AB", server.bank().state().at("/recipients").last().path("Name").asText())
    }

    @Test
    fun paymentWithAMessageInCapitalSwedishLetters() {
        val repository = login()
        val context = RuntimeEnvironment.getApplication()
        val settings = LocalAppSettings(SharedPreferencesStore("velvivio_prefs", context)) { repository.getCustomer()?.customerId }
        val payment = AssignmentViewModel(repository, settings, null, schedulers, AnalyticsTracker(emptyList()))
        await { payment.accountNumber.value }
        // R3 is one of the two payment recipients listed by recipientsListedForPayments.
        payment.loadRecipientById("R3")
        await { payment.recipient.value }
        // With the Message type, the reference is free text, here in capitals with Å and Ö.
        payment.setReferenceType(se.velvivio.api.domain.ReferenceType.Message)
        payment.setReference("ÅRSAVGIFT ÖSTRA")
        payment.setMemo("Årsavgift")
        payment.setAmount("120")
        await { payment.amount.value }
        // Both amount and memo are awaited so that isValid sees every field set.
        await { payment.memo.value }
        assertTrue(payment.isValid())
        payment.submitPayment()
        assertEquals("PAYMENT", payment.outcome().origin)
        assertEquals("ÅRSAVGIFT ÖSTRA", server.bank().state().at("/events/unsigned").last().path("Reference").asText())
    }

    @Test
    fun newBankAccountRecipientWithTheBankPickedLast() = RecipientForm().run {
        val context = RuntimeEnvironment.getApplication()
        val presenter = RecipientEditPresenter(login(), AndroidSchedulers.mainThread(), context::getString, this, null, AnalyticsTracker(emptyList()))
        presenter.load()
        // The bank index picked later refers to the list carried by BanksState.
        presenter.loadTransferBanks()
        await { states.filterIsInstance<BanksState>().firstOrNull() }
        number.onNext(TextDetailState("8327-9 987654321"))
        name.onNext(TextDetailState("Lisa Lind"))
        // The bank is picked only after the typed name has reached the state.
        await { (states.last() as? TransferRecipientState)?.takeIf { it.recipientName.isNotEmpty() } }
        // Index 2 in the bank list is stored on the server as TransferBankId 3, as checked below.
        presenter.onBankSelected(2)
        // The form shown once the bank is picked can be saved.
        assertTrue((states.last() as TransferRecipientState).valid)
        presenter.saveRecipient()
        await { states.last() as? AccountNumberState }
        val saved = server.bank().state().at("/recipients").last()
        assertEquals(listOf("8327-9 987654321", "Lisa Lind", "Transfer", "3"),
            listOf("AccountNumber", "Name", "Type", "TransferBankId").map { saved.path(it).asText() })
    }

    @Test
    fun transferRecipientsSearchedByName() {
        val context = RuntimeEnvironment.getApplication()
        val recipients = RecipientsViewModel(RecipientSourceFactory.create(login()), schedulers, ResourceStringProvider(context), AccessPolicyCache())
        recipients.viewState.observeForever { }
        recipients.loadRecipients(RecipientsListType.TRANSFER)
        // Waits until recipients are listed and no Loader row is left, so the search runs on the
        // full list.
        await { recipients.viewState.value?.items?.takeIf { items -> items.any { it is app.recipients.ListItem.RecipientItem } && items.none { it is app.recipients.ListItem.Loader } } }
        recipients.setSearchString("spar")
        // A single looper idle lets the filtered list post, because the earlier state already has
        // items that await would return at once.
        shadowOf(Looper.getMainLooper()).idle()
        // Only the accounts whose name holds the search are listed, in each owner's section too.
        assertEquals(listOf("1002", "3001"), recipients.viewState.value!!.items.filterIsInstance<app.recipients.ListItem.RecipientItem>().map { it.id })
    }

    companion object {
        /**
         * One server for the whole class, started before the first test and stopped after the
         * last, so tests see each other's changes.
         */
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
