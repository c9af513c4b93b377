/*
 * Contract for loading the list of news entries as one asynchronous result.
 */
package app.news

import io.reactivex.Single

interface AppNewsInteractor {
  fun loadNews(): Single<List<AppNewsData>>
}
