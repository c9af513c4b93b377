/*
 * Looks up the two buttons of the update-customer-data screen, whose root is a ScrollView, and
 * keeps them together with that root. inflate creates the view tree and attaches it only on
 * request. bind finds both buttons or throws an exception naming the first one absent.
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
import androidx.viewbinding.ViewBindings;

public final class UpdateCustomerDataBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ICABankButton logoutButton;

  @NonNull
  public final ICABankButton updateButton;

  private UpdateCustomerDataBinding(@NonNull ScrollView rootView,
      @NonNull ICABankButton logoutButton, @NonNull ICABankButton updateButton) {
    this.rootView = rootView;
    this.logoutButton = logoutButton;
    this.updateButton = updateButton;
  }

  public @NonNull ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateCustomerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent, when given, only supplies layout parameters and
    // adding the view stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.fragment_update_customer_data, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ScrollView, since it is cast to one. id records which lookup failed, so the
   * message can name that view.
   */
  @NonNull
  public static UpdateCustomerDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logout_button;
      ICABankButton logoutButton = (ICABankButton) ViewBindings.findChildViewById(rootView, R.id.logout_button);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.update_button;
      ICABankButton updateButton = (ICABankButton) ViewBindings.findChildViewById(rootView, R.id.update_button);
      if (updateButton == null) {
        break missingId;
      }

      return new UpdateCustomerDataBinding((ScrollView) rootView, logoutButton, updateButton);
    }
    // Reached only when a lookup returned null; the resource name identifies the missing button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
