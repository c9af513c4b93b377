/*
 * Shows the dispute form for one card as a list of models rebuilt from the view model's state,
 * with a Next button that submits it. The view model is created from the card id, dispute event
 * and form found in the arguments. The fragment observes its LiveData state to rebuild the list
 * and toggle the button, and two Rx streams for one-off effects (loading dialogs, errors) and
 * navigation results. Subscriptions made in onActivityCreated are cleared when the view is
 * destroyed.
 */
package app.nordetia.form

import app.navigation.AnalyticsTracker
import app.navigation.ScreenRoute
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.CardNordeTiaBinding
import app.flow.ErrorReporter
import app.flow.Logger
import app.common.dismiss
import app.common.showFragmentLoading
import app.ui.models.InformationFlatModel
import models.cardItem
import app.ui.models.groupHeader
import app.ui.models.loader
import models.sectionInputFlat
import app.ui.models.space
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.schedulers.SchedulerProvider
import se.velvivio.BaseFragment
import se.velvivio.R
import se.velvivio.ui.setDebouncedClickListener
import se.velvivio.ui.withModels
import subscriptions.addSubscription
import io.reactivex.disposables.CompositeDisposable

class NordeTiaFormFragment : BaseFragment() {
  /**
   * Holds the effect and route subscriptions, so a recreated view does not keep the old ones
   * alive.
   */
  private val disposables = CompositeDisposable()
  private val schedulerProvider: SchedulerProvider by inject()
  private val viewModel: NordeTiaFormViewModel by viewModel {
    // Without an arguments bundle the card id is 0 and the event and form are null.
    parametersOf(
      arguments?.getInt("intent_card_id") ?: 0,
      arguments?.getSerializable("intent_dispute_event"),
      arguments?.getParcelable<Parcelable>("intent_dispute_event_form")
    )
  }

  private val errorHandler: ErrorReporter by inject()
  private val analytics: AnalyticsTracker by inject()
  private var listener: ResultListener? = null
  private lateinit var binding: CardNordeTiaBinding

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val binding = binding

    with(binding.nordeTiaRecyclerView) {
      layoutManager = LinearLayoutManager(activity)
      // The builder reads the current state each time it runs; the observer below triggers a rerun
      // through requestModelBuild.
      withModels(null) {
        val viewState = viewModel.viewState.value
        // A null state, before anything is posted, renders an empty list.
        if (viewState == ViewState.Loading) {
          space {
            id("loader_space_top")
            heightDp(8)
          }
          loader {
            id("loader")
          }
        } else if (viewState is ViewState.Loaded) {
          viewState.items.forEach {
            when (it) {
              is ListItem.CardItem -> {
                cardItem {
                  key(it.cardNumber)
                  title(it.cardTypeText)
                  accessory(it.cardType)
                  status(it.cardStatus)
                  subtitle(it.cardNumber)
                  enabled(true)
                }
                space {
                  id("space")
                  this.heightDp(16)
                }
              }
              is ListItem.HeaderItem -> {
                groupHeader {
                  id(it.title)
                  title(it.title)
                }
              }
              is ListItem.InputItem -> {
                // Phone gets the phone keypad and Amount a numeric one; any other field gets
                // multi-line text with sentence caps and no suggestions.
                val inputType = when (it.inputType) {
                  DisputeField.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                  DisputeField.Phone -> InputType.TYPE_CLASS_PHONE
                  DisputeField.Amount -> InputType.TYPE_CLASS_NUMBER
                  else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                }
                sectionInputFlat {
                  // The label is the model id and goes to accountBalance, while the current value
                  // goes to date.
                  id(it.label)
                  accountBalance(it.label)
                  icon(R.drawable.ic_edit)
                  date(it.value)
                  this.inputType(inputType)
                  maxLength(it.maxLength)
                  // Focus changes go to onInputChanged, separately from updateFieldValue, which
                  // gets every text change.
                  focusChangeListener { string ->
                    viewModel.onInputChanged(it.inputType, string)
                  }
                  onTextChanged { string ->
                    viewModel.updateFieldValue(it.inputType, string)
                  }
                  // An error wins over a hint; with neither, the subtitle is hidden.
                  if (it.error != null) {
                    this.text(it.error)
                  } else if (it.hint != null) {
                    this.subtitle(it.hint)
                  } else {
                    this.subtitleVisibility(View.GONE)
                  }
                }
              }
              is ListItem.InfoItem -> {
                val model = InformationFlatModel()
                model.setIdString(it.description)
                model.setSubtitle(it.description)
                model.setIconRes(R.drawable.ic_information)
                add(model)
              }
              is ListItem.SpaceItem -> {
                space {
                  id(it.id)
                  heightDp(it.heightInDp)
                }
              }
            }
          }
        }
      }
    }

    viewModel.viewState.observe(viewLifecycleOwner) {
      // Enabled only in the Loaded state with nextButtonEnabled true; Loading or null disables it.
      binding.nextButton.isEnabled = it is ViewState.Loaded && it.nextButtonEnabled
      binding.nordeTiaRecyclerView.requestModelBuild()
    }

    // Effects are moved to the main thread because they show and dismiss loading UI.
    disposables.addSubscription(
      viewModel.viewEffects
        .observeOn(schedulerProvider.main())
        .subscribe(
          { viewEffect ->
            when (viewEffect) {
              is ViewEffect.HandleError -> handleError(viewEffect.throwable)
              is ViewEffect.ShowLoading -> showFragmentLoading(viewEffect.message, viewEffect.tag)
              is ViewEffect.HideLoading -> dismiss(viewEffect.tag)
            }
          },
          {
            // Once an error arrives the Rx subscription ends, so later effects are no longer
            // handled.
            Logger.error(TAG, "viewModel.viewEffects.subscribe", it)
            errorHandler.report(it)
          })
    )

    disposables.addSubscription(
      viewModel.routes.subscribe(
        { route ->
          when (route) {
            is NordeTia.NextEvent -> listener?.onResult(route.result)
          }
        },
        {
          Logger.error(TAG, "viewModel.routes.subscribe", it)
          errorHandler.report(it)
        })
    )

    binding.nextButton.setDebouncedClickListener {
      viewModel.submit()
    }
    // Loading starts only after the list, the observers and the click listener are set up.
    viewModel.loadCustomerInfo()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // as? leaves listener null when the host does not implement ResultListener, and route results
    // are then dropped.
    listener = context as? ResultListener
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return CardNordeTiaBinding.inflate(inflater, container, false).also { binding = it }.root
  }

  override fun onDestroyView() {
    // clear disposes the current subscriptions but keeps the container usable for the next view.
    disposables.clear()
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume: the session check, then a screen track as CARD_DISPUTE_DETAILS.
    checkSession()
    analytics.track(ScreenRoute.CARD_DISPUTE_DETAILS)
  }

  companion object {
    private const val TAG = "NordeTiaFormActivity"
  }
}
