/*
 * Binding for the login-type screen layout: it holds the views that screen code works with and a
 * slot for a LogInTypeViewModel. The class is abstract, so a subclass must implement setLoginType.
 * inflate builds the layout activity_login_type with the default binding component and returns it
 * as this type. Callers read the public view fields after inflation and pass the view model in
 * through setLoginType.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.login.logintype.LogInTypeViewModel;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankSwitch;
import se.velvivio.ui.util.ICABankTextView;
import se.velvivio.ui.view.ICAChallengeCodeView;
import se.velvivio.ui.view.ICAEditableLabelTextView;
import se.velvivio.ui.view.ICAInformationView;
import se.velvivio.ui.view.ICASelectableLabelTextView;

@SuppressWarnings("unused")
public abstract class ActivityLoginTypeBinding extends ViewDataBinding {
  @NonNull
  public final ICAInformationView informationView;

  @NonNull
  public final ICAChallengeCodeView challengeCodeView;

  @NonNull
  public final ICABankButton actionButton;

  @NonNull
  public final ICASelectableLabelTextView selectableLabelTextView;

  @NonNull
  public final ICAEditableLabelTextView phoneLabelTextView;

  @NonNull
  public final ICAEditableLabelTextView emailLabelTextView;

  @NonNull
  public final ICAEditableLabelTextView nameLabelTextView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ICABankSwitch enableSwitch;

  /**
   * Holds the model for the abstract setter to use; as a field it starts as null until a subclass
   * stores a value.
   */
  protected LogInTypeViewModel loginType;

  /**
   * Receives fourteen views in a fixed order but keeps only nine of them as fields: the first
   * constraintLayout argument and the last four arguments are not stored. _localFieldCount is
   * passed straight to ViewDataBinding.
   */
  protected ActivityLoginTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICAInformationView informationView, ICAChallengeCodeView challengeCodeView,
      ICABankButton actionButton, ConstraintLayout constraintLayout,
      ICASelectableLabelTextView selectableLabelTextView,
      ICAEditableLabelTextView phoneLabelTextView,
      ICAEditableLabelTextView emailLabelTextView,
      ICAEditableLabelTextView nameLabelTextView, ConstraintLayout containerLayout,
      ICABankSwitch enableSwitch, ICABankTextView ficaWebButton, View guideline,
      Toolbar toolbar, ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.informationView = informationView;
    this.challengeCodeView = challengeCodeView;
    this.actionButton = actionButton;
    this.selectableLabelTextView = selectableLabelTextView;
    this.phoneLabelTextView = phoneLabelTextView;
    this.emailLabelTextView = emailLabelTextView;
    this.nameLabelTextView = nameLabelTextView;
    this.containerLayout = containerLayout;
    this.enableSwitch = enableSwitch;
  }

  /**
   * Accepts null as well as a model; the implementing subclass decides how the value reaches the
   * views.
   */
  public abstract void setLoginType(@Nullable LogInTypeViewModel loginType);

  @NonNull
  public static ActivityLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in the view
    // hierarchy itself.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginTypeBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and casts the binding it creates
    // to this type; component may be null.
    return ViewDataBinding.inflateInternal(inflater, se.velvivio.R.layout.activity_login_type, null, false, component);
  }
}
