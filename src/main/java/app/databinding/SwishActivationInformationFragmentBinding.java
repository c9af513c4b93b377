/*
 * Binds the Swish activation information fragment layout, a ConstraintLayout-rooted screen. It
 * exposes the content layout, a next button and an Epoxy recycler view; getRoot returns the root.
 * inflate creates the root, attaches it only on request, and passes it to bind. bind casts the
 * root, then looks up the information text, the next button and the recycler view in that order.
 * It throws with the first missing id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;
import androidx.viewbinding.ViewBindings;

public final class SwishActivationInformationFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ICABankButton nextButton;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * contentLayout and rootView are the same view object, because bind passes the cast root for
   * both.
   */
  private SwishActivationInformationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ICABankTextView information,
      @NonNull ICABankButton nextButton, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwishActivationInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root unattached while giving it the parent's layout params.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_swish_activation_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwishActivationInformationFragmentBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported below.
    int id;
    missingId: {
      // The root itself serves as the content layout instead of being looked up by id. A root that
      // is not a ConstraintLayout throws a ClassCastException here, before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The information view must be present for bind to succeed, even though no field keeps it.
      id = R.id.information;
      ICABankTextView information = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.next;
      ICABankButton nextButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView =
          (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only once all three lookups returned non-null.
      return new SwishActivationInformationFragmentBinding((ConstraintLayout) rootView, contentLayout,
          information, nextButton, recyclerView);
    }
    // id still holds the failed lookup, e.g. R.id.next when the button is missing, and its
    // resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
