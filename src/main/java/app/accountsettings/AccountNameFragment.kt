/*
 * Lets a signed-in user rename one account, chosen by the "id" extra on the hosting activity's
 * intent. After authorization it loads the accounts, picks the one with that id, fills the form
 * and wires the save button. Saving sends the new name, shows a confirmation and then reloads the
 * accounts. Both requests run on the io scheduler, deliver on the main thread and show a loading
 * dialog while subscribed. Their subscriptions share one CompositeDisposable, which is cleared in
 * onDestroy.
 */
package app.accountsettings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.LoadingDialogs
import app.databinding.AccountNameChangeBinding
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.request.ChangeAccountNameRequest
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.util.UiHelper
import subscriptions.addSubscription

/**
 * Fragment where you set a name of an account.
 */
class AccountNameFragment : BaseFragment() {

    private var account: Account? = null
    /**
     * Lazy, so the extra is read on first use; it is null when there is no activity or no such
     * extra.
     */
    private val accountId: String? by lazy { activity?.intent?.getStringExtra(KEY_ID) }
    private lateinit var binding: AccountNameChangeBinding
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val analytics: AnalyticsTracker by inject()

    override fun onAuthorize() {
        checkSession()
    }

    override fun onAuthorized() {
        analytics.track(ScreenRoute.SETTINGS_ACCOUNT_EDIT_NAME)
        // With no id nothing is loaded, so the save button never gets its click listener.
        if (accountId.isNullOrEmpty()) {
            showMessageResource(R.string.default_error_message)
        } else {
            loadAccounts()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AccountNameChangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private fun saveAccountName() {
        // Sends the id of the loaded account, not the intent extra, and does nothing until an
        // account has been loaded.
        val accountId = account?.id ?: return
        val newName = binding.editAccountName.text.toString()
        val disposable = serviceFacade.changeAccountName(accountId, newName)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { LoadingDialogs.showFragmentLoadingRes(this, R.string.loading) }
            .subscribe(
                { onAccountNameSaved(newName, it) },
                { onAccountNameSaveError(it) }
            )
        disposables.addSubscription(disposable)
    }

    private fun onAccountNameSaved(newName: String, request: ChangeAccountNameRequest) {
        // The new name fills the format argument of the account_name_saved string.
        val message = String.format(resources.getString(R.string.account_name_saved), newName)
        // The block given to setMessage hides the keyboard and reloads the accounts, so the form
        // shows the stored name again.
        LoadingDialogs.setMessage(null, message) {
            UiHelper.hideKeyboard(activity)
            loadAccounts()
        }
    }

    private fun onAccountNameSaveError(e: Throwable) {
        LoadingDialogs.dismiss()
        handleError(e)
    }

    private fun loadAccounts() {
        val disposable = serviceFacade.accountStore.accountsOnce()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { LoadingDialogs.showFragmentLoadingRes(this, R.string.loading) }
            .subscribe(
                { onAccountsLoaded(it) },
                { onAccountsLoadError(it) }
            )
        disposables.addSubscription(disposable)
    }

    private fun onAccountsLoaded(response: AccountsResponse) {
        LoadingDialogs.dismiss()
        // If no account matches, the dialog is still dismissed but the form stays empty and save
        // gets no listener.
        val loadedAccount = response.accounts.allAccounts.firstOrNull { it.id == accountId }
        loadedAccount?.let {
            account = it
            // The listener is attached only once a matching account exists.
            binding.saveButton.setOnDebouncedClickListener { saveAccountName() }
            bindAccount()
        }
    }

    private fun onAccountsLoadError(e: Throwable) {
        LoadingDialogs.dismiss()
        handleError(e)
    }

    private fun bindAccount() {
        // A local copy of the binding, which the text watcher below captures.
        val binding = binding
        account?.let {
            binding.accountName.text = String.format("%s, %s", it.name, it.accountNumber)
            binding.editAccountName.setText(it.name)
            // Save starts disabled because the field now holds the stored name.
            binding.saveButton.isEnabled = false
        }
        binding.editAccountName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val account = account
                // Enabled only for non-empty text that differs from the stored name. For example,
                // with the name "Savings", typing "Savings 2" enables save, while "Savings" or an
                // empty field disables it.
                binding.saveButton.isEnabled = s.isNullOrEmpty().not() &&
                    account != null &&
                    s.toString() != account.name
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    companion object {
        private const val KEY_ID = "id"
    }
}
