/*
 * Maps PageState to ViewState, turning the zero-based page index into a one-based page number and
 * attaching the first product group that matches the current page.
 */
package app.kdk.update

import se.velvivio.ui.customerinfo.ProductGroupType

fun PageState.map(): ViewState {
    return buildViewState(this)
}

private fun buildViewState(pageState: PageState): ViewState = ViewState(
    loading = pageState.loading,
    pageCount = pageState.pages.size,
    currentPageIndex = pageState.currentPageIndex + 1,
    page = if (pageState.pages.isEmpty()) null else pageState.pages[pageState.currentPageIndex],
    data = if (pageState.pages.isNotEmpty()) {
        // The Payments and Savings pages each take the first group of the matching type, and the
        // Kdk page carries no data.
        when (pageState.pages[pageState.currentPageIndex]) {
            ProductType.Payments -> pageState.datas.firstOrNull { it.type == ProductGroupType.Payment }
            ProductType.Savings -> pageState.datas.firstOrNull { it.type == ProductGroupType.Saving }
            ProductType.Kdk -> null
        }
    } else null
)
