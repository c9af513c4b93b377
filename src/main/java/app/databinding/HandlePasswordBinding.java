/*
 * Binds the handle-password fragment layout, a RelativeLayout with a password text, a title text
 * and an unlock button. inflate creates the tree, and bind resolves the three children by id in
 * order. bind throws a NullPointerException that names the first id it cannot find. getRoot
 * returns the RelativeLayout for placing on screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

@SuppressWarnings("unused")
public final class HandlePasswordBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ICABankTextView passwordTextView;

  @NonNull
  public final ICABankTextView titleTextView;

  @NonNull
  public final ICABankButton unlockButton;

  private HandlePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull ICABankTextView passwordTextView, @NonNull ICABankTextView titleTextView,
      @NonNull ICABankButton unlockButton) {
    this.rootView = rootView;
    this.passwordTextView = passwordTextView;
    this.titleTextView = titleTextView;
    this.unlockButton = unlockButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandlePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards lets parent provide layout
    // params while attachToParent controls attachment. parent must not be null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_handle_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandlePasswordBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // id is reassigned before each lookup, so a break leaves it on the failing child. If the title
    // text view is missing, the error names R.id.title_text_view even when the unlock button is
    // also absent.
    missingId: {
      id = R.id.password_text_view;
      ICABankTextView passwordTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      ICABankTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      ICABankButton unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new HandlePasswordBinding((RelativeLayout) rootView, passwordTextView, titleTextView,
          unlockButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
