/*
 * Wraps the inflated accept-terms activity layout and exposes its six required child views as
 * final fields, so callers reach them without lookups of their own. Either inflate overload
 * inflates R.layout.activity_accept_terms and hands the root to bind. bind looks up each view by
 * id in a fixed order and builds the binding only once all six are found. The root must be a
 * LinearLayout because bind casts it, and getRoot returns that same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankCheckBox;
import se.velvivio.ui.view.ICAExternalLinkView;
import se.velvivio.ui.view.ICALabelTextView;
import androidx.viewbinding.ViewBindings;

public final class AcceptTermsActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICABankButton acceptButton;

  @NonNull
  public final ICABankCheckBox termsCheckBox;

  @NonNull
  public final ICAExternalLinkView infoLink;

  @NonNull
  public final ICABankButton cancelButton;

  @NonNull
  public final ICALabelTextView customerIdText;

  @NonNull
  public final ICALabelTextView nameText;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private AcceptTermsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ICABankButton acceptButton, @NonNull ICABankCheckBox termsCheckBox,
      @NonNull ICAExternalLinkView infoLink, @NonNull ICABankButton cancelButton,
      @NonNull ICALabelTextView customerIdText, @NonNull ICALabelTextView nameText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.termsCheckBox = termsCheckBox;
    this.infoLink = infoLink;
    this.cancelButton = cancelButton;
    this.customerIdText = customerIdText;
    this.nameText = nameText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptTermsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptTermsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent shape the root's layout
    // params without adding it. Attachment happens just below, and only when asked; in that case
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_accept_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptTermsActivityBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported below.
    int id;
    // id always holds the lookup being tried, so a failed lookup breaks out with that id and the
    // exception names the first missing view. For example, if only the checkbox is absent, the
    // button lookup succeeds and id is left at R.id.accept_terms_checkbox.
    missingId: {
      id = R.id.accept_terms_button;
      ICABankButton acceptButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.accept_terms_checkbox;
      ICABankCheckBox termsCheckBox = (ICABankCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.accept_terms_info_link;
      ICAExternalLinkView infoLink = (ICAExternalLinkView) ViewBindings.findChildViewById(rootView, id);
      if (infoLink == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ICABankButton cancelButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.customer_id_text;
      ICALabelTextView customerIdText = (ICALabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (customerIdText == null) {
        break missingId;
      }

      id = R.id.name_text;
      ICALabelTextView nameText = (ICALabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. A root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new AcceptTermsActivityBinding((LinearLayout) rootView, acceptButton, termsCheckBox,
          infoLink, cancelButton, customerIdText, nameText);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
