/*
 * View binding for the fragment_swish_activation_sign layout, rooted in a ConstraintLayout. bind
 * looks up six views by id: an acceptance checkbox, a conditions link, a divider, an information
 * text, a next button and an EpoxyRecyclerView. It fails with a NullPointerException naming the
 * first missing id. The checkbox, the conditions link, the next button, the recycler view and the
 * root are exposed through final fields and getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankCheckBox;
import se.velvivio.ui.util.ICABankTextView;
import se.velvivio.ui.view.ICAExternalLinkView;

public final class SwishActivationBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICABankCheckBox acceptCondition;

  @NonNull
  public final ICAExternalLinkView conditionsLink;

  @NonNull
  public final ICABankButton nextButton;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  /**
   * Arguments are positional and must follow the order used by the call in bind; the constructor
   * assigns only the listed fields.
   */
  private SwishActivationBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ICABankCheckBox acceptCondition, @NonNull ICAExternalLinkView conditionsLink,
      @NonNull View divider, @NonNull ICABankTextView information,
      @NonNull ICABankButton nextButton, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.acceptCondition = acceptCondition;
    this.conditionsLink = conditionsLink;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwishActivationBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent can still provide layout params; attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_swish_activation_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwishActivationBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first of six lookups; each assigns id before searching, so a break leaves id naming
      // the view that was not found.
      id = R.id.acceptCondition;
      ICABankCheckBox acceptCondition = ViewBindings.findChildViewById(rootView, id);
      if (acceptCondition == null) {
        break missingId;
      }

      // The id is conditions while the field is conditionsLink, and next maps to nextButton below,
      // so match fields to ids rather than to names.
      id = R.id.conditions;
      ICAExternalLinkView conditionsLink = ViewBindings.findChildViewById(rootView, id);
      if (conditionsLink == null) {
        break missingId;
      }

      // Found as a plain View, so any view class under this id satisfies the lookup; only its
      // absence fails.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.information;
      ICABankTextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.next;
      ICABankButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Expected as an EpoxyRecyclerView; a view of another class under this id throws
      // ClassCastException at this assignment instead of taking the missing-id path.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed.
      return new SwishActivationBinding2((ConstraintLayout) rootView, acceptCondition,
          conditionsLink, divider, information, nextButton, recyclerView);
    }
    // The exception message carries the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
