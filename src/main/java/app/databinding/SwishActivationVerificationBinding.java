/*
 * Binds the activation verification fragment layout: a ScrollView holding an information view, an
 * editable labelled input, a next button and a space view. inflate creates the tree detached, adds
 * it to the parent only when asked, and passes the root to bind. bind looks up the four IDs in
 * order and throws naming the first one absent. The input and the button are stored under the
 * shorter field names input and next.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.view.ICAEditableLabelTextView;
import se.velvivio.ui.view.ICAInformationView;
import androidx.viewbinding.ViewBindings;

public final class SwishActivationVerificationBinding {
  private final ScrollView rootView;

  public final ICAInformationView infoTextView;

  public final ICAEditableLabelTextView input;

  public final ICABankButton next;

  private SwishActivationVerificationBinding(ScrollView rootView,
      ICAInformationView infoTextView, ICAEditableLabelTextView inputView,
      ICABankButton nextButton, View space) {
    this.rootView = rootView;
    this.infoTextView = infoTextView;
    this.input = inputView;
    this.next = nextButton;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static SwishActivationVerificationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same tree as attaching. The
    // difference is that the view returned here is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_swish_activation_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwishActivationVerificationBinding bind(View rootView) {
    // Looks up each required child view; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      id = R.id.infoText;
      ICAInformationView infoTextView = (ICAInformationView) ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.input;
      ICAEditableLabelTextView inputView = (ICAEditableLabelTextView) ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.next;
      ICABankButton nextButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.space;
      // Looked up without a cast, so any view type is accepted; only its presence is checked.
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new SwishActivationVerificationBinding((ScrollView) rootView, infoTextView, inputView,
          nextButton, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
