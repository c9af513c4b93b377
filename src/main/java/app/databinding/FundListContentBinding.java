/*
 * View binding for fragment_fund_list_content with a LinearLayout root. bind requires a divider,
 * the funds_in_list text view and a list view under the root, checks them in that order and throws
 * NullPointerException naming the first one absent. The binding exposes the root and the text
 * view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public final class FundListContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICABankTextView fundsInList;

  private FundListContentBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ICABankTextView fundsInList, @NonNull ListView listView) {
    this.rootView = rootView;
    this.fundsInList = fundsInList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fund_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundListContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search the root's children, not the root itself; id tracks the current lookup so the
    // error names the failing view, e.g. a missing list view reports R.id.listView.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.funds_in_list;
      ICABankTextView fundsInList = ViewBindings.findChildViewById(rootView, R.id.funds_in_list);
      if (fundsInList == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
      if (listView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FundListContentBinding((LinearLayout) rootView, divider, fundsInList, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
