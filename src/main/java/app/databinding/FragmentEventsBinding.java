/*
 * Holds typed references to the events screen's views: two action buttons, an empty-state
 * container and an Epoxy list. inflate builds the layout without attaching it, adds it to the
 * parent only if asked, and hands the root to bind. bind resolves six child ids in a fixed order
 * and throws on the first one missing. The root must be a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public final class FragmentEventsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICABankButton deposit;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final ICABankButton transfer;

  private FragmentEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICABankButton deposit, @NonNull ConstraintLayout emptyContainer,
      @NonNull ImageView emptyImage, @NonNull TextView emptyMessage,
      @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull ICABankButton transfer) {
    this.rootView = rootView;
    this.deposit = deposit;
    this.emptyContainer = emptyContainer;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.transfer = transfer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // while still returning the inflated view. addView then attaches it, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run deposit, emptyContainer, emptyImage, emptyMessage, epoxyRecyclerView, transfer.
    // The first null breaks out with id still on that view, so if both emptyImage and transfer are
    // missing, the error names emptyImage.
    missingId: {
      id = R.id.deposit;
      ICABankButton deposit = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      ConstraintLayout emptyContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.transfer;
      ICABankButton transfer = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentEventsBinding((ConstraintLayout) rootView, deposit, emptyContainer,
          emptyImage, emptyMessage, epoxyRecyclerView, transfer);
    }
    // getResourceName converts the int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
