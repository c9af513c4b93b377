/*
 * Abstract data-binding base for an overlay with an animation view, a button, and title, icon,
 * description and detail views. The constructor receives eleven views but keeps six; root, both
 * subtitle views, the detailText argument and celebrationText are dropped.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

public abstract class LottieOverlayBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ICABankButton button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView detailText;

  protected LottieOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, LottieAnimationView animationView, ICABankButton button,
      TextView subtitleText, TextView titleText, ImageView iconImage, TextView subtitleText2,
      TextView descriptionText, ICABankTextView detailText, TextView celebrationText,
      TextView detailText2) {
    // _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.button = button;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.descriptionText = descriptionText;
    // The detailText field is filled from the detailText2 argument, a plain TextView, not from the
    // detailText argument.
    this.detailText = detailText2;
  }
}
