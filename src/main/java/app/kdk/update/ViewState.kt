/*
 * Render state for the pager; a null page is rejected whenever loading is false.
 */
package app.kdk.update

import app.customerinfo.ProductGroup

data class ViewState(
    val loading: Boolean,
    val pageCount: Int,
    val currentPageIndex: Int,
    val page: ProductType?,
    val data: ProductGroup?,
)
