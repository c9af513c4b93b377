/*
 * Looks up the views of the car insurance layout by id and holds the button, the registration view
 * and three text views as public fields. inflate adds the layout's views into the given parent and
 * then binds that parent, so the lookups run among the parent's descendants. bind checks each
 * required id in turn, stops at the first one it cannot find and throws with that id's resource
 * name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import se.velvivio.R;
import se.velvivio.ui.tab.insurance.CarRegistrationView;
import se.velvivio.ui.util.ICABankButton;

public final class CarInsuranceViewBinding {
  @NonNull
  public final ICABankButton buttonSeeInsurancePrice;

  @NonNull
  public final CarRegistrationView carRegistrationView;

  @NonNull
  public final TextView linkGdpr;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * rootView is accepted but not kept; only the five looked-up views are stored.
   */
  private CarInsuranceViewBinding(@NonNull View rootView, @NonNull ICABankButton seeInsurancePriceButton,
      @NonNull CarRegistrationView carRegistrationView, @NonNull TextView linkGdpr,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.buttonSeeInsurancePrice = seeInsurancePriceButton;
    this.carRegistrationView = carRegistrationView;
    this.linkGdpr = linkGdpr;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static CarInsuranceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException naming the parameter, before anything
    // is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, which is why parent, not the return value, is bound next.
    inflater.inflate(R.layout.car_insurance_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CarInsuranceViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block, skipping the constructor, and falls
    // through to the error below with id still holding the missing view's id.
    missingId: {
      id = R.id.button_see_insurance_price;
      ICABankButton seeInsurancePriceButton = (ICABankButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seeInsurancePriceButton == null) {
        break missingId;
      }

      id = R.id.car_registration_view;
      CarRegistrationView carRegistrationView = (CarRegistrationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (carRegistrationView == null) {
        break missingId;
      }

      id = R.id.link_gdpr;
      TextView linkGdpr = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linkGdpr == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CarInsuranceViewBinding(rootView, seeInsurancePriceButton, carRegistrationView,
          linkGdpr, subTitle, title);
    }
    // getResourceName gives the full name of the id, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
