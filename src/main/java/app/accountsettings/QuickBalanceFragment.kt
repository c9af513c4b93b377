/*
 * Shows a screen that lists quick settings groups, drawing each group either as a notice card with
 * two buttons or as a quick settings card. On each resume it logs the screen and asks the view
 * model to load; the settingsList LiveData then stores the result in state and triggers a model
 * rebuild that reads it. One-off effects arrive on a separate Rx stream and are handled on the
 * main thread: a loading indicator, errors, dismissal, a saved message, or launching the
 * activation activity. The binding is inflated in onCreateView and the layout manager is set in
 * onViewCreated, before onActivityCreated builds models from it.
 */
package app.accountsettings

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.dismissAll
import app.common.setMessage
import app.common.showFragmentLoadingRes
import app.databinding.QuickSettingsBinding
import app.flow.ErrorReporter
import app.ui.models.noticeCardWithButtons
import app.ui.models.quickSettingsCard
import app.ui.models.space
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.velvivio.BaseActivity
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.setBackArrow
import se.velvivio.ui.settings.ActivateQuickSettingsActivity
import se.velvivio.ui.startActivityWithSlide
import se.velvivio.ui.withModels
import subscriptions.addSubscription

class QuickBalanceFragment : BaseFragment() {
    private lateinit var binding: QuickSettingsBinding
    /**
     * The view model is resolved through Koin only when viewModel is first read.
     */
    private val viewModelLazy = lazy { getViewModel(QuickSettingsViewModel::class) }
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Latest group list from settingsList; while it is null, the builder emits only the leading
     * space.
     */
    private var state: SettingsGroupState? = null
    private val errorLoggerLazy = lazy { get<ErrorReporter>() }
    private val trackerLazy = lazy { get<AnalyticsTracker>() }

    private val tracker: AnalyticsTracker by trackerLazy

    private val errorLogger: ErrorReporter by errorLoggerLazy

    private val viewModel: QuickSettingsViewModel by viewModelLazy

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as BaseActivity).supportActionBar?.setBackArrow()
        // The builder runs again on every requestModelBuild, and the first lambda passes builder
        // errors to handleException.
        binding.list.withModels({ handleException(it) }) {
            space {
                id("emptyStart")
                heightRes(8)
            }
            // isReactivation chooses between a notice card and a quick settings card for each
            // group.
            state?.settingsGroup?.forEach {
                if (it.isReactivation) {
                    noticeCardWithButtons {
                        title(it.name)
                        icon(Color.TRANSPARENT)
                        subTitleMaxLines(5)
                        it.headerText?.let { setTitleRes(it) }
                        // A missing description gives an empty subtitle rather than no subtitle
                        // call.
                        val x = it.description?.let { getString(it) } ?: ""
                        x.let{  it.let {subtitle(it) } }
                        it.labels?.first?.let { it.let {positiveButtonTextRes(it)} }
                        it.labels?.second?.let { it.let { negativeButtonTextRes(it) } }
                        // Both buttons set the active flag and then request a rebuild so the list
                        // redraws.
                        onPositiveButtonSelected { viewModel.setQuickBalanceActive(true); this@withModels.requestModelBuild() }
                        onNegativeButtonSelected { viewModel.setQuickBalanceActive(false); this@withModels.requestModelBuild() }
                    }
                } else {
                    quickSettingsCard {
                        label(it.name)
                        it.headerText?.let { it.let { icon(it) } }
                        it.icon?.let { nullableValue(it) }
                        (it.labels?.first)?.let { res ->
                            bodyText(context?.getString(res))
                            // Primary click deactivates this group's type; sizeRes(8) is the
                            // fallback when the let yields null, as when there is no first label.
                            onPrimaryClick { _ -> viewModel.deactivateQuickFunction(it.type) }
                        }?: sizeRes(8)
                        (it.labels?.second)?.let { res ->
                            buttonText(context?.getString(res))
                            onSecondaryClick { _ -> viewModel.onItemClicked(it.type) }
                        }
                        // Because the let ends in Unit, the fallback (buttonRes(8) and disabled)
                        // runs only when there is no first setting; a first setting with a null
                        // title leaves the card untouched.
                        it.settings?.getOrNull(0)?.let {
                            it.takeIf { it.title != null }?.let {
                                titleRes(it.title)
                                titleText(it.value)
                                enabled(true)
                            }
                            Unit
                        }?: kotlin.run { buttonRes(8); enabled(false) }

                        // paddingRes(8) is the fallback when no second setting exists.
                        it.settings?.getOrNull(1)?.let {
                            it.title?.let { secondTitleRes(it) }
                            footerText(it.value)
                            paddingRes(0)
                        }?: paddingRes(8)
                        // These steps run after the settings steps, so a description always leaves
                        // padding at 8.
                        it.description?.let {
                            bodyRes(it)
                            paddingRes(8)
                            buttonRes(8)
                        }
                    }
                }
            }
        }

        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.settingsList.observe(viewLifecycleOwner) { state = it
            binding.list.requestModelBuild()
            }

        // The subscription is added to disposables, and disposables is released in onDestroyView.
        disposables.addSubscription(viewModel.viewEffects
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({
                        // GoToActivateEffect passes the group type as a Serializable under "type",
                        // and only when the host is a BaseActivity.
                        when (it) {
                            is SettingsEffect.ShowLoadingEffect -> showFragmentLoadingRes(it.resId)
                            is SettingsEffect.HandleErrorEffect -> handleException(it.throwable)
                            is SettingsEffect.DismissEffect -> dismissAll()
                            is SettingsEffect.BackEffect -> setMessage(null, getString(R.string.changes_saved))
                            is SettingsEffect.GoToActivateEffect -> { if (activity is BaseActivity) startActivityWithSlide(ActivateQuickSettingsActivity::class.java, Bundle().apply { putSerializable("type", it.type) }) }

                        }
                    }, {
                        // Stream errors are reported rather than rethrown; under Rx rules the
                        // error also ends this subscription, so later effects are not received.
                        errorLogger.report(IllegalStateException(
                                "QuickSettingsFragment - onAuthorized. Unexpected error in viewEffects",
                                it))
                    }))

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is not attached to the container here; onActivityCreated reads binding.list,
        // so this step must come first.
        binding = QuickSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onDestroyView() {
        // Clearing before super stops effect handling before the view is torn down.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Because this runs on every resume, returning from the activation activity reloads the
        // list.
        tracker.trackScreen(ScreenRoute.SETTINGS_QUICK_BALANCE_LIST)
        viewModel.loadQuickAccountSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       // The layout manager is set here, before onActivityCreated starts building models.
       binding.list.apply { layoutManager = LinearLayoutManager(this@QuickBalanceFragment.context) }
    }
}
