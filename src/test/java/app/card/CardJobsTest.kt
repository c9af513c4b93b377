/*
 * Drives the card screens' view models against a BankServer started once for the class, each test
 * logging in afresh through TestBank. DefaultSchedulers deliver answers on the main looper, so
 * await idles that looper and polls until the wanted state or effect appears. Effects go into
 * CopyOnWriteArrayList or TestObserver collectors that the test thread reads while other threads
 * add to them. Changes are checked in the server's JSON state through card and region. Cards
 * blocked, activated or reissued stay changed on the shared server for the other tests.
 */
package app.card

import activatecard.ActivateCardViewEffect
import activatecard.ActivateCardItem
import activatecard.ActivateCardViewEffects
import activatecard.ActivateCardViewModel
import activatecard.ActivateCardDetailsViewModel
import app.nordetia.form.DisputeField
import app.nordetia.form.ListItem
import app.nordetia.form.NordeTia
import app.nordetia.form.NordeTiaFormViewModel
import app.nordetia.form.ViewState
import app.nordetia.form.create as createDisputeInfoSource
import android.content.Context
import android.os.Looper
import app.common.ResourceStringProvider
import app.flow.BankIdSigningController
import app.flow.PinCipher
import app.flow.SharedPreferencesStore
import app.accountsettings.TestBank
import app.navigation.AnalyticsTracker
import app.prefs.SettingsReader
import app.schedulers.DefaultSchedulers
import app.service.BankRepository
import app.signing.CardDisputeAction
import card.dispute2.CardDisputeSignViewModel
import card.dispute2.SignAgreementType
import card.dispute2.ViewEffect
import cardlost.CardAction
import cardlost.CardDetailsRepositoryFactory
import cardlost.CardDisputeReasonViewModel
import cardlost.CardSourceFactory
import cardlost.ContentState
import cardlost.DisputeReason
import cardlost.FormField
import cardlost.ItemsState
import cardlost.PinListItem
import cardlost.UiItem
import cardlost.UnauthorizedPurchaseViewModel
import dispute.DisputeViewState
import dispute.PurchaseErrorViewModel
import dispute.createCardInteractor
import com.fasterxml.jackson.databind.JsonNode
import dispute.DisputeReason as EventReason
import dispute2.createCardTransactionsSource
import error.ResponseStatusError
import featureconfig.FeatureToggles
import featureconfig.RemoteConfig
import id.BlockCardEffect
import id.BlockCardItem
import id.CardBlockViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.velvivio.R
import se.velvivio.api.domain.BlockCardReason
import se.velvivio.api.domain.CardStatus
import se.velvivio.api.domain.request.DigitalPinRequest
import se.velvivio.ui.card.CardReason
import se.velvivio.ui.card.PinMode
import se.velvivio.ui.card.activate.ActivateCardScreen
import se.velvivio.ui.card.activate.CardDetailField
import se.velvivio.ui.card.block.InputKind
import se.velvivio.ui.card.dispute.Route
import se.velvivio.ui.card.unlockpin.UnlockPinStep
import stub.bank.BankServer
import unlockpin.UnlockPinViewEffects
import unlockpin.UnlockPinViewModel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The card jobs through the card view models, mappers and BankRepository, after a card
 * reader login, against the stand-in bank server; the server's state shows each change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardJobsTest {

    /**
     * The Robolectric application, also used by strings to resolve resource ids.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Results arrive through the main looper, so every check on view model output goes through
     * await.
     */
    private val schedulers = DefaultSchedulers()
    private val strings = ResourceStringProvider(context)
    /**
     * With no trackers, tracked events go nowhere.
     */
    private val tracker = AnalyticsTracker(emptyList())

    /**
     * Each call performs a new card reader login and returns a new repository.
     */
    private fun login(): BankRepository = TestBank.login(server)

    /** Runs the main looper until [get] gives a value; the view models answer on it. */
    private fun <T> await(get: () -> T?): T {
        // 60 s deadline for the whole wait.
        val end = System.currentTimeMillis() + 60000
        while (true) {
            // Runs the tasks posted to the main looper, where the view models publish, before each
            // look at the value.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            // Checked after get, so a value that arrives at the last moment is still returned;
            // past the deadline the test fails with "timed out".
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * The card's node in the server state; first throws NoSuchElementException when no card has
     * that id.
     */
    private fun card(id: Int): JsonNode = server.bank().state()["cards"].first { it["CardId"].asInt() == id }

    /**
     * Whether the card's restriction for that region code is open now or in the future.
     */
    private fun region(cardId: Int, code: Int) = server.bank().state().at("/cardData/$cardId/Restrictions/Regions")
        .first { it["RegionCode"].asInt() == code }["IsOpenNowOrInTheFuture"].asBoolean()

    /**
     * FeatureToggles with every feature at its declared default. getString throws
     * NoSuchElementException for a key that no Feature has, setDefaults does nothing, and the
     * error reporter rethrows.
     */
    private fun toggles() = FeatureToggles(object : RemoteConfig {
        override fun setDefaults(cacheExpiration: Long, defaults: Map<String, Any>) {}
        override fun getString(key: String) = FeatureToggles.Feature.values().first { it.key == key }.defaultValue.toString()
    }, SettingsReader(SharedPreferencesStore("velvivio_prefs", context)), "1.0.0", object : app.flow.ErrorReporter { override fun report(exception: Throwable) = throw exception })

    @Test
    fun listCardsToggleInternetPurchasesAndInfo() {
        val viewModel = CardListViewModel(login(), schedulers, strings)
        // An empty observer keeps the LiveData active so it takes the view model's values.
        viewModel.viewState.observeForever {}
        // The argument is the card id to open on.
        viewModel.loadCards(1)
        // Internet purchases are open for card 1 in the bank's data; the row shows it once loaded.
        await { viewModel.viewState.value?.items?.firstOrNull { it.cardId == 1 }?.cardInformationItems
            ?.filterIsInstance<CardItem.InternetRestrictionCardItem>()?.singleOrNull()?.takeIf { it.isEnabled } }
        // Every list row holds its card's information rows.
        val rows = viewModel.viewState.value!!.items.first { it.cardId == 1 }.cardInformationItems
        // Card 1 has an information row leading to Info(false).
        assertTrue(rows.any { it is CardItem.ClickableItem && it.nextPage == CardListAction.Info(false) })

        // The toggle closes internet purchases; the wait below lasts until the row shows them
        // disabled.
        viewModel.toggleInternetUsage(1)
        await { viewModel.viewState.value?.items?.first { it.cardId == 1 }?.cardInformationItems
            ?.filterIsInstance<CardItem.InternetRestrictionCardItem>()?.singleOrNull()?.takeIf { !it.isEnabled } }
        // Region 10 of card 1 is closed on the server after the toggle.
        assertEquals(false, region(1, 10))
    }

    @Test
    fun listOpensOnTheFirstCardWhenThePreferredCardIsGone() {
        val viewModel = CardListViewModel(login(), schedulers, strings)
        viewModel.viewState.observeForever {}
        // No card has id 99.
        viewModel.loadCards(99)
        await { viewModel.viewState.value?.items?.takeIf { it.isNotEmpty() } }
        // When the preferred card is missing, the list opens on position 0.
        assertEquals(0, viewModel.viewState.value!!.selectedPosition)
    }

    @Test
    fun blockCardOrderReplacementThenOpenItsAccount() {
        val repository = login()
        val viewModel = CardBlockViewModel(repository, schedulers, tracker, strings)
        // Safe to add to from the thread that emits effects while the test thread reads.
        val effects = CopyOnWriteArrayList<BlockCardEffect>()
        viewModel.viewEffects.subscribe { effects += it }
        viewModel.viewState.observeForever {}
        viewModel.loadCard(2)
        val items = await { viewModel.viewState.value?.items?.takeIf { it.isNotEmpty() } }
        // The block button starts disabled while the form is empty.
        assertEquals(false, (items.last() as BlockCardItem.ButtonItem).isEnabled)
        viewModel.applyEditResult(InputKind.Reason, BlockCardReason.Lost)
        viewModel.applyEditResult(InputKind.Date, "2026-12-16")
        viewModel.applyEditResult(InputKind.Time, "10:00")
        viewModel.applyEditResult(InputKind.Country, "SE")
        // Reason, date, time and country together enable the button.
        assertEquals(true, (viewModel.viewState.value!!.items.last() as BlockCardItem.ButtonItem).isEnabled)
        viewModel.blockCard()
        // HideLoading marks the end of the block request, whatever its outcome.
        await { effects.firstOrNull { it is BlockCardEffect.HideLoading } }
        assertEquals("Spärrat", card(2)["StatusText"].asText())
        // Blocking also adds a new card, last in the server's list, that still needs activation.
        assertEquals("Aktivera", server.bank().state()["cards"].last()["StatusText"].asText())

        // A blocked card can't be blocked again: the bank's message is shown.
        viewModel.blockCard()
        // The second attempt's error effect carries the bank's refusal message.
        assertEquals("Kortet är spärrat", await { effects.filterIsInstance<BlockCardEffect.ShowError>().firstOrNull() }.message)

        // The blocked card's row leads to its account's transactions (Kortkonto, id 1003).
        val list = CardListViewModel(repository, schedulers, strings)
        list.viewState.observeForever {}
        list.loadCards(2)
        // Waits for card 2 to be listed as BLOCKED and takes its first row leading to
        // transactions.
        val row = await { list.viewState.value?.items?.firstOrNull { it.cardId == 2 && it.status == CardStatus.BLOCKED }
            ?.cardInformationItems?.filterIsInstance<CardItem.ClickableItem>()?.firstOrNull { it.nextPage is CardListAction.Transactions } }
        assertEquals(CardListAction.Transactions("1003"), row.nextPage)
    }

    @Test
    fun reissueCard() {
        val viewModel = CardReissueViewModel(login(), schedulers, strings, tracker)
        val effects = CopyOnWriteArrayList<ReissueCardEvent>()
        viewModel.viewEffects.subscribe { effects += it }
        viewModel.viewState.observeForever {}
        viewModel.loadCard(1)
        // The card must be loaded before a reason is set and the reissue is sent.
        await { viewModel.viewState.value?.items?.takeIf { it.isNotEmpty() } }
        val before = server.bank().state()["cards"].size()
        // Sets the Reason field to the value 2.
        viewModel.onResult(CardReason.Reason, 2)
        viewModel.reissueCard()
        await { effects.filterIsInstance<ReissueCardEvent.ReissueCardDone>().firstOrNull() }
        // A reissue adds exactly one card on the server.
        assertEquals(before + 1, server.bank().state()["cards"].size())
    }

    @Test
    fun activateCard() {
        val viewModel = ActivateCardViewModel(login(), schedulers, strings, toggles())
        val effects = CopyOnWriteArrayList<ActivateCardViewEffect>()
        viewModel.viewEffects.subscribe { effects += it }
        // Called before any card details are entered.
        viewModel.advanceIfReady()
        // The expiry date must match card 3's, 03/30.
        viewModel.activateCard(3, "03/30")
        // Effects are compared by equality; the Receipt step means the activation succeeded.
        await { effects.firstOrNull { it == ActivateCardViewEffect.ShowStepEffect(ActivateCardScreen.Receipt) } }
        assertEquals("Aktivt", card(3)["StatusText"].asText())

        // A second activation is refused by the bank with its message.
        viewModel.activateCard(3, "03/30")
        // A second activation gets the bank's refusal as a ShowMessageEffect.
        assertEquals("Kortet är redan aktiverat", await { effects.filterIsInstance<ActivateCardViewEffect.ShowMessageEffect>().firstOrNull() }.message)
    }

    @Test
    fun showPinDecryptedFromTheServersPinBlock() {
        val repository = login()
        val viewModel = DigitalPinViewModel(repository, BankIdSigningController(repository, schedulers), schedulers, tracker, strings)
        val effects = CopyOnWriteArrayList<CardScreenEffect>()
        viewModel.viewEffects.subscribe { effects += it }
        val cipher = PinCipher()
        viewModel.startDigitalPin(1, PinMode.Show)
        // The view model's first effect hands over the server's RSA key for encrypting the session
        // key.
        val key = await { effects.filterIsInstance<CardScreenEffect.InitEncryption>().firstOrNull() }.rsaKey

        // A key check value that doesn't match the session key is refused.
        cipher.generateKeys(key)
        // New session keys: the session key encrypted with the RSA key, and its key check value.
        val keys = cipher.createSessionKeys()
        // Calls the repository directly, bypassing the view model, with a wrong key check value;
        // runCatching keeps the failure for the checks below.
        val refused = runCatching { repository.requestDigitalPin(DigitalPinRequest("1", keys.encryptedSessionKey, "000000")).blockingGet() }
        // The cast fails the test if the refusal is anything other than a ResponseStatusError.
        assertEquals("Nyckelns kontrollvärde stämmer inte", (refused.exceptionOrNull() as ResponseStatusError).clientMessage)

        // The matching key check value makes the server answer with the PIN block.
        viewModel.submitPin(DigitalPinRequest("1", keys.encryptedSessionKey, keys.kvc))
        val pin = await { effects.filterIsInstance<CardScreenEffect.DecryptPin>().firstOrNull() }.digitalPinCollectResponse
        // The PIN block is decrypted with the session key and the card number's last four digits,
        // which come in the same response.
        assertEquals("4821", cipher.decryptPin(pin.pinBlock, pin.pan4))
    }

    @Test
    fun unlockPinStepsThenFinish() {
        // The unlock flow needs no repository; test() records every effect in order.
        val viewModel = UnlockPinViewModel()
        val effects = viewModel.viewEffects.test()
        viewModel.onUnlockRequested()
        viewModel.onWrongPin()
        viewModel.onWrongPin()
        viewModel.onWrongPin()
        // One unlock request and three wrong PINs give exactly these four effects, in this order.
        assertEquals(listOf(UnlockPinViewEffects.ShowStep(UnlockPinStep.Info), UnlockPinViewEffects.ShowStep(UnlockPinStep.Pin),
            UnlockPinViewEffects.ShowStep(UnlockPinStep.Receipt), UnlockPinViewEffects.Finish), effects.values())
    }

    @Test
    fun disputeACashWithdrawalThroughTheDisputeSteps() {
        val repository = login()
        // The step coordinator for card 1; routes records each step it opens.
        val flow = card.dispute.CardDisputeViewModel(1)
        val routes = flow.routes.test()
        // Opens the transaction step.
        flow.continueToNext()
        // Transactions: nothing goes on until one is picked; the pick goes on to the reason.
        val source = createCardTransactionsSource(1, repository, schedulers)
        // The loader gets the server call and a predicate that holds once the loaded content has
        // at least the requested number of items.
        val pages = app.common.PagedLoader<dispute2.DisputeTransactionsPageParams, List<dispute2.CardDisputeTransaction>>(
            { source.loadTransactions(it) }, { content, size -> content.size >= size }, schedulers)
        // 10 is the page size; the empty list means no transactions are selected at the start.
        val list = dispute2.CardDisputeViewModel(source, pages, 10, emptyList(), strings, schedulers)
        val picked = list.routes.test()
        list.viewState.observeForever {}
        list.loadData()
        // The first transaction of the first group.
        val first = await { list.viewState.value?.viewData?.filterIsInstance<dispute2.DisputeViewData.TransactionGroup>()?.firstOrNull() }.transactions[0]
        // Also waits for the card data, so the state is complete before the button is checked.
        await { list.viewState.value?.viewData?.filterIsInstance<dispute2.DisputeViewData.Card>()?.firstOrNull() }
        // Continue stays disabled while nothing is selected.
        assertTrue(!list.viewState.value!!.isContinueButtonEnabled)
        // Going on with nothing selected emits no route, which the single() below proves.
        list.navigateNext()
        list.setTransactionSelected(first.id, true)
        list.navigateNext()
        // The only route is Next, carrying the selected transactions.
        val chosen = (picked.values().single() as dispute2.Routes.Next).transactions.toList()
        assertEquals(listOf(first.id), chosen.map { it.id })
        flow.selectTransactions(chosen)

        // Reason: a purchase error goes on without blocking the card.
        val reason = CardDisputeReasonViewModel(CardSourceFactory.create(1, repository, schedulers), null, strings, schedulers, tracker)
        val reasonRoutes = reason.routes.test()
        reason.state.observeForever {}
        reason.loadOptions()
        // Options must be loaded before a reason can be selected.
        await { reason.state.value as? ContentState.LoadedContent }
        reason.selectReason(DisputeReason.PURCHASE_ERROR.code)
        reason.submit()
        // The reason the step reports is passed on to the coordinator.
        flow.selectReason((reasonRoutes.values().single() as CardAction.NextAction).reason)

        // Event: a cash withdrawal problem.
        val event = PurchaseErrorViewModel(createCardInteractor(1, repository.cardsStore, schedulers), null, strings, schedulers)
        val eventRoutes = event.routes.test()
        event.viewState.observeForever {}
        event.loadCard()
        // The card must be loaded before an event is chosen.
        await { event.viewState.value as? DisputeViewState.Loaded }
        event.selectEvent(EventReason.CASH_WITHDRAWAL_PROBLEMS.code)
        event.openNextStep()
        // The chosen event moves the coordinator on to the details form.
        flow.selectEvent((eventRoutes.values().single() as dispute.NordeTia.Next).event)

        // Details: an amount and a description are required; a changed e-mail is saved at the bank.
        val form = NordeTiaFormViewModel(createDisputeInfoSource(1, repository, schedulers), EventReason.CASH_WITHDRAWAL_PROBLEMS,
            null, strings, schedulers)
        val formRoutes = form.routes.test()
        form.viewState.observeForever {}
        form.loadCustomerInfo()
        // Waits until the loaded form has its items, filled from the customer's data at the bank.
        await { (form.viewState.value as? ViewState.Loaded)?.takeIf { it.items.isNotEmpty() } }
        // Submitting the empty form sets field errors and emits no route.
        form.submit()
        val errors = (form.viewState.value as ViewState.Loaded).items.filterIsInstance<ListItem.InputItem>().filter { it.error != null }
        // Only the amount and the description are required, in this order.
        assertEquals(listOf(DisputeField.Amount, DisputeField.Description), errors.map { it.inputType })
        form.updateFieldValue(DisputeField.Amount, "500")
        form.updateFieldValue(DisputeField.Description, "Automaten gav inga sedlar")
        // The e-mail differs from the one stored at the bank, so the submit saves it there.
        form.updateFieldValue(DisputeField.Email, "anna@example.se")
        form.submit()
        // The form's result completes the event step and opens the review.
        flow.updateEventForm(await { (formRoutes.values().firstOrNull() as? NordeTia.NextEvent)?.result })
        assertEquals("anna@example.se", server.bank().state()["customer"]["Email"].asText())

        // Review and sign with the card reader: a wrong response is refused, the right one files the claim.
        val review = routes.values().last() as Route.ReviewRoute
        // Built on the dispute held by the review route.
        val sign = CardDisputeSignViewModel(review.cardDispute, card.dispute2.create(repository, schedulers), strings, schedulers, tracker)
        val effects = CopyOnWriteArrayList<ViewEffect>()
        sign.viewEffects.subscribe { effects += it }
        sign.state.observeForever {}
        sign.loadCustomerCard()
        await { (sign.state.value as? card.dispute2.DisputeViewState.Loaded) }
        // Both agreements must be accepted before the sign dialog can be opened.
        sign.setAcceptance(SignAgreementType.AcceptTerms, true)
        sign.setAcceptance(SignAgreementType.AcceptAwareOf, true)
        sign.showSignDialog()
        // The dialog's request is signed with the card reader, here through CardDisputeAction in
        // place of the dialog.
        val action = CardDisputeAction(repository, await { effects.filterIsInstance<ViewEffect.ShowSignDialog>().firstOrNull() }.request)
        val challenge = action.requestChallenge().blockingGet()
        // A wrong response is refused.
        assertTrue(runCatching { action.confirmChallenge(challenge, "00000000").blockingGet() }.isFailure)
        // The server accepts the reversed challenge, the same rule TestBank's login uses.
        action.confirmChallenge(challenge, challenge.reversed()).blockingGet()
        sign.onSignComplete()
        flow.signCardDispute()
        // Signing moves the coordinator to the confirmation route.
        assertTrue(routes.values().last() is Route.ConfirmRoute)
        // The newest claim on the server holds the codes, the amount and the picked transaction's
        // description.
        val claim = server.bank().state()["claims"].last()
        assertEquals(listOf("FK", "FU", "500", "MATBUTIKEN VASTERAS"), listOf(claim["reason_code"].asText(), claim["event_code"].asText(),
            claim["amount_received_from_atm"].asText(), claim["transactions"][0]["description"].asText()))
    }

    @Test
    fun unauthorizedPurchaseFormRules() {
        // The null argument leaves no earlier form to restore.
        val form = UnauthorizedPurchaseViewModel(null, CardDetailsRepositoryFactory.create(1, login(), schedulers), strings, schedulers)
        val routes = form.routes.test()
        form.viewState.observeForever {}
        form.loadCustomerInfo()
        await { form.viewState.value as? ItemsState.LoadedState }
        // Saving the empty form sets errors and emits no route.
        form.saveForm()
        val errors = (form.viewState.value as ItemsState.LoadedState).items.mapNotNull {
            (it as? UiItem.EditableItem)?.takeIf { item -> item.error != null }?.type ?: (it as? UiItem.SelectableItem)?.takeIf { item -> item.error != null }?.type }
        // Phone has no error here: it is not a required field.
        assertEquals(listOf(FormField.UnauthorizedSeenPin, FormField.RegistrationNumber, FormField.Description), errors)
        form.updateField(FormField.UnauthorizedSeenPin, strings.getString(R.string.yes))
        form.updateField(FormField.RegistrationNumber, "ABC123")
        form.updateField(FormField.Description, "Köpet är inte mitt")
        // A changed phone number is saved at the bank when the form is saved.
        form.updateField(FormField.Phone, "0709876543")
        form.saveForm()
        // The route carries the card with the seen-PIN answer as true.
        assertEquals(true, await { (routes.values().firstOrNull() as? PinListItem.CardListItem)?.card }.unauthorizedSeenPin)
        assertEquals("0709876543", server.bank().state()["customer"]["MobilePhone"].asText())
    }

    @Test
    fun unauthorizedPurchaseShortPhoneGetsThePhoneMessage() {
        val form = UnauthorizedPurchaseViewModel(null, CardDetailsRepositoryFactory.create(1, login(), schedulers), strings, schedulers)
        form.viewState.observeForever {}
        form.loadCustomerInfo()
        await { form.viewState.value as? ItemsState.LoadedState }
        // A three-digit number is too short for the phone check.
        form.updateField(FormField.Phone, "123")
        form.saveForm()
        val phone = (form.viewState.value as ItemsState.LoadedState).items.filterIsInstance<UiItem.EditableItem>().first { it.type == FormField.Phone }
        // The error is the resolved string itself, not its resource id.
        assertEquals(strings.getString(R.string.phone_invalid), phone.error)
    }

    @Test
    fun activationFormRules() {
        val repository = login()
        val activation = ActivateCardDetailsViewModel(repository, schedulers, strings, toggles())
        val next = activation.viewEffects.test()
        activation.viewState.observeForever {}
        // Card 3's details must be loaded before the expiry date can be checked.
        activation.loadCard(3)
        await { activation.viewState.value?.items?.takeIf { it.isNotEmpty() } }
        // The expiry date must be the card's (03/30); another gives the field its error.
        activation.updateField(CardDetailField.ExpiryDate, "04/31")
        activation.save()
        // errorText holds the resource id of the message.
        assertEquals(R.string.card_activate_expiry_date_error, activation.viewState.value!!.items
            .filterIsInstance<ActivateCardItem.InputItem>().first { it.field == CardDetailField.ExpiryDate }.errorText)
        activation.updateField(CardDetailField.ExpiryDate, "03/30")
        activation.save()
        // A matching date moves on with that date in GoToNext.
        assertEquals(ActivateCardViewEffects.GoToNext("03/30"), await { next.values().lastOrNull() as? ActivateCardViewEffects.GoToNext })

    }

    /**
     * One server, on a free port, for every test in the class; stopped after the last one.
     */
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
