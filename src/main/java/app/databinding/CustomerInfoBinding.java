/*
 * Binds the customer-info fragment layout: a NestedScrollView holding a condition checkbox,
 * condition text, a container, an Epoxy list and a save button inside its own container. inflate
 * builds the view tree, then bind looks up each required child by id in a fixed order and fails on
 * the first one that is absent. The resulting object holds direct references, so code uses its
 * fields instead of repeated findViewById calls. getRoot returns the scroll view to place on
 * screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankCheckBox;
import se.velvivio.ui.util.ICABankTextView;

@SuppressWarnings("unused")
public final class CustomerInfoBinding {
  /**
   * Kept private and reached through getRoot; bind requires the root to be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ICABankCheckBox acceptCondition;

  @NonNull
  public final ICABankTextView conditions;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final ICABankButton save;

  @NonNull
  public final LinearLayout saveContainer;

  private CustomerInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ICABankCheckBox acceptCondition, @NonNull ICABankTextView conditions,
      @NonNull ConstraintLayout container, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull ICABankButton save, @NonNull LinearLayout saveContainer) {
    this.rootView = rootView;
    this.acceptCondition = acceptCondition;
    this.conditions = conditions;
    this.container = container;
    this.recyclerView = recyclerView;
    this.save = save;
    this.saveContainer = saveContainer;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards lets parent supply layout params while
    // attachToParent controls attachment. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerInfoBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // Each lookup sets id before it searches, so breaking out leaves id on the first child that
    // was not found, and the order of checks decides which id a failure reports. For example, if
    // acceptCondition and conditions exist but container does not, the block breaks with id equal
    // to R.id.container.
    missingId: {
      id = R.id.acceptCondition;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id.
      ICABankCheckBox acceptCondition = ViewBindings.findChildViewById(rootView, id);
      if (acceptCondition == null) {
        break missingId;
      }

      id = R.id.conditions;
      ICABankTextView conditions = ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save;
      ICABankButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.saveContainer;
      LinearLayout saveContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a
      // NestedScrollView.
      return new CustomerInfoBinding((NestedScrollView) rootView, acceptCondition, conditions,
          container, recyclerView, save, saveContainer);
    }
    // getResourceName gives the full package:type/entry form, so the message names the missing
    // view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
