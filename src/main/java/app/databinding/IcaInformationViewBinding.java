/*
 * Inflates the information view layout straight into a given parent and collects its icon, title
 * and text views. bind searches the parent for four child ids and builds the binding only when
 * every one is found. Otherwise it throws with the resource name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import se.velvivio.R;
import androidx.viewbinding.ViewBindings;

public final class IcaInformationViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private IcaInformationViewBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView text, @NonNull TextView title, @NonNull LinearLayout infoTexts) {
    this.icon = icon;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public static IcaInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout to parent, so the lookup below searches parent
    // rather than a returned child. parent must be non-null, which requireNonNull checks first.
    inflater.inflate(R.layout.ica_information_view, parent);
    return bind(parent);
  }

  @NonNull
  public static IcaInformationViewBinding bind(@NonNull View rootView) {
    // id holds the id currently being searched, so the exception after the block names the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.ica_information_view_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ica_information_view_text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.ica_information_view_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.info_texts;
      LinearLayout infoTexts = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoTexts == null) {
        break missingId;
      }

      return new IcaInformationViewBinding(rootView, icon, text, title, infoTexts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
