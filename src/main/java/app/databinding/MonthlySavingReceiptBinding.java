/*
 * Holds typed references to the monthly saving receipt layout, whose root is a ScrollView holding
 * a headline and a body text. inflate creates the layout and passes its root to bind. bind looks
 * up both texts by id and throws with the name of the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public final class MonthlySavingReceiptBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ICABankTextView receiptHeadline;

  @NonNull
  public final ICABankTextView receiptText;

  private MonthlySavingReceiptBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView scrollView, @NonNull ICABankTextView receiptHeadline,
      @NonNull ICABankTextView receiptText) {
    this.rootView = rootView;
    this.receiptHeadline = receiptHeadline;
    this.receiptText = receiptText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthlySavingReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the new view as the returned root. addView
    // attaches it afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_monthly_saving_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlySavingReceiptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, so a root that is not a ScrollView throws
      // ClassCastException before any lookup.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.receipt_headline;
      ICABankTextView receiptHeadline = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (receiptHeadline == null) {
        break missingId;
      }

      id = R.id.receipt_text;
      ICABankTextView receiptText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (receiptText == null) {
        break missingId;
      }

      return new MonthlySavingReceiptBinding((ScrollView) rootView, scrollView, receiptHeadline,
          receiptText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name left in id by the failing lookup. For example, it
    // names receipt_text when the headline was found but the body text was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
