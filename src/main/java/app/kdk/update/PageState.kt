/*
 * Holds the loading flag, ordered product pages, current page index and product group data;
 * toString labels it State.
 */
package app.kdk.update

import app.customerinfo.ProductGroup

data class PageState(
    val loading: Boolean = true,
    val pages: List<ProductType> = listOf(),
    val currentPageIndex: Int = 0,
    val datas: List<ProductGroup> = listOf()
) {
    override fun toString(): String =
        "State(loading=$loading, pages=$pages, currentPageIndex=$currentPageIndex, datas=$datas)"
}
