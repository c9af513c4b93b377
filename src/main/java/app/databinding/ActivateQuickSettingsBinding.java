/*
 * Holds direct references to the quick-settings activation screen: a button, a recycler view and a
 * transfer text, with a scroll view as root. inflate always inflates without attaching, adds the
 * result to the parent itself when asked, and then calls bind. bind looks up each required view by
 * id and either builds the binding or throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.view.ICAInformationView;

public final class ActivateQuickSettingsBinding {
  private final NestedScrollView rootView;

  public final ICABankButton activateButton;

  public final EpoxyRecyclerView epoxyRecyclerView;

  public final TextView transferInfo;

  private ActivateQuickSettingsBinding(NestedScrollView rootView,
      ICABankButton activate, View divider,
      EpoxyRecyclerView epoxyRecyclerView,
      ICAInformationView transferAmountInfo,
      TextView transferInfo) {
    this.rootView = rootView;
    this.activateButton = activate;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.transferInfo = transferInfo;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ActivateQuickSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent. bind needs that, because it casts the root to NestedScrollView. Attaching is
    // then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_activate_quick_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivateQuickSettingsBinding bind(View rootView) {
    // Holds the id being searched at each step, so after a break it names the view that was
    // missing.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Lookups run in a fixed order. If both the divider and transferInfo are absent, the
      // exception names the divider, because it is checked first.
      id = R.id.activate;
      ICABankButton activate = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.terms;
      // The view found under the terms id becomes the transferAmountInfo argument.
      ICAInformationView transferAmountInfo = (ICAInformationView) ViewBindings.findChildViewById(rootView, id);
      if (transferAmountInfo == null) {
        break missingId;
      }

      id = R.id.transferInfo;
      TextView transferInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transferInfo == null) {
        break missingId;
      }

      // The cast needs the layout root to be a NestedScrollView. Any other root type fails here
      // with ClassCastException.
      return new ActivateQuickSettingsBinding((NestedScrollView) rootView, activate, divider,
          epoxyRecyclerView, transferAmountInfo, transferInfo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
