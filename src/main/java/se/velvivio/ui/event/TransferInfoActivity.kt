/*
 * Shows bank transfer instructions as an Epoxy list built from the view model's state. Each state
 * emission is stored in transferInfos and triggers a model rebuild. The builder turns each
 * TransferItem into a spacer, account row, step description or loader. One-off effects arrive on a
 * separate Rx stream and are shown as an error or a message, and tapping an account row copies its
 * number.
 */
package se.velvivio.ui.event

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.RecyclerToolbarBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import models.accountItemFlatModel
import app.ui.models.loaderViewModel
import app.ui.models.spaceModel
import models.stepDescriptionFlatViewModel
import org.koin.android.ext.android.inject
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.setupBackArrow
import se.velvivio.ui.withModels
import app.events.TransferInfoViewModel
import app.events.TransferInfos
import app.events.TransferItem
import app.events.TransferOutcome
import app.flow.MessageSink
import app.flow.Toaster

class TransferInfoActivity : BaseActivity() {

    private lateinit var binding: RecyclerToolbarBinding
    private val viewModel: TransferInfoViewModel by inject()
    private val clipboardHelper: MessageSink by inject()
    private val toastService: Toaster by inject()
    /**
     * Latest view state. It stays null until the first emission, and while it is null or has no
     * list the builder adds no models.
     */
    private var transferInfos: TransferInfos? = null
    /**
     * Holds the effects subscription so onDestroy can dispose it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer_info)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let { it.setupBackArrow() }
        setToolbarTitle(getString(R.string.bank_transfer))

        binding.epoxyRecyclerView.withModels(null) {
            // The builder reads this field at build time, so the field must be set before
            // requestModelBuild is called, as the state observer does.
            val transferInfoList = transferInfos ?: return@withModels
            val itemList = transferInfoList.transferInfos ?: return@withModels
            for ((index, item) in itemList.withIndex()) {
                when (item) {
                    is TransferItem.Account -> {
                        // add space between elements
                        spaceModel {
                            // Passing the index along with the text keeps ids distinct even when
                            // two accounts share a number.
                            id("emptySpaceView ${item.accountNumber}", index.toLong())
                            height(8)
                        }
                        // add account
                        accountItemFlatModel {
                            id("account-${item.accountNumber}", index.toLong())
                            headerRes(item.icon)
                            checkboxRes(R.drawable.ic_copy)
                            title(item.name)
                            subTitle(item.accountNumber)
                            clickListener { _ ->
                                copyAccountNumber(item)
                            }
                        }
                    }
                    is TransferItem.Step -> {
                        // add step description
                        stepDescriptionFlatViewModel {
                            id("header-${item.step}", index.toLong())
                            step(item.step)
                            description(item.description)
                        }
                    }
                    is TransferItem.Space -> {
                        // add space between elements
                        spaceModel {
                            id("emptySpaceView ${item.space}", index.toLong())
                            height(item.space)
                        }
                    }
                    // Empty is matched as a single object, not with is, and renders a loader
                    // spinner.
                    TransferItem.Empty -> {
                        loaderViewModel {
                            id("loader")
                        }
                    }
                }
            }
        }

        // Observation is tied to this activity's lifecycle. Each new state replaces the stored one
        // before the rebuild reads it.
        viewModel.getViewState().observe(this) { transferInfo ->
            transferInfos = transferInfo
            binding.epoxyRecyclerView.requestModelBuild()
        }

        disposables.add(
            viewModel.getViewEffects()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { stateToRender -> handleState(stateToRender) },
                    this::ignoreError
                )
        )
    }

    /**
     * Sends the number with a label through MessageSink, then confirms with a short toast.
     */
    private fun copyAccountNumber(item: TransferItem.Account) {
        clipboardHelper.send(getString(R.string.account_number), item.accountNumber)
        toastService.showToastResourceWithDuration(R.string.account_number_toast, Toaster.ToastDuration.SHORT)
    }

    private fun handleState(stateToRender: TransferOutcome) {
        when (stateToRender) {
            is TransferOutcome.Failure -> {
                showError(stateToRender.throwable)
            }
            is TransferOutcome.Success -> {
                // Success carries a string resource id, which is resolved here before display.
                showMessage(getString(stateToRender.value))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Supplying an error callback keeps RxJava from passing stream errors to its global handler.
     * The stream then ends without any UI change.
     */
    private fun ignoreError(throwable: Throwable) {
        // errors are ignored
    }
}
