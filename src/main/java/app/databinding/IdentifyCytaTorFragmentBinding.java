/*
 * Binds the identification fragment layout R.layout.fragment_identify_mobile_bank_id, a
 * ScrollView-rooted form, to seven required child views. These are two selectable label views,
 * three editable label inputs, an information view and an authorize button. inflate creates the
 * root, attaches it only on request and passes it to bind. bind looks up the seven ids in a fixed
 * order and stops at the first miss, throwing with that id's resource name. Otherwise it builds
 * the binding, whose fields are then all non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.view.ICAEditableLabelTextView;
import se.velvivio.ui.view.ICAInformationView;
import se.velvivio.ui.view.ICASelectableLabelTextView;
import androidx.viewbinding.ViewBindings;

public final class IdentifyCytaTorFragmentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ICASelectableLabelTextView identifyCytaTorAuthorizationTypeView;

  @NonNull
  public final ICABankButton authorizeButton;

  @NonNull
  public final ICAEditableLabelTextView emailInput;

  @NonNull
  public final ICASelectableLabelTextView identifyCytaTorExpirationDateView;

  @NonNull
  public final ICAInformationView identificationInfoText;

  @NonNull
  public final ICAEditableLabelTextView mobilePhoneInput;

  @NonNull
  public final ICAEditableLabelTextView referenceNumberView;

  /**
   * Two parameters are stored under longer field names: authorizationTypeView becomes
   * identifyCytaTorAuthorizationTypeView, and expirationDateView becomes
   * identifyCytaTorExpirationDateView. The other parameters keep their names.
   */
  private IdentifyCytaTorFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ICASelectableLabelTextView authorizationTypeView,
      @NonNull ICABankButton authorizeButton, @NonNull ICAEditableLabelTextView emailInput,
      @NonNull ICASelectableLabelTextView expirationDateView,
      @NonNull ICAInformationView identificationInfoText,
      @NonNull ICAEditableLabelTextView mobilePhoneInput,
      @NonNull ICAEditableLabelTextView referenceNumberView) {
    this.rootView = rootView;
    this.identifyCytaTorAuthorizationTypeView = authorizationTypeView;
    this.authorizeButton = authorizeButton;
    this.emailInput = emailInput;
    this.identifyCytaTorExpirationDateView = expirationDateView;
    this.identificationInfoText = identificationInfoText;
    this.mobilePhoneInput = mobilePhoneInput;
    this.referenceNumberView = referenceNumberView;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentifyCytaTorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false; the root is
    // added just below, and only on request.
    View root = inflater.inflate(R.layout.fragment_identify_mobile_bank_id, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentifyCytaTorFragmentBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported below.
    int id;
    // The order of the lookups decides which id is reported. For example, if both the email input
    // and the reference number view are missing, the email input's id is reported because its
    // lookup runs first.
    missingId: {
      // This view is stored in the field identifyCytaTorAuthorizationTypeView.
      id = R.id.identify_mobile_bank_id_authorization_type_view;
      ICASelectableLabelTextView authorizationTypeView =
          (ICASelectableLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (authorizationTypeView == null) {
        break missingId;
      }

      id = R.id.identify_mobile_bank_id_authorize_button;
      ICABankButton authorizeButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (authorizeButton == null) {
        break missingId;
      }

      id = R.id.identify_mobile_bank_id_email_input;
      ICAEditableLabelTextView emailInput =
          (ICAEditableLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // This view is stored in the field identifyCytaTorExpirationDateView.
      id = R.id.identify_mobile_bank_id_expiration_date_view;
      ICASelectableLabelTextView expirationDateView =
          (ICASelectableLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (expirationDateView == null) {
        break missingId;
      }

      id = R.id.identify_mobile_bank_id_identification_info_text;
      ICAInformationView identificationInfoText =
          (ICAInformationView) ViewBindings.findChildViewById(rootView, id);
      if (identificationInfoText == null) {
        break missingId;
      }

      id = R.id.identify_mobile_bank_id_mobile_phone_input;
      ICAEditableLabelTextView mobilePhoneInput =
          (ICAEditableLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneInput == null) {
        break missingId;
      }

      id = R.id.identify_mobile_bank_id_reference_number_view;
      ICAEditableLabelTextView referenceNumberView =
          (ICAEditableLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (referenceNumberView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. The root must be a ScrollView, or the cast
      // throws a ClassCastException.
      return new IdentifyCytaTorFragmentBinding((ScrollView) rootView, authorizationTypeView,
          authorizeButton, emailInput, expirationDateView, identificationInfoText, mobilePhoneInput,
          referenceNumberView);
    }
    // The resource name of the last id tried becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
