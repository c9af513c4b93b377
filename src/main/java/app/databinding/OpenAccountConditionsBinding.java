/*
 * View binding for an account-opening conditions screen in a ScrollView, with two acceptance check
 * boxes, a marketing check box, three external-link views and an open button. bind requires ten
 * child views and keeps seven of them. The two description views and the space view are looked up
 * only so that their absence raises the missing-view error. inflate creates the tree and delegates
 * to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankCheckBox;
import se.velvivio.ui.util.ICABankTextView;
import se.velvivio.ui.view.ICAExternalLinkView;

public final class OpenAccountConditionsBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ICABankCheckBox acceptConditionCheckBox;

  @NonNull
  public final ICABankCheckBox acceptInformationCheckBox;

  @NonNull
  public final ICAExternalLinkView conditionsLink;

  @NonNull
  public final ICAExternalLinkView informationLink;

  @NonNull
  public final ICABankCheckBox marketingChoices;

  @NonNull
  public final ICABankButton openAccountButton;

  @NonNull
  public final ICAExternalLinkView pricesLink;

  /**
   * conditionsDescription, informationDescription and space are accepted but not stored.
   */
  private OpenAccountConditionsBinding(@NonNull ScrollView rootView,
      @NonNull ICABankCheckBox acceptConditionCheckBox,
      @NonNull ICABankCheckBox acceptInformationCheckBox,
      @NonNull ICAExternalLinkView conditionsLink,
      @NonNull ICABankTextView conditionsDescription,
      @NonNull ICAExternalLinkView informationLink,
      @NonNull ICABankTextView informationDescription,
      @NonNull ICABankCheckBox marketingChoicesCheckBox,
      @NonNull ICABankButton openAccountButton, @NonNull ICAExternalLinkView pricesLink,
      @NonNull View space) {
    this.rootView = rootView;
    this.acceptConditionCheckBox = acceptConditionCheckBox;
    this.acceptInformationCheckBox = acceptInformationCheckBox;
    this.conditionsLink = conditionsLink;
    this.informationLink = informationLink;
    // The field is named marketingChoices, but it holds the check box found under
    // R.id.marketingChoices.
    this.marketingChoices = marketingChoicesCheckBox;
    this.openAccountButton = openAccountButton;
    this.pricesLink = pricesLink;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenAccountConditionsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is not annotated here: a null parent works with attachToParent false, while attaching
    // needs a non-null parent. A non-null parent also supplies layout params.
    View root = inflater.inflate(R.layout.fragment_open_account_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenAccountConditionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the listed order and stop at the first null. For example, with both
    // description views missing, the error names conditionsDescription, because it is checked
    // before informationDescription.
    missingId: {
      id = R.id.acceptCondition;
      // findChildViewById searches only the root's children, and a root that is not a ViewGroup
      // makes this first lookup break out.
      ICABankCheckBox acceptConditionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acceptConditionCheckBox == null) {
        break missingId;
      }

      id = R.id.acceptInformation;
      ICABankCheckBox acceptInformationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (acceptInformationCheckBox == null) {
        break missingId;
      }

      id = R.id.conditions;
      ICAExternalLinkView conditionsLink = ViewBindings.findChildViewById(rootView, id);
      if (conditionsLink == null) {
        break missingId;
      }

      id = R.id.conditionsDescription;
      ICABankTextView conditionsDescription = ViewBindings.findChildViewById(rootView, id);
      if (conditionsDescription == null) {
        break missingId;
      }

      id = R.id.information;
      ICAExternalLinkView informationLink = ViewBindings.findChildViewById(rootView, id);
      if (informationLink == null) {
        break missingId;
      }

      id = R.id.informationDescription;
      ICABankTextView informationDescription = ViewBindings.findChildViewById(rootView, id);
      if (informationDescription == null) {
        break missingId;
      }

      id = R.id.marketingChoices;
      ICABankCheckBox marketingChoicesCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (marketingChoicesCheckBox == null) {
        break missingId;
      }

      id = R.id.openAccount;
      ICABankButton openAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (openAccountButton == null) {
        break missingId;
      }

      id = R.id.prices;
      ICAExternalLinkView pricesLink = ViewBindings.findChildViewById(rootView, id);
      if (pricesLink == null) {
        break missingId;
      }

      id = R.id.space;
      // Declared as plain View, so a view of any class with this id passes the check.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The ScrollView cast means bind accepts only a ScrollView root and throws
      // ClassCastException for any other.
      return new OpenAccountConditionsBinding((ScrollView) rootView, acceptConditionCheckBox,
          acceptInformationCheckBox, conditionsLink, conditionsDescription, informationLink,
          informationDescription, marketingChoicesCheckBox, openAccountButton, pricesLink, space);
    }
    // The failing id's resource name, in package:type/entry form, becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
