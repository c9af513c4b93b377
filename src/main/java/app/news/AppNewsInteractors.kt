/*
 * Builds the news interactor on top of the network client. It keeps only the entries whose
 * first-install flag equals the given setting and turns each into AppNewsData. The image path
 * joins the catalog, id and file name of the first image's small variant, with no base URL.
 */
package app.news

import app.service.NewsClient
import io.reactivex.Single
import se.velvivio.api.domain.NewsItemResponse

object AppNewsInteractors {
  fun create(
    appNewsFacade: NewsClient,
    showOnFirstInstall: Boolean
  ): AppNewsInteractor {
    return object : AppNewsInteractor {
      override fun loadNews(): Single<List<AppNewsData>> {
        return appNewsFacade.fetchNews()
          .map { mapNews(showOnFirstInstall, it) }
      }

      private fun mapNews(
        onFirstInstall: Boolean,
        newsItemResponse: NewsItemResponse
      ): List<AppNewsData> {
        return newsItemResponse.newsItems
          .filter { it.showOnFirstTimeInstall == onFirstInstall }
          .map {
            // An entry with no images makes first() throw, so the whole Single ends in an error.
            val urlParts = it.images.first().image.small
            AppNewsData(
              it.header,
              it.mainText,
              "${urlParts.catalog}/${urlParts.id}/${urlParts.fileName}",
              it.imageOnTop,
              it.wideImages ?: false
            )
          }
      }
    }
  }
}
