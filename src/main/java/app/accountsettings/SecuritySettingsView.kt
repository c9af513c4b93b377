package app.accountsettings

import app.customerinfo.ProductGroup

/**
 * The settings screen as SettingsPresenter drives it; each row's action ends in one of these calls.
 */
interface SecuritySettingsView {
    fun showScreenTitle(title: String)
    fun showSettingsGroups(groups: Map<String, List<AppSettings>>, loading: Boolean)
    fun showError(throwable: Throwable)
    fun showMessageResource(resId: Int)
    fun showOptions(items: Array<CharSequence>)
    fun showTitle(id: String)
    fun showDialog(productGroup: ProductGroup?)
    fun <T : Any> navigateTo(kClass: Class<T>, params: List<Pair<String, String?>>?)
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun showRetry()
    fun showContent()
    fun hideContent()
    fun navigateBack()
}
