/*
 * Inflates or wraps the account-type selection screen. Its root ConstraintLayout holds a next
 * button, an Epoxy list and a spacer view. bind requires the three children to be present below
 * the root, and exposes the root twice, through getRoot and through the layout field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public final class OpenAccountTypeBinding {
  private final ConstraintLayout rootView;

  /**
   * This is the same object that getRoot returns, because bind passes the root in for both.
   */
  public final ConstraintLayout layout;

  public final ICABankButton nextButton;

  public final EpoxyRecyclerView recyclerView;

  private OpenAccountTypeBinding(ConstraintLayout rootView,
      ConstraintLayout layout, ICABankButton next,
      EpoxyRecyclerView recyclerView, View space) {
    this.rootView = rootView;
    this.layout = layout;
    // The button is found under R.id.next and stored under the name nextButton.
    this.nextButton = next;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OpenAccountTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is added afterwards if requested, and a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_open_account_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OpenAccountTypeBinding bind(View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // The root cast comes before any id is assigned. A wrong root type therefore throws
      // ClassCastException instead of the missing-id error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.next;
      ICABankButton next = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The spacer must be present for bind to succeed, but the holder does not keep it.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new OpenAccountTypeBinding((ConstraintLayout) rootView, layout, next, recyclerView,
          space);
    }
    // Reports whichever lookup failed first in the order next, recyclerView, space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
