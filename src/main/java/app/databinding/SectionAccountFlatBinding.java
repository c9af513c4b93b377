/*
 * Declares the account section binding's view fields and its inflate entry points. Both inflate
 * overloads inflate the account section layout through ViewDataBinding.inflateInternal, which
 * returns the binding that data binding registers for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionAccountFlatBinding extends ViewDataBinding {
  public final ICABankTextView titleText;

  public final ICABankTextView subtitleText;

  public final ICABankTextView valueText;

  /**
   * Of the six views passed in, only the title, subtitle and value texts are kept; the icon,
   * labels and guideline arguments are not stored.
   */
  protected SectionAccountFlatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout labels, ICABankTextView titleText, Guideline glutterLineForLabels,
      ICABankTextView subtitleText, ICABankTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  public static SectionAccountFlatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionAccountFlatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, the inflated view is returned inside the binding and not added to
    // root.
    return ViewDataBinding.<SectionAccountFlatBinding>inflateInternal(inflater, R.layout.section_account_flat_view, root, attachToRoot, component);
  }

}
