/*
 * Calls a details presenter uses to drive its screen: rows and loading state, title, copy
 * visibility, errors and navigation; showDetails defaults loading to false.
 */
package accountdetail

import se.velvivio.api.domain.Transaction

interface DetailsView {
    fun onError(throwable: Throwable)
    fun setTitle(title: String)
    fun setCopyVisible(copyVisible: Boolean)
    fun <T : Any> openActivity(clazz: Class<T>, intentExtras: List<Pair<String, String>>?)
    fun <T : Any> openActivityClass(clazz: Class<T>)
    fun <T : Any> openActivityWithIntExtras(clazz: Class<T>, intentExtras: List<Pair<String, Int>>?)
    fun showDetails(details: List<DetailRow>, loading: Boolean = false)
    fun openPaymentAssignment(accountId: String, transaction: Transaction)
}
