/*
 * Binds a layout holding one text view for an external link. inflate puts the layout straight into
 * a given parent and then looks up the text view among the parent's descendants. Binding fails
 * with a NullPointerException that names the id when that text view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

@SuppressWarnings("unused")
public final class ExternalLinkViewBinding {
  @NonNull
  public final ICABankTextView externalLinkTextView;

  /**
   * rootView is received but not stored; only the text view is kept.
   */
  private ExternalLinkViewBinding(@NonNull View rootView,
      @NonNull ICABankTextView externalLinkTextView) {
    this.externalLinkTextView = externalLinkTextView;
  }

  @NonNull
  public static ExternalLinkViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so the lookup below runs on
    // parent rather than on a separate root.
    inflater.inflate(R.layout.ica_external_link_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ExternalLinkViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ICABankTextView externalLinkTextView = ViewBindings.findChildViewById(rootView, R.id.ica_external_link_view_text);
      if (externalLinkTextView == null) {
        // The resource name is computed before the break so the throw after the block can use it.
        missingId = rootView.getResources().getResourceName(R.id.ica_external_link_view_text);
        break missingId;
      }

      return new ExternalLinkViewBinding(rootView, externalLinkTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
