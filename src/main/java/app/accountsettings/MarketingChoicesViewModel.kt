/*
 * Holds the user's marketing consent for the bank and the insurance company, loads it from the
 * repository, and saves it again after each toggle. State flows from loadChoices through
 * onChoicesLoaded into the state LiveData, which viewState maps into checkbox groups with
 * buildItems. The toggle methods change flags directly on the MarketingChoices object inside
 * state, then call saveChoices, which sends that same object. The rows are rebuilt only when
 * onSaveSuccess reassigns state. One-off UI events (loading, errors, saved) go through a separate
 * effects stream rather than the view state.
 */
package app.accountsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import se.velvivio.R
import se.velvivio.api.domain.MarketingChoices
import se.velvivio.ui.settings.MarketingChannel
import se.velvivio.ui.settings.ProductType
import subscriptions.addSubscription

class MarketingChoicesViewModel(
  private val serviceFacade: BankRepository,
  private val scheduler: SchedulerProvider
) : ViewModel() {

  /**
   * Every load and save subscription is added here so onCleared can dispose of all of them
   * together.
   */
  private val disposables = CompositeDisposable()

  /**
   * Starts with null choices in init, so the copy calls below always have a non-null state to copy
   * from.
   */
  private val state = MutableLiveData<MarketingChoicesState>()
  /**
   * A PublishSubject does not replay, so effects emitted before the view subscribes are lost; the
   * BUFFER strategy below only queues items for a subscriber that is already attached.
   */
  private val effects = PublishSubject.create<MarketingEffect>()

  /**
   * Each assignment to state re-runs buildItems, even when the new value equals the old one,
   * because LiveData dispatches every setValue.
   */
  val viewState: LiveData<MarketingViewState> = Transformations.map(state) { MarketingViewState(buildItems(it)) }
  val viewEffects: Flowable<MarketingEffect> = effects.toFlowable(BackpressureStrategy.BUFFER)

  init {
    // With null choices, buildItems returns an empty list, so the view shows no groups until
    // loading finishes.
    state.value = MarketingChoicesState(null)
  }

  fun loadChoices() {
    effects.onNext(MarketingEffect.ShowLoading(R.string.loading))
    // Work runs on the io scheduler but results arrive on the main thread, which state.value
    // assignment requires.
    disposables.addSubscription(serviceFacade.marketingChoices
        .subscribeOn(scheduler.ioScheduler())
        .observeOn(scheduler.mainThreadScheduler())
        .subscribe(::onChoicesLoaded, ::onChoicesError)
    )
  }

  private fun onChoicesLoaded(choices: MarketingChoices) {
    effects.onNext(MarketingEffect.HideLoading)
    state.value = state.value?.copy(
        marketingChoices = choices
    )
  }

  private fun onChoicesError(e: Throwable) {
    effects.onNext(MarketingEffect.HideLoading)
    effects.onNext(MarketingEffect.ShowError(e))
  }

  private fun saveChoices() {
    effects.onNext(MarketingEffect.ShowLoading(R.string.loading))
    // Sends the same instance the toggle methods just changed, or null if no choices have loaded.
    disposables.addSubscription(serviceFacade.updateMarketingChoices(state.value?.marketingChoices)
        .subscribeOn(scheduler.ioScheduler())
        .observeOn(scheduler.mainThreadScheduler())
        .subscribe(::onSaveSuccess, ::onSaveError)
    )
  }

  /**
   * Emits SaveSucceeded rather than HideLoading; the loading indicator is expected to react to
   * that effect.
   */
  private fun onSaveSuccess() {
    effects.onNext(MarketingEffect.SaveSucceeded)
    // copy() with no arguments makes a new, equal instance; assigning it makes viewState rebuild
    // the rows from the flags changed in place.
    state.value = state.value?.copy()
  }

  private fun onSaveError(e: Throwable) {
    effects.onNext(MarketingEffect.HideLoading)
    effects.onNext(MarketingEffect.ShowError(e))
  }

  /**
   * Produces at most two groups, bank first and then insurance, skipping any section that is null.
   * Group ids 3 and 7 sit beside child ids 0–2 and 4–6, so every row id in the list is distinct.
   * For example, a bank with only direct mail on yields a checked group with children false, true,
   * false.
   */
  private fun buildItems(state: MarketingChoicesState): List<MarketingChoicesGroup> {
    val items = mutableListOf<MarketingChoicesGroup>()

    state.marketingChoices?.bank?.let { bank ->
      val item = MarketingChoicesGroup(
          id = 3,
          group = ProductType.Bank,
          groupText = R.string.personal_offers_bank,
          checked = bank.isElectronicMarketingOk ||
              bank.isDirectMarketingOk ||
              bank.isTelemarketingOk,
          items = listOf(
              SingleMarketingChoiceGroup(
                  id = 0,
                  channel = MarketingChannel.ElectronicMarketing,
                  channelText = R.string.personal_offers_email,
                  checked = bank.isElectronicMarketingOk
              ),
              SingleMarketingChoiceGroup(
                  id = 1,
                  channel = MarketingChannel.DirectMarketing,
                  channelText = R.string.personal_offers_mail,
                  checked = bank.isDirectMarketingOk
              ),
              SingleMarketingChoiceGroup(
                  id = 2,
                  channel = MarketingChannel.Telemarketing,
                  channelText = R.string.personal_offers_phone,
                  checked = bank.isTelemarketingOk
              )
          )
      )

      items.add(item)
    }

    state.marketingChoices?.insuranceCompany?.let { insuranceCompany ->
      val item = MarketingChoicesGroup(
          id = 7,
          group = ProductType.Insurance,
          groupText = R.string.personal_offers_insurance,
          checked = insuranceCompany.isElectronicMarketingOk ||
              insuranceCompany.isDirectMarketingOk ||
              insuranceCompany.isTelemarketingOk,
          items = listOf(
              SingleMarketingChoiceGroup(
                  id = 4,
                  channel = MarketingChannel.ElectronicMarketing,
                  channelText = R.string.personal_offers_email,
                  checked = insuranceCompany.isElectronicMarketingOk
              ),
              SingleMarketingChoiceGroup(
                  id = 5,
                  channel = MarketingChannel.DirectMarketing,
                  channelText = R.string.personal_offers_mail,
                  checked = insuranceCompany.isDirectMarketingOk
              ),
              SingleMarketingChoiceGroup(
                  id = 6,
                  channel = MarketingChannel.Telemarketing,
                  channelText = R.string.personal_offers_phone,
                  checked = insuranceCompany.isTelemarketingOk
              )
          )
      )

      items.add(item)
    }

    return items
  }

  /**
   * Disposing the pending calls stops their callbacks from touching state or effects after the
   * ViewModel is gone.
   */
  override fun onCleared() {
    super.onCleared()
    disposables.clear()
  }

  // Turns every channel off when any is on, otherwise turns them all on
  fun toggleSection(item: ProductType) {
    // For example, bank email on and the rest off gives checked = true, so all three are set to
    // false; if all are off, all become true. A null section leaves nothing changed.
    when (item) {
      ProductType.Bank -> state.value?.marketingChoices?.bank?.let { bank ->
        val checked = bank.isElectronicMarketingOk || bank.isDirectMarketingOk || bank.isTelemarketingOk

        bank.isDirectMarketingOk = !checked
        bank.isTelemarketingOk = !checked
        bank.isElectronicMarketingOk = !checked
      }
      ProductType.Insurance -> state.value?.marketingChoices?.insuranceCompany?.let { insurance ->
        val checked = insurance.isElectronicMarketingOk || insurance.isDirectMarketingOk || insurance.isTelemarketingOk

        insurance.isDirectMarketingOk = !checked
        insurance.isTelemarketingOk = !checked
        insurance.isElectronicMarketingOk = !checked
      }
    }

    // Runs even when the matching section was null, in which case the unchanged choices are sent.
    saveChoices()
  }

  fun toggleChannel(item: ProductType, singleItem: MarketingChannel) {
    // Flips exactly one flag in place. The safe-call assignment does nothing when the choices or
    // the section is null.
    when (item) {
      ProductType.Bank -> {
        when (singleItem) {
          MarketingChannel.ElectronicMarketing -> state.value?.marketingChoices?.bank?.isElectronicMarketingOk =
              !(state.value?.marketingChoices?.bank?.isElectronicMarketingOk ?: false)
          MarketingChannel.DirectMarketing -> state.value?.marketingChoices?.bank?.isDirectMarketingOk =
              !(state.value?.marketingChoices?.bank?.isDirectMarketingOk ?: false)
          MarketingChannel.Telemarketing -> state.value?.marketingChoices?.bank?.isTelemarketingOk =
              !(state.value?.marketingChoices?.bank?.isTelemarketingOk ?: false)
        }
      }
      ProductType.Insurance -> {
        when (singleItem) {
          MarketingChannel.ElectronicMarketing -> state.value?.marketingChoices?.insuranceCompany?.isElectronicMarketingOk =
              !(state.value?.marketingChoices?.insuranceCompany?.isElectronicMarketingOk ?: false)
          MarketingChannel.DirectMarketing -> state.value?.marketingChoices?.insuranceCompany?.isDirectMarketingOk =
              !(state.value?.marketingChoices?.insuranceCompany?.isDirectMarketingOk ?: false)
          MarketingChannel.Telemarketing -> state.value?.marketingChoices?.insuranceCompany?.isTelemarketingOk =
              !(state.value?.marketingChoices?.insuranceCompany?.isTelemarketingOk ?: false)
        }
      }
    }

    // Each single flip triggers its own save; the list is redrawn only after that save succeeds.
    saveChoices()
  }
}
