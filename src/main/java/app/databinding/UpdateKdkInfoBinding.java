/*
 * Holds the references for a scroll view screen with a description, a header, an image and a next
 * button. inflate without a parent passes null and no attaching. With a parent, it inflates
 * unattached, attaches by hand if asked, and calls bind. bind requires all four ids in order and
 * throws, naming the first missing one. The binding keeps the root and the next button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public final class UpdateKdkInfoBinding {
  private final ScrollView rootView;

  public final ICABankButton nextButton;

  private UpdateKdkInfoBinding(ScrollView rootView, TextView description,
      TextView header, ImageView image, ICABankButton nextButton) {
    this.rootView = rootView;
    this.nextButton = nextButton;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static UpdateKdkInfoBinding inflate(LayoutInflater inflater) {
    // Passing null with attachToParent false is required here, since attaching would call addView
    // on the null parent.
    return inflate(inflater, null, false);
  }

  public static UpdateKdkInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root, which bind casts to ScrollView.
    View root = inflater.inflate(R.layout.fragment_update_kdk_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UpdateKdkInfoBinding bind(View rootView) {
    // Holds the id being looked up, so a break leaves it pointing at the missing view.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      // Checked in this order. If both header and next_button are absent, the exception names
      // header.
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.next_button;
      ICABankButton nextButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast requires a ScrollView root, or it throws ClassCastException.
      return new UpdateKdkInfoBinding((ScrollView) rootView, description, header, image,
          nextButton);
    }
    // Reached only after a break. The numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
