/*
 * Loads the user's cards through the repository and keeps a CardListState in LiveData, which
 * viewState maps through toViewState; one-off loading and error events go out through a subject
 * exposed as a buffered Flowable. loadCards has to run first, since it seeds the state that
 * selectCard and toggleInternetUsage read with getNonNullValue and index into. Selecting a card
 * fetches extra data once, by status: accounts for a blocked card, the internet-region restriction
 * for an active or PIN-locked one. Every subscription goes into one CompositeDisposable that
 * onCleared clears.
 */
package app.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.extensions.resolveErrorMessageWithProvider
import app.extensions2.getNonNullValue
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import se.velvivio.R
import se.velvivio.api.domain.CardRegion
import se.velvivio.api.domain.CardStatus
import se.velvivio.api.domain.status
import se.velvivio.api.domain.request.CardRestrictionRequest
import subscriptions.addSubscription

class CardListViewModel(
    private val serviceFacade: BankRepository,
    private val schedulers: SchedulerProvider,
    private val stringProvider: StringProvider
) : ViewModel() {
    /**
     * A PublishSubject hands events only to observers subscribed at that moment, so an event sent
     * while nothing collects viewEffects is lost.
     */
    private val effects = io.reactivex.subjects.PublishSubject.create<CardListEvent>()
    val viewEffects: io.reactivex.Flowable<CardListEvent> = effects.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val stateLiveData = MutableLiveData<CardListState>()

    /**
     * Recomputed from the whole state on each change; the screen only gets this mapped form.
     */
    val viewState: LiveData<CardListViewState> = Transformations.map(stateLiveData) { toViewState(it) }

    fun loadCards(currentCardId: Int?) {
        // Each call replaces the whole state, dropping earlier cards and accounts; a null id is
        // stored as 0, which below means no card to return to.
        stateLiveData.value = CardListState(currentPageCardId = currentCardId ?: 0)

        val subscription = serviceFacade.cardsStore.getCards()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                // This hook sits after subscribeOn, so it runs on the thread calling loadCards and
                // may set value directly; selectCard's hooks sit before subscribeOn and so use
                // postValue.
                effects.onNext(CardListEvent.ShowLoading("CardsLoading", R.string.loading))
                stateLiveData.value = stateLiveData.value?.copy(loadingCards = true)
            }
            .subscribe({ cards ->
                effects.onNext(CardListEvent.HideLoading("CardsLoading"))
                if (cards.isNotEmpty()) {
                    val cardDataList = cards.map { card -> CardData(card, card.status, card.toCardType()) }
                    var currentPosition = 0
                    val pageCardId = stateLiveData.getNonNullValue().currentPageCardId
                    // indexOfFirst gives -1 when the remembered card is missing, and coerceAtLeast
                    // turns that into 0; e.g. an absent id 42 gives -1, then the first card.
                    if (pageCardId != 0) {currentPosition  = cardDataList.indexOfFirst { c -> c.card.id == pageCardId }.coerceAtLeast(0) }
                    stateLiveData.value = stateLiveData.value?.copy(
                        cards = cardDataList,
                        currentPosition = currentPosition,
                        loadingCards = false)
                    // Runs only after the list is stored, because selectCard indexes into the
                    // state's cards; it also starts the info fetch for the first card shown.
                    selectCard(currentPosition)
                } else {
                    // selectCard is skipped here, since there is no cards[0].
                    stateLiveData.value = stateLiveData.value?.copy(cards = emptyList(), currentPosition = 0, loadingCards = false)
                }
            }, { throwable ->
                when(throwable) {
                    is NoSuchElementException -> stateLiveData.value = stateLiveData.value?.copy(cards = emptyList(), currentPosition = 0, loadingCards = false)
                    else -> {
                        // A NoSuchElementException is handled just above like an empty list with
                        // no error shown; any other failure keeps the old cards and only clears
                        // the loading flag.
                        stateLiveData.value = stateLiveData.value?.copy(loadingCards = false)
                        effects.onNext(CardListEvent.ShowError(throwable.resolveErrorMessageWithProvider(stringProvider)))
                    }
                }
                effects.onNext(CardListEvent.HideLoading("CardsLoading"))
            })

        disposables.addSubscription(subscription)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending requests so no callback writes state or events after the ViewModel is
        // gone.
        disposables.clear()
    }

    fun toggleInternetUsage(cardId: Int) {
        // The card must be in the loaded list; first throws otherwise.
        val cardData = stateLiveData.getNonNullValue().cards.first { it.card.id == cardId }
        // An unfetched region state counts as closed, so the toggle asks to open it.
        val isOpenForInternetRegion = cardData.openForInternetRegion ?: false

        // The second argument is the negated current value: closed or unknown becomes a request to
        // open, open a request to close.
        val request = CardRestrictionRequest(10, !isOpenForInternetRegion, null, null)

        val subscription = serviceFacade.updateCardRestrictions(cardId, request)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { effects.onNext(CardListEvent.ShowLoading("RegionSaving", R.string.saving)) }
            .subscribe({
                effects.onNext(CardListEvent.HideLoading("RegionSaving", R.string.saved))
                val cards = stateLiveData.getNonNullValue().cards.toMutableList()

                // The entry is matched by card id, so later changes to it do not hide it.
                val index = cards.indexOfFirst { it.card.id == cardId }
                // If a reload removed the card, the confirmed change is dropped; otherwise the
                // requested value is stored, not one re-read from the server.
                if (index >= 0) {
                    val updatedCard = cards[index].copy(openForInternetRegion = !isOpenForInternetRegion)
                    cards[index] = updatedCard
                    stateLiveData.value = stateLiveData.getNonNullValue().copy(cards = cards)
                }
            }, {
                effects.onNext(CardListEvent.HideLoading("RegionSaving"))
                effects.onNext(CardListEvent.ShowError(it.resolveErrorMessageWithProvider(stringProvider)))
            })

        disposables.addSubscription(subscription)
    }



    fun selectCard(position: Int) {
        // position must be a valid index into the current cards; loadCards passes only 0 or an
        // index it found.
        val cardData = stateLiveData.getNonNullValue().cards[position]

        // Keeping the card id lets a later loadCards return to the same card.
        stateLiveData.value = stateLiveData
            .getNonNullValue()
            .copy(
                currentPosition = position,
                currentPageCardId = cardData.card.id)

        when (cardData.status) {

            CardStatus.BLOCKED -> {
                // Accounts are held once for the whole state, so after a successful fetch any
                // blocked card skips this; a failed fetch leaves them null and the next selection
                // retries.
                if (stateLiveData.getNonNullValue().accounts != null) return

                val subscription = serviceFacade.accountStore
                    .accountsOnce()
                    .doOnSubscribe {
                        // Placed before subscribeOn, this hook runs on the io thread, hence
                        // postValue.
                        val updatedCard = cardData.copy(loadingInformation = true)
                        val cards = stateLiveData.getNonNullValue().cards.toMutableList()
                        cards[position] = updatedCard
                        stateLiveData.postValue(stateLiveData.getNonNullValue().copy(cards = cards))

                    }
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .subscribe({ accountRestrictions ->
                        val updatedCard = cardData.copy(loadingInformation = false)
                        // Results are written back at the position captured on selection, starting
                        // from the cardData copy taken then.
                        val cards = stateLiveData.getNonNullValue().cards.toMutableList()
                        cards[position] = updatedCard
                        stateLiveData.value = stateLiveData.getNonNullValue().copy(cards = cards, accounts = accountRestrictions)

                    }, { throwable ->
                        val updatedCard = cardData.copy(loadingInformation = false)
                        val cards = stateLiveData.getNonNullValue().cards.toMutableList()
                        cards[position] = updatedCard
                        stateLiveData.value = stateLiveData.getNonNullValue().copy(cards = cards)
                        effects.onNext(CardListEvent.ShowError(throwable.resolveErrorMessageWithProvider(stringProvider)))
                    })

                disposables.addSubscription(subscription)
            }
            CardStatus.PIN_LOCKED,
            CardStatus.ACTIVE -> {
                // A non-null value means the region was already fetched or toggled; a failed fetch
                // leaves it null, so the next selection retries.
                if (cardData.openForInternetRegion != null) return

                val subscription = serviceFacade.cardRestrictionsCache
                .getCurrent(cardData.card.id)
                .doOnSubscribe {
                    val updatedCard = cardData.copy(loadingInformation = true)
                    val cards = stateLiveData.getNonNullValue().cards.toMutableList()
                    cards[position] = updatedCard
                    stateLiveData.postValue(stateLiveData.getNonNullValue().copy(cards = cards))
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ cardRestrictionsResponse ->
                    val updatedCard = cardData.copy(
                        loadingInformation = false,
                        openForInternetRegion = cardRestrictionsResponse.regions?.let {
                            // Null regions or no Internet entry give false; otherwise only the
                            // first Internet region's isOpenNowOrInTheFuture counts, e.g. open
                            // then closed entries give true.
                            val internetRegion = it.filter { region -> region.regionType == CardRegion.RegionType.Internet }
                            if (internetRegion.isEmpty()) false else internetRegion.first().isOpenNowOrInTheFuture
                        } ?: false
                    )

                    val cards = stateLiveData.getNonNullValue().cards.toMutableList()
                    cards[position] = updatedCard
                    stateLiveData.value = stateLiveData.getNonNullValue().copy(cards = cards)

                }, { throwable ->
                    effects.onNext(CardListEvent.ShowError(throwable.resolveErrorMessageWithProvider(stringProvider)))
                    val updatedCard = cardData.copy(loadingInformation = false)
                    val cards = stateLiveData.getNonNullValue().cards.toMutableList()
                    cards[position] = updatedCard
                    stateLiveData.value = stateLiveData.getNonNullValue().copy(cards = cards)
                })

                disposables.addSubscription(subscription)
            }
            else -> {
                // Other statuses need no extra data, so only the loading flag is cleared.
                val updatedCard = cardData.copy(loadingInformation = false)
                val cards = stateLiveData.getNonNullValue().cards.toMutableList()
                cards[position] = updatedCard
                stateLiveData.value = stateLiveData.getNonNullValue().copy(cards = cards)
            }
        }
    }
}
