/*
 * Looks up the views of the micro savings settings screen under a constraint layout root, keeping
 * the activation switch, the container and the toolbar as public fields. The one-argument inflate
 * creates the layout with no parent. The three-argument form inflates it unattached and adds it
 * only on request. bind checks five ids in order and throws with the resource name of the first
 * one missing, so the description and title must exist even though they are not stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankSwitch;
import se.velvivio.ui.util.ICABankTextView;

public final class MicroSavingsSettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICABankSwitch activateSwitch;

  @NonNull
  public final ConstraintLayout microSavingsContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The description and title are passed in but not stored; only the root, the switch, the
   * container and the toolbar are kept.
   */
  private MicroSavingsSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICABankSwitch activateSwitch, @NonNull ICABankTextView microSavingsDescription,
      @NonNull ConstraintLayout microSavingsContainer, @NonNull TextView microSavingsTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activateSwitch = activateSwitch;
    this.microSavingsContainer = microSavingsContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicroSavingsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicroSavingsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_micro_savings_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicroSavingsSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out here with id left at the missing view; reaching the return
    // means all five were found.
    missingId: {
      id = R.id.activateSwitch;
      ICABankSwitch activateSwitch = (ICABankSwitch) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (activateSwitch == null) {
        break missingId;
      }

      // The description is found under the messageTextView id, not an id named after the field.
      id = R.id.messageTextView;
      ICABankTextView microSavingsDescription = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (microSavingsDescription == null) {
        break missingId;
      }

      id = R.id.microSavingsContainer;
      ConstraintLayout microSavingsContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (microSavingsContainer == null) {
        break missingId;
      }

      id = R.id.microSavingsTitle;
      TextView microSavingsTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (microSavingsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout at the top of the layout; any other type throws a
      // ClassCastException.
      return new MicroSavingsSettingsBinding((ConstraintLayout) rootView, activateSwitch,
          microSavingsDescription, microSavingsContainer, microSavingsTitle, toolbar);
    }
    // getResourceName turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
