/*
 * Finds the deactivate button and the information view inside an inflated ScrollView layout and
 * exposes them as fields. inflate creates the view hierarchy and then delegates to bind. bind
 * looks up each child by id and throws as soon as one is missing.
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
import se.velvivio.ui.view.ICAInformationView;
import androidx.viewbinding.ViewBindings;

public final class FragmentDeactivateCytaTorBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ICABankButton deactivateButton;

  @NonNull
  public final ICAInformationView infoText;

  private FragmentDeactivateCytaTorBinding(@NonNull ScrollView rootView,
      @NonNull ICABankButton deactivateButton, @NonNull ICAInformationView infoText) {
    this.rootView = rootView;
    this.deactivateButton = deactivateButton;
    this.infoText = infoText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeactivateCytaTorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view to parent afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_deactivate_mobile_bank_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeactivateCytaTorBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so when a lookup returns null and the labeled block is left
    // early, the error names exactly that view. The cast below requires rootView to be a
    // ScrollView.
    int id;
    missingId: {
      id = R.id.mobile_bank_id_deactivate_button;
      ICABankButton deactivateButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (deactivateButton == null) {
        break missingId;
      }

      id = R.id.mobile_bank_id_deactivate_info_text;
      ICAInformationView infoText = (ICAInformationView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new FragmentDeactivateCytaTorBinding((ScrollView) rootView, deactivateButton,
          infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
