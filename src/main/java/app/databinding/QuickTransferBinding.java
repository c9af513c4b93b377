/*
 * Holds references to the quick transfer screen under a constraint layout root: an editable amount
 * field, a close image, three preset amount buttons, a transfer button and a title row. inflate
 * creates the layout unattached, adds it to the parent if asked, then calls bind. bind searches
 * for each id in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.view.ICAEditableLabelTextView;

public final class QuickTransferBinding {
  private final ConstraintLayout rootView;

  public final ICAEditableLabelTextView amount;

  public final ImageView close;

  public final ICABankButton highAmount;

  public final ICABankButton lowAmount;

  public final ICABankButton middleAmount;

  public final ICABankButton transfer;

  private QuickTransferBinding(ConstraintLayout rootView,
      ICAEditableLabelTextView amount, ImageView close,
      ICABankButton highAmount, ICABankButton lowAmount,
      ICABankButton middleAmount, ICABankButton transfer,
      RelativeLayout transferTitle) {
    this.rootView = rootView;
    this.amount = amount;
    this.close = close;
    this.highAmount = highAmount;
    this.lowAmount = lowAmount;
    this.middleAmount = middleAmount;
    this.transfer = transfer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static QuickTransferBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind casts to ConstraintLayout.
    // Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quick_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuickTransferBinding bind(View rootView) {
    // Holds the id of the current lookup, so after a break it names the missing view.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Order matters for the message: if both lowAmount and transfer are absent, lowAmount is
      // reported, because it is checked earlier.
      id = R.id.amount;
      ICAEditableLabelTextView amount = (ICAEditableLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.highAmount;
      ICABankButton highAmount = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (highAmount == null) {
        break missingId;
      }

      id = R.id.lowAmount;
      ICABankButton lowAmount = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (lowAmount == null) {
        break missingId;
      }

      id = R.id.middleAmount;
      ICABankButton middleAmount = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (middleAmount == null) {
        break missingId;
      }

      id = R.id.transfer;
      ICABankButton transfer = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.transferTitle;
      // The title row must also be present for bind to succeed, even though the binding exposes no
      // field for it.
      RelativeLayout transferTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (transferTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new QuickTransferBinding((ConstraintLayout) rootView, amount, close, highAmount,
          lowAmount, middleAmount, transfer, transferTitle);
    }
    // Reached only by a break. getResourceName gives the readable name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
