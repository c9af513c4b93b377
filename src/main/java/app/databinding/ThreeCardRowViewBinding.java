/*
 * Data-binding base for a row of three cards, each with an icon and a title, exposed as nine
 * public fields grouped first, second and third. The generated subclass supplies the views through
 * the constructor. Both inflate overloads go through ViewDataBinding.inflateInternal for
 * R.layout.three_card_row_view, and the shorter one uses DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class ThreeCardRowViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView firstCard;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ICABankTextView firstTitle;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ICABankTextView secondTitle;

  @NonNull
  public final CardView thirdCard;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ICABankTextView thirdTitle;

  /**
   * Parameters come in groups of card, icon and title for the first, second and third positions.
   * Each field takes the parameter of the same name, so the generated subclass must pass the views
   * in exactly this order.
   */
  protected ThreeCardRowViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView firstCard, ImageView firstIcon, ICABankTextView firstTitle, CardView secondCard,
      ImageView secondIcon, ICABankTextView secondTitle, CardView thirdCard, ImageView thirdIcon,
      ICABankTextView thirdTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstCard = firstCard;
    this.firstIcon = firstIcon;
    this.firstTitle = firstTitle;
    this.secondCard = secondCard;
    this.secondIcon = secondIcon;
    this.secondTitle = secondTitle;
    this.thirdCard = thirdCard;
    this.thirdIcon = thirdIcon;
    this.thirdTitle = thirdTitle;
  }

  @NonNull
  public static ThreeCardRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThreeCardRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is attached to the given parent only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.three_card_row_view, root, attachToRoot, component);
  }

}
