/*
 * Holds typed references to the fragment_swish_connections layout, whose root is a
 * NestedScrollView holding a container with a connect button, an Epoxy list and an information
 * view. inflate builds the layout detached, adds it to the parent only if asked, and passes the
 * root to bind. bind resolves five child ids in order, then either builds the holder or throws
 * naming the first id missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.view.ICAInformationView;

public final class SwishConnectionsBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout addSwishContainer;

  @NonNull
  public final ICABankButton connect;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final ICAInformationView titleTextView;

  private SwishConnectionsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout addSwishContainer, @NonNull ICABankButton connect,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull View space,
      @NonNull ICAInformationView titleTextView) {
    this.rootView = rootView;
    this.addSwishContainer = addSwishContainer;
    this.connect = connect;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SwishConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the inflated view with layout params from
    // parent. addView attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_swish_connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwishConnectionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is addSwishContainer, connect, recyclerView, space, titleTextView. The first
    // null breaks out with id still on that view, so a layout lacking only space reports space.
    missingId: {
      id = R.id.addSwishContainer;
      ConstraintLayout addSwishContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addSwishContainer == null) {
        break missingId;
      }

      id = R.id.connect;
      ICABankButton connect = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      // A view of another type under this id makes the cast throw ClassCastException.
      ICAInformationView titleTextView = (ICAInformationView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast requires a NestedScrollView and throws ClassCastException otherwise.
      return new SwishConnectionsBinding((NestedScrollView) rootView, addSwishContainer, connect,
          recyclerView, space, titleTextView);
    }
    // Turns the int id left by the failing lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
