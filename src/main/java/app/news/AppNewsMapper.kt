/*
 * Turns screen State into ViewState, with loading taking priority. Otherwise each news entry
 * becomes a content item whose image URL is the base URL followed by the entry's relative path,
 * together with the current page and whether a next page exists.
 */
package app.news

internal object AppNewsMapper {
  fun toViewState(state: State, baseUrl: String): ViewState = run {
    buildViewState(state, baseUrl)
  }

  private fun toContentList(state: State, baseUrl: String): List<ViewItem> {
    return state.news
      .map {
        ViewItem.ContentItem(
          it.header,
          it.mainText,
          "$baseUrl${it.fileName}",
          it.imageOnTop,
          it.wideImages
        )
      }
  }

  private fun buildViewState(state: State, baseUrl: String): ViewState {
    return when {
      state.isLoading -> ViewState.Loading
      // If news is empty once loading is over, the else branch gives an empty Loaded state at page
      // 0 with the next button disabled.
      !state.isLoading && state.news.isNotEmpty() -> ViewState.Loaded(
        page = state.currentPage,
        enableNextButton = state.isLastPage.not(),
        items = toContentList(state, baseUrl)
      )
      else -> ViewState.Loaded(
        page = 0,
        enableNextButton = false,
        items = emptyList()
      )
    }
  }

}
