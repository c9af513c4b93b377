/*
 * Drives a card-blocking form by keeping one BlockCardState in LiveData and mapping every change
 * of it into a list of form items for the view. loadCard reads the cards and the country list
 * once, picks the card by id and stores it with the countries. applyEditResult then writes each
 * user choice into the state, and the form grows once a reason is set. blockCard sends the block
 * request, and, if the user asked for one, a replacement request after it. Progress and errors go
 * out as one-shot effects, and every subscription is held until onCleared.
 */
package id

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.analytics.BlockCardCompleteEvent
import app.card.toCardType
import app.common.StringProvider
import app.extensions.isValidCountryCode
import app.extensions.resolveErrorMessageWithProvider
import app.navigation.AnalyticsTracker
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import subscriptions.addSubscription
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import se.velvivio.R
import se.velvivio.api.domain.BlockCardReason
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.status
import se.velvivio.api.domain.request.CardBlockRequest
import se.velvivio.api.domain.responses.CountriesResponse
import se.velvivio.ui.card.block.InputKind

class CardBlockViewModel(
    private val serviceFacade: BankRepository,
    private val schedulers: SchedulerProvider,
    private val analyticsHandler: AnalyticsTracker,
    private val stringProvider: StringProvider
) : ViewModel() {

    /**
     * Disposing these in onCleared stops results from arriving after the ViewModel is gone.
     */
    private val disposables = CompositeDisposable()

    private val state = MutableLiveData<BlockCardState>()
    /**
     * Rebuilt from scratch by buildViewState each time state is assigned, so every edit goes
     * through a copy() assignment.
     */
    val viewState: LiveData<CardBlockViewState> = Transformations.map(state) { buildViewState(it) }

    /**
     * A PublishSubject does not replay, so an effect sent while nothing observes viewEffects is
     * lost; BUFFER only queues for a slow subscriber.
     */
    private val viewEffectsSubject = PublishSubject.create<BlockCardEffect>()
    val viewEffects: Flowable<BlockCardEffect> = viewEffectsSubject.toFlowable(BackpressureStrategy.BUFFER)

    init {
        // Starts with no card, so the first view state has an empty item list until loadCard
        // succeeds.
        state.value = BlockCardState()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Items are built in this order: card, two info rows, reason picker, then date, time, country
     * and new-card pickers only once a reason exists, and last the button.
     */
    private fun buildViewState(blockCardState: BlockCardState): CardBlockViewState {
        val items = mutableListOf<BlockCardItem>()

        blockCardState.card?.let { card ->
            items.add(BlockCardItem.CardItem(card.maskedCardNumber, card.status, card.toCardType()))
            items.add(BlockCardItem.DescriptionItem(R.drawable.ic_information, R.string.block_card_info))
            items.add(BlockCardItem.DescriptionItem(R.drawable.ic_important, R.string.block_card_alert_info))

            // Maps each label to its reason; linkedMapOf keeps this insertion order for the
            // options shown.
            val cardReasonMap = linkedMapOf(
                R.string.block_card_lost to BlockCardReason.Lost,
                R.string.block_card_unauthorized_purchases to BlockCardReason.UnauthorizedPurchases,
                R.string.block_card_stolen to BlockCardReason.Stolen
            )
            // Reverse lookup from the chosen reason to its label; null leaves the picker without a
            // value.
            val cardReason = when (state.value?.reason) {
                BlockCardReason.Lost -> R.string.block_card_lost
                BlockCardReason.UnauthorizedPurchases -> R.string.block_card_unauthorized_purchases
                BlockCardReason.Stolen -> R.string.block_card_stolen
                else -> null
            }
            items.add(BlockCardItem.SelectionItem(
                type = InputKind.Reason,
                title = R.string.block_card_reason,
                value = cardReason,
                options = cardReasonMap
            ))

            // The remaining inputs are only shown once a reason has been chosen
            if (state.value?.reason != null) {

                items.add(BlockCardItem.SelectionItem(
                    type = InputKind.Date,
                    title = R.string.block_card_date,
                    value = state.value?.lostDate
                ))

                items.add(BlockCardItem.SelectionItem(
                    type = InputKind.Time,
                    title = R.string.block_card_time,
                    value = state.value?.lostTime
                ))

                val countries = state.value?.blockCardCountries?.countries
                val countryCode = state.value?.lostInCountryCode
                val countryOptions = LinkedHashMap<String, String>()
                // Keyed by country name, so two countries with the same name keep only the later
                // code.
                countries?.forEach { country -> countryOptions[country.name] = country.code }
                items.add(BlockCardItem.SelectionItem(
                    type = InputKind.Country,
                    title = R.string.block_card_country,
                    value = countries?.find { it.code == countryCode }?.name,
                    options = countryOptions
                ))

                val yesNoMap =
                    linkedMapOf(R.string.yes to true, R.string.no to false)
                items.add(BlockCardItem.SelectionItem(
                    type = InputKind.NewCard,
                    title = R.string.block_card_reissue_card,
                    value = if (state.value?.replaceCard == true) R.string.yes else R.string.no,
                    options = yesNoMap
                ))
            }

            // The button's enabled flag comes from canBlockCard on each rebuild.
            items.add(BlockCardItem.ButtonItem(R.string.card_block_card, canBlockCard()))
        }
        return CardBlockViewState(items)
    }

    /**
     * Returns null when no reason is set, and the three flags are always sent as false.
     */
    private fun buildBlockRequest(): CardBlockRequest? =
        state.value?.let { cardBlockState ->
            cardBlockState.reason?.let { cardBlockReason ->
                CardBlockRequest(
                    blockCardReason = cardBlockReason,
                    lostInCountryCode = cardBlockState.lostInCountryCode,
                    reportedToPolice = false,
                    lostWithId = false,
                    lostWithPin = false,
                    // Date and time combined into an ISO-8601 timestamp
                    lostDateTime = "${cardBlockState.lostDate}T${cardBlockState.lostTime}:00Z"
                )
            }
        }

    /**
     * The replacement choice is not required, but reason, a country code passing
     * isValidCountryCode, date and time all are.
     */
    private fun canBlockCard(): Boolean =
        state.value?.reason != null &&
            state.value?.let { it.lostInCountryCode.isValidCountryCode() } == true &&
            state.value?.lostDate != null &&
            state.value?.lostTime != null

    /**
     * Does nothing until a card has been loaded.
     */
    fun blockCard() {
        state.value?.let { cardBlockState ->
            cardBlockState.card?.let { card ->
                val replaceCard = if (state.value?.replaceCard == true) {
                    // Only built here; andThen subscribes to it only after the block call
                    // completes, so a failed block never sends a replacement.
                    serviceFacade.replaceBlockedCard(card.id)
                } else {
                    Completable.complete()
                }
                disposables.addSubscription(
                    serviceFacade
                        .blockCard(card.id, buildBlockRequest())
                        .andThen(replaceCard)
                        .subscribeOn(schedulers.background())
                        .observeOn(schedulers.main())
                        .doOnSubscribe {
                            // Sent when the subscription starts, before the request's result
                            // arrives.
                            viewEffectsSubject.onNext(BlockCardEffect.ShowLoading(R.string.card_blocking))
                        }
                        .subscribe({
                            // Analytics is tracked only when both the block and any replacement
                            // have completed.
                            analyticsHandler.track(BlockCardCompleteEvent)
                            viewEffectsSubject.onNext(BlockCardEffect.HideLoading)
                        }, { thr ->
                            viewEffectsSubject.onNext(BlockCardEffect.Dismiss)

                            val errorMessage = thr.resolveErrorMessageWithProvider(stringProvider)
                            viewEffectsSubject.onNext(BlockCardEffect.ShowError(errorMessage))
                        })
                )
            }
        }
    }

    /**
     * firstOrError and take(1) make each source give one value, so combineLatest emits exactly
     * once and the stream then ends. If the cards store ends empty, firstOrError fails and the
     * error path runs.
     */
    fun loadCard(cardId: Int) {
        disposables.addSubscription(
            Flowable.combineLatest(
                serviceFacade
                    .cardsStore.observeCards()
                    .firstOrError()
                    .toFlowable(),
                serviceFacade
                    .countriesCache.load()
                    .take(1)
            ) { cards: List<Card>,
                blockCardCountries: CountriesResponse ->
                combineCardState(cardId, cards, blockCardCountries)
            }
                .subscribeOn(schedulers.background())
                .observeOn(schedulers.main())
                .doOnSubscribe {
                    viewEffectsSubject.onNext(BlockCardEffect.ShowLoading(R.string.loading))
                }
                .subscribe({ blockCardState ->
                    viewEffectsSubject.onNext(BlockCardEffect.Dismiss)

                    // Only card and countries are copied in, so reason, date, time, country and
                    // replacement choices already in state are kept.
                    state.value = state.value?.copy(
                        card = blockCardState.card,
                        blockCardCountries = blockCardState.blockCardCountries
                    )
                }, { thr ->
                    viewEffectsSubject.onNext(BlockCardEffect.Dismiss)

                    val errorMessage = thr.resolveErrorMessageWithProvider(stringProvider)
                    viewEffectsSubject.onNext(BlockCardEffect.ShowError(errorMessage))
                })
        )
    }

    /**
     * Date, Time and Country use hard casts and throw on a non-String result. A non-reason result
     * clears the reason, a non-Boolean one for NewCard is ignored, and a null kind changes
     * nothing.
     */
    fun applyEditResult(inputKind: InputKind?, result: Any) {
        when (inputKind) {
            InputKind.Reason -> state.value = state.value?.copy(reason = result as? BlockCardReason)
            InputKind.Date -> state.value = state.value?.copy(lostDate = result as String)
            InputKind.Time -> state.value = state.value?.copy(lostTime = result as String)
            InputKind.Country -> state.value = state.value?.copy(lostInCountryCode = result as String)
            InputKind.NewCard -> (result as? Boolean)?.let {
                state.value = state.value?.copy(replaceCard = it)
            }
            else -> {}
        }
    }

    private fun combineCardState(
        cardId: Int,
        cards: List<Card>,
        blockCardCountries: CountriesResponse
    ): BlockCardState {
        // first throws if no card has this id. Inside the combiner, that exception reaches
        // loadCard's error handler and shows an error.
        val matchedCard = cards.first { card -> card.id == cardId }
        return BlockCardState(matchedCard, blockCardCountries)
    }
}
