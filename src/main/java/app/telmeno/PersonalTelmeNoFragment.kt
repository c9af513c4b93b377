/*
 * Android fragment that shows the personal security device list with Epoxy and serves as the
 * presenter's view. The presenter pushes a ViewState through showDevices, which stores it and
 * requests a model build. The build lambda set in onViewCreated turns that state into device rows
 * plus a block button, or into a message row. Tapping a row sends the tap back to the presenter,
 * which toggles the selection and reloads. The block button asks for confirmation before calling
 * presenter.block. Loading starts in onAuthorize, and onPause clears running subscriptions.
 */
package app.telmeno

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.dismiss
import app.common.setMessage
import app.common.showFragmentLoadingRes
import app.navigation.AnalyticsTracker
import app.ui.models.SectionButtonFlatViewModel
import app.ui.models.SectionItemSelectionViewModel
import app.ui.models.SectionMessageFlatViewModel
import app.ui.models.SpaceModel
import com.airbnb.epoxy.EpoxyRecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.api.domain.LogInType
import se.velvivio.ui.personalsecuritydevice.PersonalTelmeNoState
import se.velvivio.ui.withModels

class PersonalTelmeNoFragment : BaseFragment(), DeviceListView {

    override fun onAuthorize() {
        checkSession()
        presenter.start()
    }

    /**
     * Built lazily from the activity. It is null when no activity is attached, and then
     * onCreateView returns no view and the calls made through it do nothing.
     */
    private val recyclerView: EpoxyRecyclerView? by lazy { activity?.let { EpoxyRecyclerView(it) } }
    /**
     * Starts as an ErrorState, so any build before the first load renders the message branch.
     */
    private var state: ViewState = ErrorState("")

    private val analyticsHandler: AnalyticsTracker by inject()

    /**
     * Lazy, so serviceFacade and analyticsHandler are read when the presenter is first used, not
     * when the fragment is constructed.
     */
    private val presenter: DeviceListPresenter by lazy {
        DeviceListPresenter(
            serviceFacade,
            AndroidSchedulers.mainThread(),
            analyticsHandler,
            { resId -> resources.getString(resId) },
            this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return recyclerView
    }

    override fun onPause() {
        super.onPause()
        // Stopping here disposes any running load or block, so their results do not reach the view
        // while the fragment is paused.
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.withModels({ error -> showError(error) }, {
            with(SpaceModel()) {
                id(getString(R.string.top_space_id))
                height(8)
                this@withModels.add(this)
            }
            // state is a mutable property, so each branch casts explicitly instead of relying on a
            // smart cast.
            when (state) {
               is DeviceListState ->
                   with(state as DeviceListState) {
                       items.forEachIndexed { _, item ->
                           with(SectionItemSelectionViewModel()) {
                               title(item.id)
                               caption(getString(R.string.device))
                               subtitle(item.id)
                               // Selection is shown through dismissible, because checkable is
                               // turned off below.
                               dismissible(item.isSelected)
                               onClick { _ -> item.listSelectionCallback() }
                               checkable(false)
                               this@withModels.add(this)
                           }
                       }

                       with(SpaceModel()) {
                           id(getString(R.string.button_space_id))
                           height(24)
                           this@withModels.add(this)
                       }

                       with(SectionButtonFlatViewModel()) {
                           id(getString(R.string.block_button_id))
                           // The enabled flag is read from the presenter at build time. A
                           // selection alone does not rebuild, but the reload in onDeviceSelected
                           // ends in showDevices, which triggers a new build.
                           enabled(presenter.hasSelection())
                           style(R.string.block_personal_device)
                           onClick { showBlockConfirmDialog() }
                           this@withModels.add(this)
                       }
                   }
               is ErrorState ->
                   with(SectionMessageFlatViewModel()) {
                       setPrimaryText((state as ErrorState).message)
                       setSecondaryText((state as ErrorState).message)
                       this@withModels.add(this)
                   }
           }
        })
    }

    override fun showDevices(devices: ViewState) {
        this.state = devices
        recyclerView?.requestModelBuild()
    }

    override fun onDeviceSelected(id: String) {
        presenter.selectDevice(id)
        // Reloading makes mapDevices recompute each item's selected flag, and the resulting
        // rebuild refreshes the block button.
        presenter.loadDevices()
    }

    override fun showProgress(progressMessage: PersonalTelmeNoState) {
        when(progressMessage) {
            PersonalTelmeNoState.LOADING -> showFragmentLoadingRes(R.string.personal_security_device_loading, "Loading")
            PersonalTelmeNoState.BLOCKING -> showFragmentLoadingRes(R.string.personal_security_device_blocking, "Block")
            else -> dismiss("Loading")
        }
    }

    override fun finish() {
        val message = getString(R.string.personal_security_device_is_now_blocked)
        // The callback decides what follows the message. With a personal security device login,
        // the message is passed to the activity; otherwise the list reloads.
        setMessage("Block", message) {
            when(serviceFacade.getLogInType()) {
                LogInType.PERSONAL_SECURITY_DEVICE -> showMessageInActivity(getString(R.string.personal_security_device_is_now_blocked))
                else -> presenter.loadDevices()
            }
        }
    }

    private fun showBlockConfirmDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.personal_security_device_block)
        builder.setMessage(R.string.personal_security_device_confirm_block)
        builder.setCancelable(true)
        // Only the positive button acts; the negative button or cancelling closes the dialog
        // without blocking.
        builder.setPositiveButton(R.string.yes, { dialog, id -> onBlockConfirmed(dialog, id) })
        builder.setNegativeButton(R.string.no, { dialog, id -> onBlockCancelled(dialog, id) })
        val dialog = builder.create()
        dialog.show()
    }

    private fun onBlockConfirmed(dialog: DialogInterface, id: Int) {
        presenter.block()
    }

    private fun onBlockCancelled(dialog: DialogInterface, id: Int) {
    }
}
