/*
 * Shows one product question group as a list and forwards the user's choices to
 * ProductKdkViewModel. The fragment reads a ProductGroup from its arguments and sends it to the
 * view model as ViewAttached. It then renders each ViewState into list models and switches the
 * save and condition controls. User actions go back as ScreenEvents, while one-off ViewEffects
 * drive the loading dialog, error display and closing, either through Host or by finishing the
 * activity. The binding is created in onCreateView, so the views are only wired when that has run
 * before onActivityCreated.
 */
package app.customerinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.LoadingDialogs
import app.databinding.CustomerInfoBinding
import app.extensions.ColorResolver
import app.extensions2.setLiveDataValue
import app.flow.DialogUtils
import app.flow.Logger
import app.productui.ProductKdkCheckboxModel
import app.productui.ProductKdkHeaderModel
import app.ui.models.GroupHeaderModel
import app.ui.models.LoaderViewModel
import app.ui.models.LoginMethod
import se.velvivio.BaseActivity
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.setOnDebouncedClickListener
import se.velvivio.ui.withModels
import subscriptions.addSubscription
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ProductGroupFragment : BaseFragment() {

    /**
     * Stores the group under the "kdkData" key, and onActivityCreated reads it back by the same
     * key, so the two must match.
     */
    companion object factory {
        fun newInstance(kdkData: ProductGroup?) = ProductGroupFragment().also {
            it.arguments = Bundle().apply {
                putSerializable("kdkData", kdkData)
            }
        }
    }

    /**
     * Set in onCreateView; onActivityCreated checks isInitialized before touching it.
     */
    private lateinit var binding: CustomerInfoBinding
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Created on first access, which happens in onActivityCreated, and resolved through Koin with
     * no qualifier or parameters.
     */
    private val viewModel by lazy { getViewModel(ProductKdkViewModel::class, null, null) }
    /**
     * Latest state from viewState. The model builder reads it on every build, so it must be set
     * before requestModelBuild.
     */
    private var currentState: ViewState? = null
    /**
     * When set, closing goes through it instead of finishing the activity.
     */
    var host: Host? = null

    interface Host {
        fun onCloseRequested()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This subscription is set up even when the binding is not ready. It lives in disposables
        // until onDestroy or until the view is created again.
        disposables.clear()
        // Effects are handled on the main thread because they touch dialogs and the activity.
        disposables.addSubscription(viewModel.viewEffects
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::handleViewEffect, ::onViewEffectError))
        // The views are only wired up once the binding has been inflated
        if (::binding.isInitialized) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            // This closure runs on every model build and draws from currentState, so until the
            // first state arrives it produces no rows.
            binding.recyclerView.withModels(null) {
                // MultipleChoice rows use title plus selected as their id, so toggling an option
                // changes the id: for title "X" the id text goes from "Xfalse" to "Xtrue", and the
                // row is treated as a new one.
                currentState?.items?.forEach {
                    when(it) {
                        is ListItem.Header -> GroupHeaderModel().title(it.title).id(it.title).addTo(this)
                        // A Separator shows a loader row; the same item also hides the save bar in
                        // the viewState observer.
                        ListItem.Separator -> LoaderViewModel().subtitle("Loader").addTo(this)
                        is ListItem.MultipleChoice -> ProductKdkCheckboxModel()
                            .setIdFromText(it.title + it.selected)
                            .setHeader(it.title)
                            .setChecked(it.selected)
                            .setCheckboxClick { _ -> viewModel.screenEvents.setLiveDataValue(ScreenEvent.OptionSelected(it.questionId, it.optionId)) }
                            .addTo(this)

                        is ListItem.MultipleChoiceHeader -> ProductKdkHeaderModel()
                            .setIdFromText(it.title)
                            .setHeader(it.title)
                            .addTo(this)

                        is ListItem.SelectableItem -> LoginMethod()
                            .id("input" + it.header + it.title)
                            .enabled(true)
                            .clearable(false)
                            .hint(it.header)
                            .value(it.title ?: "")
                            .onClick {
                                // The dialog needs a context, so a click while detached does
                                // nothing. The picked id is cast to String and sent with the
                                // item's id as OptionSelected.
                                context?.let { context ->
                                    DialogUtils.showItemsDialog(context, items = it.options) { id ->
                                        viewModel.screenEvents.setLiveDataValue(ScreenEvent.OptionSelected(it.id, id as String))
                                    }
                                }
                            }
                            .addTo(this)
                    }
                }
            }
            // Save sends only Dismissed; the answers were already sent one by one as
            // OptionSelected events.
            binding.save.setOnDebouncedClickListener {
                viewModel.screenEvents.setLiveDataValue(ScreenEvent.Dismissed)
            }
            // Every change of the checkbox, including one made from code, is sent as
            // ConditionsAcceptedSelected.
            binding.acceptCondition.setOnCheckedChangeListener { _, isChecked ->
                viewModel.screenEvents.setLiveDataValue(ScreenEvent.ConditionsAcceptedSelected(isChecked))
            }
            // Observed with viewLifecycleOwner so that updates stop once the view is destroyed. It
            // is registered before ViewAttached is sent below.
            viewModel.viewState.observe(viewLifecycleOwner) {
                currentState = it
                // INVISIBLE rather than GONE keeps the bar's space in the layout while the loader
                // row is present.
                binding.saveContainer.visibility = if (it.items.contains(ListItem.Separator)) View.INVISIBLE else View.VISIBLE
                binding.save.isEnabled = it.saveEnabled
                binding.acceptCondition.isEnabled = it.acceptConditionsEnabled
                // The colour is only resolved while a context is attached; without one the text
                // colours stay as they were.
                val conditionColor = context?.let { context ->
                    val colorId = if (it.acceptConditionsEnabled) R.attr.textRegular else R.attr.textColorDisabled
                    ColorResolver.resolveColor(context, colorId, R.color.textRegular)
                }
                conditionColor?.also {
                    binding.acceptCondition.setTextColor(it)
                    binding.conditions.setTextColor(it)
                }
                // Rebuilds the list from the currentState set above.
                binding.recyclerView.requestModelBuild()
            }
        }

        // as? gives null when the argument is missing or is not a ProductGroup, and ViewAttached
        // is still sent with that null.
        val kdkData= (arguments?.getSerializable("kdkData") as? ProductGroup)
        viewModel.screenEvents.setLiveDataValue(ScreenEvent.ViewAttached(kdkData))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent container, so the root gets no layout params from the
        // container.
        binding = CustomerInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private fun handleViewEffect(viewEffect: ViewEffect) {
        when (viewEffect) {
            is ViewEffect.HideLoading -> if (viewEffect.message != null) {
                // With a message, the dialog stays open to show it, and the callback passed to
                // setMessage closes the screen through host if set, else by finishing the
                // activity. Without a message, the dialog is just dismissed.
                LoadingDialogs.setMessage(null, viewEffect.message) { host?.onCloseRequested() ?: activity?.finish() }
            } else {
                LoadingDialogs.dismiss()
            }

            is ViewEffect.ShowLoading -> LoadingDialogs.showFragmentLoading(this, viewEffect.message)

            // Idle closes the screen the same way, at once.
            ViewEffect.Idle -> host?.onCloseRequested() ?: activity?.finish()
            is ViewEffect.ShowError -> (activity as? BaseActivity)?.showError(message = viewEffect.message)
        }
    }

    /**
     * Only logs. After an error the Rx stream has ended, so no further effects arrive until
     * onActivityCreated subscribes again.
     */
    private fun onViewEffectError(t: Throwable) {
        Logger.error(tag, "viewEffects.subscribe", t)
    }
}
