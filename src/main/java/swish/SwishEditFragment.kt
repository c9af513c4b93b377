/*
 * Shows the editable settings of one Swish connection as a list of rows and sends user actions to
 * SwishActivationViewModel. onCreateView must run first, because it creates the binding that every
 * later step uses. onActivityCreated then sets up the list builder and both buttons, and it loads
 * the connection when an "id" argument is present. The view model answers in two ways. New state
 * rebuilds the list, and one-off effects open selection dialogs, loading or error messages, or a
 * BankID autostart intent. A picked dialog item goes back to the matching select method on the
 * view model.
 */
package swish

import app.swish.activation.ContentOrError
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseStateFragment
import app.common.LoadingDialogs
import app.databinding.SwishSettingsBinding
import app.extensions.formatAmount
import app.flow.BankIdIntents
import app.flow.DialogUtils
import app.ui.models.SectionSwishFlatModel
import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import se.velvivio.BaseActivity
import se.velvivio.R
import se.velvivio.ui.hideKeyboard
import se.velvivio.ui.setOnClickThrottled
import se.velvivio.ui.swish.SwishDataField
import se.velvivio.ui.withModels
import swish.SwishEffect.Finish
import swish.SwishEffect.HandleError
import swish.SwishEffect.Idle
import swish.SwishEffect.ShowAccounts
import swish.SwishEffect.ShowAmounts
import swish.SwishEffect.ShowError
import swish.SwishEffect.ShowIntents
import swish.SwishEffect.ShowLoading
import swish.SwishEffect.StartCytaTor

class SwishEditFragment : BaseStateFragment<SwishActivationViewModel, SettingsState, SettingsUiState, SwishEffect>() {
  override val viewModel: SwishActivationViewModel by lazy {
    getViewModel(clazz = SwishActivationViewModel::class)
  }

  private lateinit var binding: SwishSettingsBinding

  private val tracker: AnalyticsTracker by inject()

  override fun onAuthorized() {
    super.onAuthorized()
    tracker.log(ScreenRoute.SWISH_EDIT)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    binding.recyclerView.layoutManager = LinearLayoutManager(context)
    // The builder reads viewState each time the list is rebuilt, so the rows follow the state
    // current at that moment. When there is no state yet, no rows are added.
    binding.recyclerView.withModels(null) {
      viewState?.settings?.forEach {
        add(SectionSwishFlatModel().apply {
          setTitle("${it.type.name} ${it.title}")
          setSubtitle(getString(it.title))
          setValue(it.subTitle)
          setBadge(it.icon)
          // Phone number rows are still built but hidden.
          if (it.type == SwishDataField.PhoneNumber) {
            setVisible(false)
          }
          // A ContentOrError gives its string content as the hint and turns its error resource id
          // into the tag; an error of 0 gives an empty tag. A plain String is the hint itself, an
          // Int is read as a string resource, and any other type sets no hint.
          when (val value = it.value) {
            is ContentOrError<*> -> {
              (value.content as? String)?.let { content -> setHint(content) }
              value.error?.let { error ->
                setTag(if (error != 0) getString(error) else "")
              }
            }
            is String -> setHint(value)
            is Int -> setHint(getString(value))
          }
          setChecked(false)
          setEnabled(it.isLongClickEnabled)
          // The view model answers this tap with a ShowAccounts, ShowIntents or ShowAmounts
          // effect, which opens the matching dialog below.
          setOnClick { viewModel.openSelection(it.type) }
        })
      }
    }

    binding.removeConnection.setOnClickThrottled { showRemoveConnectionDialog() }
    binding.signChanges.setOnClickThrottled { viewModel.updateConnection() }

    // Without an "id" argument no connection is loaded.
    arguments?.getString("id")?.let(viewModel::loadConnection)
  }
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = SwishSettingsBinding.inflate(inflater, container, false)
    return binding.root
  }



  override fun handleViewEffect(viewEffects: SwishEffect) {
    when (viewEffects) {
      // Idle is handled as a successful save: the saved message is shown, and the activity
      // finishes in its callback.
      Idle -> {
        val msg = getString(R.string.swish_changes_saved)
        LoadingDialogs.setMessage(null, msg) {
          activity?.finish()
        }
      }
      is ShowAccounts -> showSelectionDialog(viewEffects.code, viewEffects.accounts, viewModel::selectAccount)
      is ShowIntents -> showSelectionDialog(viewEffects.code, viewEffects.intents, viewModel::selectIntent)
      is ShowAmounts -> showSelectionDialog(viewEffects.code, viewEffects.amounts, viewModel::selectMaxAmount)
      is HandleError -> {
        (activity as BaseActivity).showErrorMessage(viewEffects.throwable.message)
      }
      is StartCytaTor -> startActivityForResult(BankIdIntents.createAutostartIntent(viewEffects.autoStartToken), 0)
      is ShowError -> (activity as BaseActivity).showErrorMessage(getString(viewEffects.resId))
      is ShowLoading -> {
        LoadingDialogs.showFragmentLoadingRes(this, viewEffects.resId)
      }
      is Finish -> {
        LoadingDialogs.dismiss()
      }
    }
  }

  override fun renderViewState(viewState: SettingsUiState) {
    with(binding) {

      recyclerView.requestModelBuild()
      // The sign button stays enabled only while the state allows it.
      signChanges.isEnabled = viewState.isEnabled
    }
  }

  private fun <T> showSelectionDialog(@StringRes titleRes: Int, items: List<T>, onSelected: (T) -> Unit) {
    // Hiding the keyboard and moving focus to the container keeps any text field from holding
    // focus under the dialog.
    view?.hideKeyboard()

    binding.container.requestFocus()
    val builder = AlertDialog.Builder(activity)
    builder.setTitle(titleRes)
    // Only strings, string resources and amounts can be shown as items
    val itemStrings = items.mapNotNull {
      when (it) {
        is String -> it
        is Int -> getString(it)
        is Double -> it.formatAmount()
        else -> null
      }
    }.toTypedArray()

    // The tapped position is used as an index into the original items list, not into the shown
    // strings.
    builder.setItems(itemStrings) { dialog, position -> onItemSelected(onSelected, items, dialog, position) }
    val dialog = builder.create()
    dialog.show()
  }

  private fun <T> onItemSelected(onSelected: (T) -> Unit, items: List<T>, dialog: DialogInterface, position: Int) {
    // The dialog is closed before the choice is sent, so the view model's next effect is not shown
    // on top of it.
    dialog.dismiss()
    onSelected(items[position])
  }

  private fun showRemoveConnectionDialog() {
    activity?.let {
      DialogUtils.showAlertDialog(
        it,
        getString(
          R.string.swish_settings_remove_connection_message
        ),
        positiveText = getString(R.string.ok),
        positiveListener = { dialog, _ -> onRemoveConfirmed(dialog) },
        negativeText = getString(R.string.cancel)
      )
    }
  }

  private fun onRemoveConfirmed(dialog: DialogInterface) {
    // Only the OK button reaches this point; Cancel just closes the dialog.
    viewModel.terminateSwishConnection()
  }
}
