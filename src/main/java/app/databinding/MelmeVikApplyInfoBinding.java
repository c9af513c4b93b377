/*
 * Binds the R.layout.fragment_electronic_invoice_apply_info layout, rooted at a ScrollView, and
 * exposes an information view, an OK button and two step views. inflate always inflates
 * unattached, adds the root to parent only when asked, then calls bind, which checks five child
 * IDs in order and throws naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.view.ICAInformationView;
import se.velvivio.ui.view.ICAStepView;

public final class MelmeVikApplyInfoBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ICAInformationView info;

  @NonNull
  public final ICABankButton okButton;

  @NonNull
  public final ICAStepView step1;

  @NonNull
  public final ICAStepView step2;

  /**
   * image is required by bind but not kept, so callers cannot reach it through this binding.
   */
  private MelmeVikApplyInfoBinding(@NonNull ScrollView rootView, @NonNull ImageView image,
      @NonNull ICAInformationView info, @NonNull ICABankButton okButton,
      @NonNull ICAStepView step1, @NonNull ICAStepView step2) {
    this.rootView = rootView;
    this.info = info;
    this.okButton = okButton;
    this.step1 = step1;
    this.step2 = step2;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MelmeVikApplyInfoBinding bind(@NonNull View view) {
    int id;
    // A break out of this block skips the constructor; id then holds the ID of the lookup that
    // failed, for example R.id.okButton when the button is absent, and step1 and step2 are not
    // searched.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info;
      ICAInformationView info = (ICAInformationView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.okButton;
      ICABankButton okButton = (ICABankButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.step1;
      ICAStepView step1 = (ICAStepView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      ICAStepView step2 = (ICAStepView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (step2 == null) {
        break missingId;
      }

      return new MelmeVikApplyInfoBinding((ScrollView) view, image, info, okButton, step1,
          step2);
    }
    // getResourceName converts that ID into a readable name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MelmeVikApplyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_electronic_invoice_apply_info, parent, false);
    // addView receives the inflated ScrollView; parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
