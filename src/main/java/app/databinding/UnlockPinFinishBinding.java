/*
 * Inflates or wraps the final screen of the PIN unlock flow, a NestedScrollView holding two
 * images, a guideline, an information view, a next button, an info text and a step view. bind
 * requires all seven children, but the holder keeps only the root and the next button. When any
 * child is absent, bind throws, naming the first id that could not be found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.view.ICAInformationView;
import se.velvivio.ui.view.ICAStepView;

public final class UnlockPinFinishBinding {
  private final NestedScrollView rootView;

  public final ICABankButton nextButton;

  /**
   * The constructor receives every checked view, but only the root and nextButton become fields.
   */
  private UnlockPinFinishBinding(NestedScrollView rootView, ImageView atm,
      ImageView cashier, Guideline guideline,
      ICAInformationView information, ICABankButton nextButton,
      TextView pinUnlockedInfo, ICAStepView step) {
    this.rootView = rootView;
    this.nextButton = nextButton;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  public static UnlockPinFinishBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached by hand afterwards if asked.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_unlock_pin_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnlockPinFinishBinding bind(View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order (atm, cashier, guideline, information, next,
      // pin_unlocked_info, step), and the first failure stops the sequence.
      id = R.id.atm;
      ImageView atm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (atm == null) {
        break missingId;
      }

      id = R.id.cashier;
      ImageView cashier = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cashier == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.information;
      ICAInformationView information = (ICAInformationView) ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      // The id is R.id.next, but the view is stored in the nextButton field.
      id = R.id.next;
      ICABankButton nextButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pin_unlocked_info;
      TextView pinUnlockedInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pinUnlockedInfo == null) {
        break missingId;
      }

      // The step view must exist for bind to succeed, even though the holder does not keep a
      // reference to it.
      id = R.id.step;
      ICAStepView step = (ICAStepView) ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after all seven
      // lookups have passed.
      return new UnlockPinFinishBinding((NestedScrollView) rootView, atm, cashier, guideline,
          information, nextButton, pinUnlockedInfo, step);
    }
    // Example: if both cashier and step are absent, id still holds R.id.cashier when the break
    // happens, so only cashier is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
