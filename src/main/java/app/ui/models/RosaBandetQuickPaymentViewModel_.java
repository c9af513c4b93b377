/*
 * Epoxy model for a full-width QuickPaymentView that shows the selected account text and routes
 * five callbacks: three fixed-amount payments, account change and close. It implements the
 * CardActionsBuilder setters, mapping the generic primary, secondary, tertiary, quaternary and
 * dismiss actions onto those callbacks, while setTitle only sets the model id. bind pushes every
 * value to the view, the two-argument bind pushes only changed ones, and unbind clears all five
 * callbacks. equals and hashCode weigh the text and whether each callback is null, which drives
 * Epoxy's diffing. All setters must run before addTo, because the pre-bind and post-bind checks
 * reject later changes.
 */
package app.ui.models;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RosaBandetQuickPaymentViewModel_
    extends EpoxyModel<QuickPaymentView>
    implements GeneratedModel<QuickPaymentView>,
      CardActionsBuilder  {

  private OnModelBoundListener<RosaBandetQuickPaymentViewModel_, QuickPaymentView> onBindListener;
  private OnModelUnboundListener<RosaBandetQuickPaymentViewModel_, QuickPaymentView> onUnbindListener;
  private OnModelVisibilityStateChangedListener<RosaBandetQuickPaymentViewModel_, QuickPaymentView> onVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<RosaBandetQuickPaymentViewModel_, QuickPaymentView> onVisibilityChangedListener;
  /**
   * Account text shown by the view. It starts with a null default and is resolved against the
   * view's Context in bind.
   */
  private StringAttributeData selectedQuickPaymentAccountText_StringAttributeData = new StringAttributeData(null);
  /**
   * The five optional callbacks are each filled by one CardActionsBuilder setter below. Any
   * callback left null is passed to the view as null.
   */
  @Nullable
  private Function0<Unit> onQuickPayment50Selected = null;
  @Nullable
  private Function0<Unit> onQuickPayment100Selected = null;
  @Nullable
  private Function0<Unit> onQuickPayment200Selected = null;
  @Nullable
  private Function0<Unit> onChangeAccountSelected = null;
  @Nullable
  private Function0<Unit> onCloseSelected = null;

  @Override
  public void handlePreBind(EpoxyViewHolder batch, QuickPaymentView object, int position) {
    // Fails when a setter ran between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }


  @Override
  public void handlePostBind(QuickPaymentView object, int position) {
    OnModelBoundListener<RosaBandetQuickPaymentViewModel_, QuickPaymentView> listenerForRebind
        = onBindListener;
    if (listenerForRebind != null) {
      listenerForRebind.onModelBound(this, object, position);
    }
    // Repeated after the bound listener, so edits made from inside that listener are caught as
    // well.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int count, int spanSize, int position) {
    // The full span count makes the quick-payment block take a whole grid row.
    return count;
  }

  @Override
  public RosaBandetQuickPaymentViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RosaBandetQuickPaymentViewModel_ setSubtitle(@Nullable CharSequence selectedQuickPaymentAccountText) {
    onMutation();
    selectedQuickPaymentAccountText_StringAttributeData.setValue(selectedQuickPaymentAccountText);
    return this;
  }

  @Override
  public RosaBandetQuickPaymentViewModel_ setTitle(@Nullable CharSequence title) {
    // The title becomes the model id through super.id and is neither stored nor passed to the
    // view, so equal titles give equal ids.
    super.id(title);
    return this;
  }

  @Override
  public RosaBandetQuickPaymentViewModel_ setOnPrimaryAction(@Nullable Function0<Unit> onPrimaryAction) {
    onMutation();
    // The primary action is wired to the 100 payment callback.
    onQuickPayment100Selected = onPrimaryAction;
    return this;
  }

  @Override
  public RosaBandetQuickPaymentViewModel_ setOnSecondaryAction(@Nullable Function0<Unit> onSecondaryAction) {
    onMutation();
    // The secondary action is wired to the close callback.
    this.onCloseSelected= onSecondaryAction;
    return this;
  }

  @Override
  public RosaBandetQuickPaymentViewModel_ setOnTertiaryAction(@Nullable Function0<Unit> onTertiaryAction) {
    onMutation();
    // The tertiary action is wired to the 50 payment callback.
    onQuickPayment50Selected = onTertiaryAction;
    return this;
  }

  @Override
  public RosaBandetQuickPaymentViewModel_ setOnQuaternaryAction(@Nullable Function0<Unit> onQuaternaryAction) {
    onMutation();
    // The quaternary action is wired to the 200 payment callback.
    onQuickPayment200Selected = onQuaternaryAction;
    return this;
  }

  @Override
  public RosaBandetQuickPaymentViewModel_ setOnDismissAction(@Nullable Function0<Unit> onDismissAction) {
    onMutation();
    // The dismiss action is wired to changing the account, not to closing, because close comes
    // from the secondary action.
    onChangeAccountSelected = onDismissAction;
    return this;
  }

  @Override
  public void unbind(QuickPaymentView object) {
    super.unbind(object);
    OnModelUnboundListener<RosaBandetQuickPaymentViewModel_, QuickPaymentView>
        listener = onUnbindListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
    // All five callbacks are cleared so a recycled view cannot call back into this model after it
    // shows another item.
    object.setOnQuickPayment50Selected(null);
    object.setOnQuickPayment100Selected(null);
    object.setOnQuickPayment200Selected(null);
    object.setOnChangeAccountSelected(null);
    object.setOnCloseSelected(null);
  }

  @Override
  public void bind(QuickPaymentView object) {
    super.bind(object);
    // The full bind sets every attribute whatever the view held before, which a freshly built view
    // or one bound to another model type needs.
    object.setOnChangeAccountSelected(onChangeAccountSelected);
    object.setOnQuickPayment100Selected(onQuickPayment100Selected);
    object.setSelectedQuickPaymentAccountText(selectedQuickPaymentAccountText_StringAttributeData.toString(object.getContext()));
    object.setOnQuickPayment200Selected(onQuickPayment200Selected);
    object.setOnQuickPayment50Selected(onQuickPayment50Selected);
    object.setOnCloseSelected(onCloseSelected);
  }

  @Override
  public void bind(QuickPaymentView object, EpoxyModel previousModel) {
    // A previous model of another type cannot be diffed, so the full bind runs.
    if (!(previousModel instanceof RosaBandetQuickPaymentViewModel_)) {
      bind(object);
      return;
    }
    RosaBandetQuickPaymentViewModel_ that = (RosaBandetQuickPaymentViewModel_) previousModel;
    super.bind(object);
     // Each callback is reset only when it flips between null and non-null. Swapping one non-null
     // lambda for another keeps the one already on the view.
     if ((onChangeAccountSelected == null) != (that.onChangeAccountSelected == null)) {
      object.setOnChangeAccountSelected(onChangeAccountSelected);
    }
     if ((onQuickPayment100Selected == null) != (that.onQuickPayment100Selected == null)) {
      object.setOnQuickPayment100Selected(onQuickPayment100Selected);
    }
     // Account text is reset only when its attribute data differs from the previous model's.
     if ((selectedQuickPaymentAccountText_StringAttributeData != null ? !selectedQuickPaymentAccountText_StringAttributeData.equals(that.selectedQuickPaymentAccountText_StringAttributeData) : that.selectedQuickPaymentAccountText_StringAttributeData != null)) {
      object.setSelectedQuickPaymentAccountText(selectedQuickPaymentAccountText_StringAttributeData.toString(object.getContext()));
    }
     if ((onQuickPayment200Selected == null) != (that.onQuickPayment200Selected == null)) {
      object.setOnQuickPayment200Selected(onQuickPayment200Selected);
    }
     if ((onQuickPayment50Selected == null) != (that.onQuickPayment50Selected == null)) {
      object.setOnQuickPayment50Selected(onQuickPayment50Selected);
    }
     if ((onCloseSelected == null) != (that.onCloseSelected == null)) {
      object.setOnCloseSelected(onCloseSelected);
    }
  }

  @Override
  public QuickPaymentView buildView(ViewGroup parent) {
    QuickPaymentView v = new QuickPaymentView(parent.getContext());
    // Match-parent width with wrap-content height fits the full-span row.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RosaBandetQuickPaymentViewModel_)) return false;
    // super.equals compares the base model state, such as the id set through setTitle, before the
    // fields here.
    if (!super.equals(o)) return false;
    RosaBandetQuickPaymentViewModel_ that = (RosaBandetQuickPaymentViewModel_) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if ((selectedQuickPaymentAccountText_StringAttributeData != null ? !selectedQuickPaymentAccountText_StringAttributeData.equals(that.selectedQuickPaymentAccountText_StringAttributeData) : that.selectedQuickPaymentAccountText_StringAttributeData != null)) {
      return false;
    }
    // Callbacks count only by whether they are set. Two models with different non-null lambdas
    // compare equal, and Epoxy treats the row as unchanged.
    if ((onQuickPayment50Selected == null) != (that.onQuickPayment50Selected == null)) {
      return false;
    }
    if ((onQuickPayment100Selected == null) != (that.onQuickPayment100Selected == null)) {
      return false;
    }
    if ((onQuickPayment200Selected == null) != (that.onQuickPayment200Selected == null)) {
      return false;
    }
    if ((onChangeAccountSelected == null) != (that.onChangeAccountSelected == null)) {
      return false;
    }
    if ((onCloseSelected == null) != (that.onCloseSelected == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals. The text hashes by value, and each of the nine listener or callback fields
    // adds 1 when set or 0 when null. For example, setting only the 100 callback gives 1 at that
    // step.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (selectedQuickPaymentAccountText_StringAttributeData != null ? selectedQuickPaymentAccountText_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onQuickPayment50Selected != null ? 1 : 0);
    result = 31 * result + (onQuickPayment100Selected != null ? 1 : 0);
    result = 31 * result + (onQuickPayment200Selected != null ? 1 : 0);
    result = 31 * result + (onChangeAccountSelected != null ? 1 : 0);
    result = 31 * result + (onCloseSelected != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RosaBandetQuickPaymentViewModel_{"
        + "selectedQuickPaymentAccountText_StringAttributeData=" + selectedQuickPaymentAccountText_StringAttributeData
        + "}" + super.toString();
  }



  @Override
  protected int getViewType() {
    // Returns 0 instead of a layout id, since this model has no layout resource.
    return 0;
  }
}
