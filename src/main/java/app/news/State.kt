/*
 * Screen state: a loading flag, the loaded news, the page index and a last-page flag.
 */
package app.news

data class State(
  val isLoading: Boolean,
  val news: List<AppNewsData> = emptyList(),
  val currentPage: Int = 0,
  val isLastPage: Boolean = false
)
