/*
 * Wraps an inflated layout whose root is a ScrollView and exposes its six required child views as
 * typed fields, so callers need no ID lookups. inflate builds the layout, optionally adds it to
 * the parent and passes the root to bind. bind looks each child up in a fixed order and builds the
 * holder only when every lookup succeeds. Any missing child ends in a NullPointerException naming
 * that view's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankCheckBox;
import se.velvivio.ui.view.ICAChallengeCodeView;
import se.velvivio.ui.view.ICAEditableLabelTextView;
import se.velvivio.ui.view.ICAExternalLinkView;
import se.velvivio.ui.view.ICAInformationView;

public final class ActivateCytaTorBinding {
  public final ICABankCheckBox acceptBankIdTermsCheckbox;

  public final ICAInformationView activateCytaTorSignTextView;

  public final ICAExternalLinkView bankIdTermsLink;

  public final ICAChallengeCodeView challengeCodeView;

  public final ICAEditableLabelTextView responseCodeView;

  public final ICABankButton signButton;

  /**
   * Kept private and handed out through getRoot, which is the view a caller places on screen.
   */
  private final ScrollView rootView;

  private ActivateCytaTorBinding(ScrollView rootView,
      ICABankCheckBox acceptBankIdTermsCheckbox,
      ICAInformationView activateCytaTorSignTextView, ICAExternalLinkView bankIdTermsLink,
      ICAChallengeCodeView challengeCodeView, ICAEditableLabelTextView responseCodeView,
      ICABankButton signButton) {
    this.rootView = rootView;
    this.acceptBankIdTermsCheckbox = acceptBankIdTermsCheckbox;
    this.activateCytaTorSignTextView = activateCytaTorSignTextView;
    this.bankIdTermsLink = bankIdTermsLink;
    this.challengeCodeView = challengeCodeView;
    this.responseCodeView = responseCodeView;
    this.signButton = signButton;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * id always holds the ID currently being looked up, so when a lookup returns null the search
   * stops and id names the first missing view. The argument must also be a ScrollView, or the cast
   * on success throws ClassCastException.
   */
  public static ActivateCytaTorBinding bind(View rootView) {
    int id;
    id = R.id.accept_bank_id_terms_checkbox;
    ICABankCheckBox acceptBankIdTermsCheckbox = ViewBindings.findChildViewById(rootView, R.id.accept_bank_id_terms_checkbox);
    if (acceptBankIdTermsCheckbox != null) {
      id = R.id.activate_mobile_bank_id_sign_text_view;
      ICAInformationView activateCytaTorSignTextView = ViewBindings.findChildViewById(rootView, R.id.activate_mobile_bank_id_sign_text_view);
      if (activateCytaTorSignTextView != null) {
        id = R.id.bank_id_terms_link;
        ICAExternalLinkView bankIdTermsLink = ViewBindings.findChildViewById(rootView, R.id.bank_id_terms_link);
        if (bankIdTermsLink != null) {
          id = R.id.challenge_code_view;
          ICAChallengeCodeView challengeCodeView = ViewBindings.findChildViewById(rootView, R.id.challenge_code_view);
          if (challengeCodeView != null) {
            id = R.id.response_code_view;
            ICAEditableLabelTextView responseCodeView = ViewBindings.findChildViewById(rootView, R.id.response_code_view);
            if (responseCodeView != null) {
              id = R.id.sign_button;
              ICABankButton signButton = ViewBindings.findChildViewById(rootView, R.id.sign_button);
              if (signButton != null) {
                return new ActivateCytaTorBinding((ScrollView) rootView, acceptBankIdTermsCheckbox, activateCytaTorSignTextView, bankIdTermsLink, challengeCodeView, responseCodeView, signButton);
              }
            }
          }
        }
      }
    }
    // Only reached after a failed lookup; getResourceName turns the numeric ID into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ActivateCytaTorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the layout root itself comes back rather than the
    // parent; attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_activate_mobile_bank_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
