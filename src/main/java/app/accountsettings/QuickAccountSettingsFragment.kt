/*
 * Lets the user pick accounts for quick transfer or quick balance and save them, with the screen
 * mode taken from the "type" argument. The view model pushes state through LiveData and a save
 * result flag, and sends one-off effects through an Rx stream. State fills an Epoxy list and sets
 * up the activate button. Effects become pickers, progress, error messages or a BankId app launch.
 * Tapping a row asks the view model for choices, which come back as a ShowItems effect. Tapping
 * the activate button saves, and a successful save shows a message and then finishes the activity.
 */
package app.accountsettings

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.dismiss
import app.common.setMessage
import app.common.showFragmentLoadingRes
import app.databinding.ActivateQuickSettingsBinding
import app.flow.BankIdIntents.createAutostartIntent
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import app.ui.models.SectionAccountFlatViewModel
import se.velvivio.BaseActivity
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.setBackArrowEnabled
import se.velvivio.ui.setVisible
import se.velvivio.ui.settings.QuickSettingsMode
import se.velvivio.ui.settings.QuickSettingsTarget
import se.velvivio.ui.withModels
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class QuickAccountSettingsFragment : BaseFragment() {

    private val viewModel by lazy { getViewModel(QuickAccountViewModel::class, null, null) }
    /**
     * Holds the effects subscription added in onAuthorized. It is cleared rather than disposed in
     * onPause, so the container still accepts later additions.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val tracker by lazy { getKoin().rootScope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker }

    private lateinit var binding: ActivateQuickSettingsBinding
    /**
     * The latest rendered state, which the Epoxy builder in onViewCreated reads each time models
     * are rebuilt.
     */
    private var state: ActivateSettingsHolder? = null
    /**
     * The button's four compound drawables (start, top, end, bottom), taken from the layout before
     * any state can clear them, so the sign icon can be put back later.
     */
    private var signDrawables: Array<Drawable>? = null

    override fun onAuthorize() {
        super.checkSession()
    }

    override fun onAuthorized() {
        super.onAuthorized()

        tracker.track(ScreenRoute.SETTINGS_QUICK_BALANCE)

        viewModel.getViewState().observe(this) { state ->
            onStateChanged(state)
        }

        viewModel.getSaveSuccess().observe(this) { success ->
            onSaveResult(success)
        }

        // Effects are moved to the main thread because onEvent touches views, dialogs and
        // activities. Stream errors go to onError.
        disposables.add(viewModel.getViewEffects()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ event -> onEvent(event) }, ::onError)
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val actionBar = (activity as BaseActivity).supportActionBar
        if (actionBar != null) {
            actionBar.setBackArrowEnabled()
        }

        // Only a QuickSettingsMode value may be stored under "type", because the cast below throws
        // on anything else. With no argument, no title is set and nothing is loaded.
        arguments?.getSerializable("type")?.let { type ->
            //Get from argument to know which title to use!
            when ((type as QuickSettingsMode)) {
                QuickSettingsMode.QuickTransfer -> {
                    showTitleInActivity(getString(R.string.view_quick_account_settings_transfer_title))
                    binding.transferInfo.text = getString(R.string.activate_quick_settings_max)
                    binding.transferInfo.visibility = View.VISIBLE
                }
                QuickSettingsMode.QuickBalance -> {
                    showTitleInActivity(getString(R.string.view_quick_account_settings_balance_title))
                    binding.transferInfo.text = ""
                    binding.transferInfo.visibility = View.GONE
                }
            }

            // Starts the load whose results arrive through the observers registered in
            // onAuthorized.
            viewModel.loadQuickAccount(type)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivateQuickSettingsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.activateButton.setOnClickListener(this::onBackClicked)
        signDrawables = binding.activateButton.compoundDrawables

        binding.epoxyRecyclerView.layoutManager = LinearLayoutManager(context)
        // Reads the field state, not a captured copy, so a requestModelBuild after onStateChanged
        // shows the newest accounts.
        binding.epoxyRecyclerView.withModels({ }) {
            state?.settings?.accounts?.forEach { account ->
                val section = SectionAccountFlatViewModel()
                // The id comes from the target's enum name, which keeps one row per target stable
                // across rebuilds.
                section.id("section-${account.id.name}")

                // value.first is a string resource id. value.second is the selection, either as
                // text or as a string resource id. A row whose value is null gets no title.
                account.value?.let { value ->
                    // Without a selected value only the key is shown as title
                    when (val secondValue = value.second) {
                        null -> section.setTitle(value.first)
                        is String -> {
                            section.setHeader(getString(value.first))
                            section.setDescription(secondValue.toString())
                        }
                        is Int -> {
                            section.setHeader(getString(value.first))
                            section.setDescription(getString(secondValue))
                        }
                        else -> section.setHeader(getString(value.first))
                    }
                }

                // Choices come back later as a ShowItems effect for this same target.
                section.setListener {
                    viewModel.loadItems(account.id)
                }

                add(section)
            }
        }
    }

    private fun onBackClicked(view: View) {
        viewModel.saveChanges()
    }

    /**
     * A null state is still stored and rebuilt, which leaves the list empty.
     */
    private fun onStateChanged(state: ActivateSettingsHolder?) {
        this.state = state
        state?.settings?.let { settings ->
            binding.activateButton.isEnabled = settings.isAccountsSelected

            settings.accounts?.let { accounts ->
                if (accounts.any { it.id == QuickSettingsTarget.FromAccount && it.value?.second != null } && accounts.any { it.id == QuickSettingsTarget.ToAccount && it.value?.second != null }) {
                    val fromAccount = accounts.filter { it.id == QuickSettingsTarget.FromAccount }
                    val toAccount = accounts.filter { it.id == QuickSettingsTarget.ToAccount }

                    // Only the first entry of each target is used.
                    val fromAccountName = fromAccount[0].value?.second as String
                    val toAccountName = toAccount[0].value?.second as String

                    binding.transferInfo.setVisible()
                    // The format string gets the destination first and the source second.
                    binding.transferInfo.text = getString(
                        R.string.quick_transfer_info,
                        toAccountName,
                        fromAccountName
                    )
                }
            }

            binding.activateButton.setText(settings.saveButtonTitle)
            // The icon is cleared when signing is not needed and put back when a later state
            // needs signing.
            if (!settings.showBankIdSign) {
                binding.activateButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                signDrawables?.let {
                    binding.activateButton.setCompoundDrawablesWithIntrinsicBounds(it[0], it[1], it[2], it[3])
                }
            }
        }

        binding.epoxyRecyclerView.requestModelBuild()
    }

    /**
     * Only true counts as success; false and null do nothing.
     */
    private fun onSaveResult(success: Boolean?) {
        if (success == true) {
            // The activity finishes only from the message callback, so the user sees the
            // confirmation first.
            setMessage("Save", getString(R.string.changes_saved)) {
                activity?.finish()
            }
        }
    }

    private fun onEvent(event: ActivateSettingsEffect) {
        when (event) {
            is ActivateSettingsEffect.ShowItems -> showAccountPicker(event.type, event.accounts)
            is ActivateSettingsEffect.ShowErrorMessage -> (activity as BaseActivity).showErrorMessage(getString(event.resId))
            is ActivateSettingsEffect.ShowError -> handleThrowable(event.throwable)
            is ActivateSettingsEffect.OpenBankIdApp -> startActivityForResult(createAutostartIntent(event.autoStartToken), 0)
            is ActivateSettingsEffect.ShowProgress -> showFragmentLoadingRes(event.resId, event.tag)
            is ActivateSettingsEffect.HideProgress -> dismiss(event.tag)
        }
    }

    private fun showAccountPicker(type: QuickSettingsTarget, accounts: List<Any>) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.choose_account)

        // Strings are shown as they are, Int values are read as string resources, and other values
        // are dropped. The index the user picks is a position in this filtered list.
        val accountArray = accounts.mapNotNull {
            if (it is String) {
                it
            } else if (it is Int) {
                getString(it)
            } else {
                null
            }
        }

        builder.setItems(
            accountArray.toTypedArray()
        ) { dialog, which ->
            onAccountSelected(type, dialog, which)
        }

        builder.create().show()
    }

    private fun onAccountSelected(type: QuickSettingsTarget, dialog: DialogInterface, which: Int) {
        // The dialog is dismissed before the choice is passed on, so an error that follows doesn't
        // appear over an open picker.
        dialog.dismiss()
        // The view model maps the index back to an account for this target.
        viewModel.onItemClicked(which, type)
    }

    private fun onError(exception: Throwable) {
    }
}
