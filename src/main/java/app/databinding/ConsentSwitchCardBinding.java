/*
 * Holds the four views of a consent card: a switch, a card container, and description and title
 * texts. inflate adds the layout's views directly to the given parent and then binds by searching
 * that parent. bind can be used on any view that already contains all four ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import java.util.Objects;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankSwitch;
import se.velvivio.ui.util.ICABankTextView;

public final class ConsentSwitchCardBinding {
  @NonNull
  public final ICABankSwitch activateSwitch;

  @NonNull
  public final CardView container;

  @NonNull
  public final ICABankTextView descriptionTextView;

  @NonNull
  public final ICABankTextView titleTextView;

  private ConsentSwitchCardBinding(@NonNull View rootView, @NonNull ICABankSwitch activateSwitch,
      @NonNull CardView container, @NonNull ICABankTextView descriptionTextView,
      @NonNull ICABankTextView titleTextView) {
    this.activateSwitch = activateSwitch;
    this.container = container;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ConsentSwitchCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order; the first missing id stops the search and is the one reported.
      id = R.id.activateSwitch;
      ICABankSwitch activateSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (activateSwitch == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      ICABankTextView descriptionTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      ICABankTextView titleTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ConsentSwitchCardBinding(rootView, activateSwitch, container, descriptionTextView,
          titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ConsentSwitchCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, so the lookups below search
    // parent rather than a separate root.
    inflater.inflate(R.layout.consent_switch_card_view, parent);
    return bind(parent);
  }
}
