/*
 * Abstract data-binding type that exposes the app bar, header image, labels, toolbar, scroll view,
 * yes/no radio group and two buttons of the fragment_payment_assignment layout. It carries one
 * data variable, an AssignmentViewModel, which is set through setAssignment and kept in
 * mAssignment. The concrete subclass implements that setter and the steps that push the model into
 * the views. The inflate overloads create the tree through ViewDataBinding.inflateInternal and
 * return it typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import se.velvivio.R;
import se.velvivio.ui.assignment.AssignmentViewModel;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.view.ICAEditableLabelTextView;
import se.velvivio.ui.view.ICASelectableLabelTextView;
import se.velvivio.ui.widget.ExpandableAppbarLayout;

public abstract class FragmentPaymentAssignmentBinding extends ViewDataBinding {
  public final ICAEditableLabelTextView nameLabel;

  public final ExpandableAppbarLayout appbarLayout;

  public final ImageView headerImage;

  public final ICASelectableLabelTextView firstSelectableLabel;

  public final ICASelectableLabelTextView secondSelectableLabel;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ICAEditableLabelTextView firstEditableLabel;

  public final ICAEditableLabelTextView secondEditableLabel;

  public final RadioGroup paymentOptionGroup;

  public final RadioButton optionYesButton;

  public final RadioButton optionNoButton;

  public final ICABankButton primaryButton;

  public final ICABankButton secondaryButton;

  public final NestedScrollView scrollView;

  public final ICASelectableLabelTextView thirdSelectableLabel;

  public final Toolbar toolbar;

  /**
   * The model given to setAssignment, as kept by the concrete subclass. It starts as null by Java
   * field default until a value is set.
   */
  protected AssignmentViewModel mAssignment;

  /**
   * headerLabelsContainer, guideline and extraFeaturesContainer are taken in but not kept as
   * fields, so callers cannot reach those three views through this binding. The other sixteen
   * views are each stored in the field of the same name.
   */
  protected FragmentPaymentAssignmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ICAEditableLabelTextView nameLabel,
      ExpandableAppbarLayout appbarLayout, ImageView headerImage,
      ICASelectableLabelTextView firstSelectableLabel,
      ConstraintLayout headerLabelsContainer,
      ICASelectableLabelTextView secondSelectableLabel, Guideline guideline,
      CollapsingToolbarLayout collapsingToolbar, ICAEditableLabelTextView firstEditableLabel,
      ICAEditableLabelTextView secondEditableLabel, RadioGroup paymentOptionGroup,
      RadioButton optionYesButton, RadioButton optionNoButton, ICABankButton primaryButton,
      ICABankButton secondaryButton,
      FrameLayout extraFeaturesContainer, NestedScrollView scrollView,
      ICASelectableLabelTextView thirdSelectableLabel, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLabel = nameLabel;
    this.appbarLayout = appbarLayout;
    this.headerImage = headerImage;
    this.firstSelectableLabel = firstSelectableLabel;
    this.secondSelectableLabel = secondSelectableLabel;
    this.collapsingToolbar = collapsingToolbar;
    this.firstEditableLabel = firstEditableLabel;
    this.secondEditableLabel = secondEditableLabel;
    this.paymentOptionGroup = paymentOptionGroup;
    this.optionYesButton = optionYesButton;
    this.optionNoButton = optionNoButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.thirdSelectableLabel = thirdSelectableLabel;
    this.toolbar = toolbar;
  }

  /**
   * Abstract here so that callers can hand over the view model without knowing the concrete
   * binding type. The implementation decides when the views are updated from it.
   */
  public abstract void setAssignment(AssignmentViewModel assignment);

  public static FragmentPaymentAssignmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentAssignmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates fragment_payment_assignment and creates its binding, adding the
    // tree to root only when attachToRoot is true, and the cast narrows the result to this type.
    return (FragmentPaymentAssignmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_payment_assignment, root, attachToRoot, bindingComponent);
  }
}
