/*
 * Wraps a LinearLayout root that holds one information view. inflate builds the tree from
 * R.layout.fragment_application_state_mobile_bank_id and passes the root to bind. bind looks up
 * R.id.mobile_bank_id_state_info_text and exposes that view as cytaTorStateInfoText. A binding
 * exists only if that view is found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.view.ICAInformationView;

public final class FragmentApplicationStateCytaTorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICAInformationView cytaTorStateInfoText;

  private FragmentApplicationStateCytaTorBinding(@NonNull LinearLayout rootView,
      @NonNull ICAInformationView cytaTorStateInfoText) {
    this.rootView = rootView;
    this.cytaTorStateInfoText = cytaTorStateInfoText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationStateCytaTorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root. It is attached afterwards
    // only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_application_state_mobile_bank_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationStateCytaTorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is filled from whatever view carries this id.
      id = R.id.mobile_bank_id_state_info_text;
      ICAInformationView cytaTorStateInfoText = ViewBindings.findChildViewById(rootView, id);
      if (cytaTorStateInfoText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new FragmentApplicationStateCytaTorBinding((LinearLayout) rootView,
          cytaTorStateInfoText);
    }
    // Reached only through the break above. The NullPointerException message names the missing id
    // by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
