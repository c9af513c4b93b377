/*
 * Holds the news screen State in a LiveData that is created lazily and starts as loading, and
 * exposes it as ViewState through AppNewsMapper using the CMS image base URL. loadNews first saves
 * the current version, then fetches on the io scheduler, marks loading on subscribe and stores
 * results on the main scheduler. An empty result or an error emits NoNewsRoute on routes instead
 * of updating the state. Page navigation rewrites currentPage and isLastPage in the same State,
 * and onCleared disposes any pending load.
 */
package app.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.extensions2.getNonNullValue
import featureconfig.UrlProvider
import app.prefs.NewsVersionChecker
import app.schedulers.SchedulerProvider
import subscriptions.addSubscription
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class AppNewsViewModel(
  private val interactor: AppNewsInteractor,
  private val schedulers: SchedulerProvider,
  private val externalUrls: UrlProvider,
  private val appNewsSettings: NewsVersionChecker
) : ViewModel() {

  private val disposables = CompositeDisposable()
  private val stateHolder = lazy(InitialStateProvider)
  private val mutableState get() = stateHolder.value

  private val routeSubject = PublishSubject.create<AppNews>()
  /**
   * A PublishSubject delivers only events emitted after subscription, and BUFFER holds them for a
   * slow consumer.
   */
  val routes: Flowable<AppNews> = routeSubject.toFlowable(BackpressureStrategy.BUFFER)

  /**
   * mapState runs again on every state change and reads the base URL each time.
   */
  val viewState: LiveData<ViewState> = Transformations.map(mutableState, ::mapState)

  /**
   * Moves forward while the list is longer than the current index. For example, 3 items at page 0
   * gives next page 1.
   */
  fun showNextPage() {
    val current = mutableState.getNonNullValue().currentPage
    val next = if (mutableState.getNonNullValue().news.size > current)
      current + 1
    else
      current - 1
    goToPage(next)
  }

  fun loadNews() {
    appNewsSettings.saveCurrentVersion()
    disposables.addSubscription(
      interactor.loadNews()
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.main())
        .doOnSubscribe(::showLoading)
        .subscribe(::onNewsLoaded, ::onNewsError)
    )
  }

  /**
   * With 3 items, page 2 sets isLastPage. Nothing changes if the LiveData value is null.
   */
  fun goToPage(pageNumber: Int) {
    mutableState.value = mutableState.value?.copy(
      currentPage = pageNumber,
      isLastPage = mutableState.getNonNullValue().news.size == pageNumber + 1
    )
  }

  private fun showLoading(disposable: Disposable) {
    mutableState.value = mutableState.value?.copy(isLoading = true)
  }

  /**
   * An empty list leaves isLoading true and only routes away. A single item is the last page
   * straight away.
   */
  private fun onNewsLoaded(news: List<AppNewsData>) {
    if (news.isEmpty()) {
      routeSubject.onNext(AppNews.NoNewsRoute)
    } else {
      mutableState.value = mutableState.value?.copy(
        isLoading = false,
        news = news,
        isLastPage = news.size == 1
      )
    }
  }

  private fun onNewsError(throwable: Throwable) {
    routeSubject.onNext(AppNews.NoNewsRoute)
  }

  private fun mapState(state: State) =
    AppNewsMapper.toViewState(state, externalUrls.fetchUrl(UrlProvider.UrlKey.APP_NEWS_CMS_IMAGE))

  /**
   * Works as the lazy initializer, so the first ViewState is Loading.
   */
  object InitialStateProvider : () -> MutableLiveData<State> {
    override fun invoke(): MutableLiveData<State> = MutableLiveData<State>().apply {
      value = State(isLoading = true)
    }
  }

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
  }
}
