/*
 * Binds the car-registration layout, which is inflated straight into a caller-supplied parent. It
 * exposes the country identifier text, its group, the country logo and the registration-number
 * input. inflate adds the layout's views to the parent and then runs bind on the parent itself, so
 * the lookups search the parent's hierarchy rather than a separate root. bind checks the four ids
 * in order and throws with the name of the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankEditText;
import androidx.viewbinding.ViewBindings;

public final class CarRegistrationViewBinding {
  @NonNull
  public final TextView countryIdentifier;

  @NonNull
  public final ConstraintLayout countryIdentifierGroup;

  @NonNull
  public final ImageView countryLogo;

  @NonNull
  public final ICABankEditText registrationNumberInput;

  /**
   * Private, so only bind creates instances, and only after all four views were found.
   */
  private CarRegistrationViewBinding(@NonNull View rootView, @NonNull TextView countryIdentifier,
      @NonNull ConstraintLayout countryIdentifierGroup, @NonNull ImageView countryLogo,
      @NonNull ICABankEditText registrationNumberInput) {
    this.countryIdentifier = countryIdentifier;
    this.countryIdentifierGroup = countryIdentifierGroup;
    this.countryLogo = countryLogo;
    this.registrationNumberInput = registrationNumberInput;
  }

  @NonNull
  public static CarRegistrationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are attached into it. A null parent fails
    // fast with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so these views join the
    // caller's hierarchy.
    inflater.inflate(R.layout.car_registration_view, parent);
    // Binding against parent means the lookups search all of its children, including views that
    // were there before this inflate.
    return bind(parent);
  }

  @NonNull
  public static CarRegistrationViewBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported below.
    int id;
    // id tracks the lookup in progress so the failure path can report it. For example, a missing
    // logo leaves id at R.id.country_identifier_logo.
    missingId: {
      id = R.id.country_identifier;
      TextView countryIdentifier = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryIdentifier == null) {
        break missingId;
      }

      id = R.id.country_identifier_group;
      ConstraintLayout countryIdentifierGroup =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryIdentifierGroup == null) {
        break missingId;
      }

      id = R.id.country_identifier_logo;
      ImageView countryLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (countryLogo == null) {
        break missingId;
      }

      id = R.id.registration_number_input;
      ICABankEditText registrationNumberInput =
          (ICABankEditText) ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberInput == null) {
        break missingId;
      }

      return new CarRegistrationViewBinding(rootView, countryIdentifier, countryIdentifierGroup,
          countryLogo, registrationNumberInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
