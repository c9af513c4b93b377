/*
 * Builds an AppNewsViewModel around an interactor from AppNewsInteractors.create, which receives
 * the news client and a flag derived from the news version checker. The schedulers, the URL
 * provider and the checker itself go straight to the view model.
 */
package di

import featureconfig.UrlProvider
import app.news.AppNewsInteractors
import app.news.AppNewsViewModel
import di.ParameterValues
import app.prefs.NewsVersionChecker
import app.schedulers.SchedulerProvider
import app.scope.Instance
import app.service.NewsClient

/**
 * ViewModel: AppNewsViewModel -- dependencies: NewsClient, SchedulerProvider, UrlProvider, NewsVersionChecker
 * Uses helper: AppNewsInteractors.create
 */
internal object AppNewsViewModelFactory : Function2<Instance, ParameterValues, AppNewsViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): AppNewsViewModel {
        // showOnFirstInstall is computed once, here. It is true only when resolveNewsStatus()
        // returns NewCustomer; any other status yields false for the lifetime of this interactor.
        return AppNewsViewModel(
            interactor = AppNewsInteractors.create(
                appNewsFacade = scope.get(NewsClient::class, null, null),
                showOnFirstInstall = scope.get<NewsVersionChecker>(NewsVersionChecker::class, null, null).resolveNewsStatus() == NewsVersionChecker.NewsStatus.NewCustomer,
            ),
            schedulers = scope.get(SchedulerProvider::class, null, null),
            externalUrls = scope.get(UrlProvider::class, null, null),
            appNewsSettings = scope.get(NewsVersionChecker::class, null, null),
        )
    }
}
