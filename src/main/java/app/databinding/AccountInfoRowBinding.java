/*
 * Data binding class for the account info row layout: the constructor receives the row's views and
 * keeps sixteen of them as public final fields, and the static inflate methods create an instance
 * by inflating R.layout.account_info_row_view through ViewDataBinding.inflateInternal, which also
 * handles attaching the result to root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;
import se.velvivio.ui.view.ICARow2By1;

/**
 * Abstract, so instances come from inflateInternal, which picks the concrete binding registered
 * for the layout.
 */
public abstract class AccountInfoRowBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ICARow2By1 rowView;

  public final ConstraintLayout containerLayout;

  public final ICABankTextView primaryText;

  public final ICABankTextView secondaryText;

  public final ICABankTextView tertiaryText;

  public final ICABankTextView quaternaryText;

  public final ConstraintLayout firstContainer;

  public final ICABankTextView fifthText;

  public final ICABankTextView sixthText;

  public final ConstraintLayout thirdContainer;

  public final ICABankTextView seventhText;

  public final ICABankTextView eighthText;

  public final ConstraintLayout fourthContainer;

  public final ICABankTextView ninthText;

  public final ICABankTextView tenthText;

  /**
   * Parameter names don't line up with field names: ccw becomes containerLayout, contrlTextOne to
   * contrlTextFour become primaryText to quaternaryText, and lastContainer becomes
   * fourthContainer. contanerLayout, controlContainer and infoDivider are accepted but not stored,
   * so they can't be reached through this binding.
   */
  protected AccountInfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView ccContainer, ICARow2By1 ccview, ConstraintLayout ccw, LinearLayout contanerLayout,
      ICABankTextView contrlTextOne, ICABankTextView contrlTextTwo, ConstraintLayout controlContainer,
      ICABankTextView contrlTextThree, ICABankTextView contrlTextFour, ConstraintLayout firstCntner,
      ICABankTextView fifthText, ICABankTextView sixthText, ConstraintLayout thirdCntner,
      ICABankTextView seventhText, ICABankTextView eightText, View infoDivider,
      ConstraintLayout lastContainer, ICABankTextView nineText, ICABankTextView tenText) {
    // ViewDataBinding sizes its table of observed fields from the local field count passed here.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = ccContainer;
    this.rowView = ccview;
    this.containerLayout = ccw;
    this.primaryText = contrlTextOne;
    this.secondaryText = contrlTextTwo;
    this.tertiaryText = contrlTextThree;
    this.quaternaryText = contrlTextFour;
    this.firstContainer = firstCntner;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.thirdContainer = thirdCntner;
    this.seventhText = seventhText;
    this.eighthText = eightText;
    this.fourthContainer = lastContainer;
    this.ninthText = nineText;
    this.tenthText = tenText;
  }

  public static AccountInfoRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds; if none has been set, that
    // is null.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountInfoRowBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id decides which view tree is inflated; inflateInternal's result is returned as
    // this binding type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_info_row_view, root, attachToRoot, component);
  }
}
