/*
 * Lists payee options from the arguments as information notes and recipient rows. newInstance
 * serializes the options into arguments, and onActivityCreated hands them to the view model. Each
 * viewState emission is cached in state and triggers a rebuild of the list models. The viewEffects
 * stream, observed on the main thread, dismisses the loading dialog or shows errors. Tapping an
 * enabled recipient row passes that row's link data to the activity's Listener. Subscriptions are
 * cleared in onDestroyView.
 */
package app.apply.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.LoadingDialogs
import app.ui.models.InformationFlatModel
import app.ui.models.SectionItemIconFlatModel
import app.ui.models.SpaceModel
import com.airbnb.epoxy.EpoxyRecyclerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.schedulers.SchedulerProvider
import se.velvivio.BaseActivity
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.responses.PayeeOptionsResponse
import se.velvivio.ui.withModels

class ApplyOptionsFragment() : BaseFragment() {

    /**
     * Created lazily from the context on first access and reused afterwards, so onCreateView
     * returns the same view instance. It is null if there is no context at that moment.
     */
    private val recyclerView by lazy { context?.let { EpoxyRecyclerView(it) } }
    private val schedulers: SchedulerProvider by inject()
    private val viewModel: MelmeVikApplyListViewModel by viewModel()
    /**
     * Latest view state. It stays null until the first emission, so a build before then adds no
     * models.
     */
    private var state: ApplyListState? = null

    override fun onAuthorized() {
        super.onAuthorized()

        listener = activity as? Listener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.viewState.observe(this) {
            this.state = it
            recyclerView?.requestModelBuild()
        }
        // The empty error callback means a stream error ends this subscription without any visible
        // effect.
        disposables.add(
            viewModel.viewEffects
                .observeOn(schedulers.mainThread())
                .subscribe({
                    when (it) {
                        ApplyViewEffect.HideLoading -> LoadingDialogs.dismiss()
                        is ApplyViewEffect.ShowFragmentError ->
                            LoadingDialogs.setMessage(confirmationMessage = it.message)
                        is ApplyViewEffect.ShowActivityError -> (activity as? BaseActivity)?.showError(it.message)
                    }
                }, {})
        )

        // This callback runs on every requestModelBuild and rebuilds all models from the cached
        // state.
        recyclerView?.withModels(null) {
            state?.items?.forEach {
                if (it is ApplyListItem.InformationItem) {
                    // Spacer ids embed the item text with a prefix, so one information item gets
                    // three distinct ids. For text "A" these are informationSpaceTopA, A and
                    // informationSpaceBottomA.
                    add(
                        SpaceModel()
                            .idString("informationSpaceTop${it.text}")
                            .heightDp(16)
                    )
                    add(
                        InformationFlatModel()
                            .id(it.text)
                            .setSubtitle(it.text)
                            .setIcon(R.drawable.ic_information)
                    )
                    add(
                        SpaceModel()
                            .idString("informationSpaceBottom${it.text}")
                            .heightDp(32)
                    )
                } else if (it is ApplyListItem.RecipientItem) {
                    add(
                        SectionItemIconFlatModel()
                            .setSubtitle(it.value)
                            .setDescription(it.title)
                            .setValue(it.value)
                            .setIcon2(it.icon)
                            .setIcon(R.color.red)
                            .apply {
                                // A registrable recipient gets the register title, red count
                                // colour, an enabled row and a click that forwards the item's four
                                // link fields.
                                if (it.canRegisterEPayment) {
                                    setTitle(getString(R.string.electronic_invoice_register))
                                    setCount(R.color.red)
                                    setIsEnabled(true)
                                    setOnClickThrottled {
                                        listener?.openApply(
                                            it.isPaymentApplication,
                                            it.applicationLink,
                                            it.fui,
                                            it.isSecureLink
                                        )
                                    }
                                } else {
                                    // An already registered recipient shows a grey, disabled row,
                                    // and its click handler is cleared.
                                    setTitle(getString(R.string.electronic_invoice_already_registered))
                                    setCount(R.color.ica_grey_mid)
                                    setIsEnabled(false)
                                    setOnClickThrottled(null)
                                }
                            }
                    )
                }
            }
        }

        (arguments?.getSerializable(ARG_OPTIONS) as? PayeeOptionsResponse)?.let {
            // This runs after the observers and model callback are set up, so the state it
            // produces reaches the list.
            viewModel.updatePayeeOptions(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return recyclerView
    }

    override fun onDestroyView() {
        // clear disposes the current subscriptions but leaves the container usable, so a recreated
        // view can subscribe again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        checkSession()
    }

    interface Listener {
        fun openApply(isPaymentApplication: Boolean, applicationLink: String, fui: String, isSecureLink: Boolean)
    }

    private var listener: Listener? = null
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    companion object {
        fun newInstance(options: PayeeOptionsResponse): ApplyOptionsFragment {
            val fragment = ApplyOptionsFragment()
            val args = Bundle()
            args.putSerializable(ARG_OPTIONS, options)
            fragment.arguments = args
            return fragment
        }
    }
}

private const val ARG_OPTIONS: String = "options"
