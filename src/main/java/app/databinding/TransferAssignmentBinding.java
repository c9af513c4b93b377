/*
 * Abstract data binding for activity_transfer_assignment, a screen of editable and selectable
 * labels, buttons, a switch, constraint groups and a nested scroll view. The runtime inflates the
 * layout through the static inflate methods and calls the protected constructor with every mapped
 * view, and the constructor keeps most of them as public fields for callers. A
 * TransferAssignmentViewModel is held in a protected field and supplied through the abstract
 * setViewModel, which the concrete subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.assignment.TransferAssignmentViewModel;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankSwitch;
import se.velvivio.ui.util.ICABankTextView;
import se.velvivio.ui.view.ICAEditableLabelTextView;
import se.velvivio.ui.view.ICASelectableLabelTextView;

public abstract class TransferAssignmentBinding extends ViewDataBinding {
  public final ICABankButton cancelButton;

  public final ICABankButton confirmButton;

  /**
   * A ConstraintLayout Group changes the visibility of all its referenced views together, so
   * hiding detailsGroup hides every view it references.
   */
  public final Group detailsGroup;

  public final Group footerGroup;

  public final ICABankTextView footerText;

  public final ICAEditableLabelTextView nameLabel;

  public final ICAEditableLabelTextView noteEditable;

  public final Group optionsGroup;

  public final ICAEditableLabelTextView referenceEditable;

  public final ICABankButton saveButton;

  public final NestedScrollView scrollView;

  public final ICABankTextView subtitleText;

  public final ICABankTextView titleText;

  public final ICABankSwitch toggleSwitch;

  public final ICASelectableLabelTextView transferLabel;

  public final ICASelectableLabelTextView typeLabel;

  public final ICASelectableLabelTextView amountLabel;

  public final ICASelectableLabelTextView dateLabel;
  
  /**
   * Nullable and starts null; setViewModel also accepts null.
   */
  @Nullable
  protected TransferAssignmentViewModel viewModel;

  protected TransferAssignmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICAEditableLabelTextView nameLabel, ICASelectableLabelTextView transferLabel,
      ConstraintLayout contentLayout, ICASelectableLabelTextView typeLabel,
      ICASelectableLabelTextView amountLabel, Group detailsGroup, Guideline guideline,
      Group footerGroup, Group optionsGroup, ICABankButton cancelButton,
      ICAEditableLabelTextView noteEditable, ICAEditableLabelTextView referenceEditable,
      ICABankButton confirmButton, NestedScrollView scrollView, ICABankButton saveButton,
      ICABankTextView footerText, ICABankSwitch toggleSwitch,
      ICASelectableLabelTextView dateLabel, ICABankTextView subtitleText,
      LinearLayout buttonLayout, ICABankTextView titleText) {
    // Parameters follow the runtime's view order, not the field order, so the concrete subclass
    // must pass each view in exactly this position.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.detailsGroup = detailsGroup;
    this.footerGroup = footerGroup;
    this.footerText = footerText;
    this.nameLabel = nameLabel;
    this.noteEditable = noteEditable;
    this.optionsGroup = optionsGroup;
    this.referenceEditable = referenceEditable;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toggleSwitch = toggleSwitch;
    this.transferLabel = transferLabel;
    this.typeLabel = typeLabel;
    this.amountLabel = amountLabel;
    this.dateLabel = dateLabel;
  }

  public abstract void setViewModel(@Nullable TransferAssignmentViewModel viewModel);

  @NonNull
  public static TransferAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, which is null unless one was set
    // globally.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TransferAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the returned root has no parent layout params and
    // the caller must attach it, for example as activity content.
    return ViewDataBinding.<TransferAssignmentBinding>inflateInternal(inflater, R.layout.activity_transfer_assignment, null, false, component);
  }
}
