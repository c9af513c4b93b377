/*
 * Supplies a full-width, checkable invoice row to an Epoxy list, shown by a MelmeVikView that
 * buildView creates in code. Callers configure three flags, four text attributes and two Kotlin
 * callbacks through chained setters, each of which calls onMutation first. bind pushes every
 * attribute to the view. The two-argument bind compares against a previous MelmeVikItemModel and
 * pushes only the attributes that changed. unbind clears both callbacks on the view. equals and
 * hashCode compare the flags and texts by value but the callbacks and listeners only by whether
 * they are set, which also governs when a partial bind re-pushes a callback.
 */
package app.epoxy;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class MelmeVikItemModel extends EpoxyModel<MelmeVikView>
  implements GeneratedModel<MelmeVikView> {
  /**
   * Invoked from handlePostBind. Only its presence takes part in equals and hashCode.
   */
  private OnModelBoundListener<MelmeVikItemModel, MelmeVikView>
    boundListener;

  private OnModelUnboundListener<MelmeVikItemModel, MelmeVikView>
    unboundListener;

  private OnModelVisibilityStateChangedListener<MelmeVikItemModel, MelmeVikView> visibilityChangedListener;

  private OnModelVisibilityChangedListener<MelmeVikItemModel, MelmeVikView>
    visibilityStateChangedListener;

  /**
   * The three flags all default to false in the constructor and are pushed to the view as-is.
   */
  private boolean isError;

  private boolean isChecked;

  private boolean isCheckboxEnabled;

  /**
   * The four text attributes start empty and are resolved to Strings with the view's context
   * during bind.
   */
  private StringAttributeData recipientName;

  private StringAttributeData helperText;

  private StringAttributeData invoiceDate;

  private StringAttributeData invoiceAmount;

  /**
   * Click callback with no arguments. It is handed to the view on bind and cleared on unbind.
   */
  private Function0<Unit> onMelmeVikSelected;

  /**
   * Receives the new checked state as a Boolean. It is passed to the view in the same way as
   * onMelmeVikSelected.
   */
  private Function1<? super Boolean, Unit> onInvoiceCheckedChanged;

  public MelmeVikItemModel() {
    isError = false;
    isChecked = false;
    isCheckboxEnabled = false;
    recipientName = new StringAttributeData(null);
    helperText = new StringAttributeData(null);
    invoiceDate = new StringAttributeData(null);
    invoiceAmount = new StringAttributeData(null);
    onMelmeVikSelected = null;
    onInvoiceCheckedChanged = null;
  }

  /**
   * Returns totalSpanCount, so in a 3-column grid each invoice row spans all 3 columns.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public void bind(MelmeVikView view) {
    // Every attribute is written on a full bind, so a recycled view never keeps values from a
    // model bound to it earlier.
    super.bind(view);
    view.setIsError(isError);
    view.setOnInvoiceCheckedChanged(onInvoiceCheckedChanged);
    view.setRecipientName(recipientName.toString(view.getContext()));
    view.setHelperText(helperText.toString(view.getContext()));
    view.setInvoiceAmount(invoiceAmount.toString(view.getContext()));
    view.setOnMelmeVikSelected(onMelmeVikSelected);
    view.setIsChecked(isChecked);
    view.setInvoiceDate(invoiceDate.toString(view.getContext()));
    view.setIsCheckboxEnabled(isCheckboxEnabled);
  }

  /**
   * Only pushes the attributes that differ from the previously bound model.
   */
  @Override
  public void bind(MelmeVikView view, EpoxyModel previousModel) {
    // Anything other than a MelmeVikItemModel falls back to the full bind.
    if (!(previousModel instanceof MelmeVikItemModel)) {
      bind(view);
      return;
    }
    MelmeVikItemModel that = (MelmeVikItemModel) previousModel;
    super.bind(view);
    if (isError != that.isError) {
      view.setIsError(isError);
    }
    // Callbacks are compared only by nullness. If the previous model also had a non-null callback,
    // a different one is not pushed here, and the view keeps the earlier function.
    if ((onInvoiceCheckedChanged == null) != (that.onInvoiceCheckedChanged == null)) {
      view.setOnInvoiceCheckedChanged(onInvoiceCheckedChanged);
    }
    // Text attributes are compared by value and resolved only when they differ from the previous
    // model's.
    if (recipientName != null ? !recipientName.equals(that.recipientName) : that.recipientName != null) {
      view.setRecipientName(recipientName.toString(view.getContext()));
    }
    if (helperText != null ? !helperText.equals(that.helperText) : that.helperText != null) {
      view.setHelperText(helperText.toString(view.getContext()));
    }
    if (invoiceAmount != null ? !invoiceAmount.equals(that.invoiceAmount) : that.invoiceAmount != null) {
      view.setInvoiceAmount(invoiceAmount.toString(view.getContext()));
    }
    if ((onMelmeVikSelected == null) != (that.onMelmeVikSelected == null)) {
      view.setOnMelmeVikSelected(onMelmeVikSelected);
    }
    // A flag is written only when it flipped. For example, going from isChecked=false to true
    // calls setIsChecked(true), and true to true writes nothing.
    if (isChecked != that.isChecked) {
      view.setIsChecked(isChecked);
    }
    if (invoiceDate != null ? !invoiceDate.equals(that.invoiceDate) : that.invoiceDate != null) {
      view.setInvoiceDate(invoiceDate.toString(view.getContext()));
    }
    if (isCheckboxEnabled != that.isCheckboxEnabled) {
      view.setIsCheckboxEnabled(isCheckboxEnabled);
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Views come from buildView, so requesting a layout resource always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public MelmeVikView buildView(ViewGroup parent) {
    MelmeVikView view = new MelmeVikView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MelmeVikView view,
      final int position) {
    // Fails with this message if the model was changed between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final MelmeVikView view, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    // The check runs after the bound listener, so a listener that alters the model triggers it.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Unlike the other text setters, this one carries a set prefix. It likewise calls onMutation
   * before storing and returns this.
   */
  public MelmeVikItemModel setHelperText(CharSequence helperText) {
    onMutation();
    this.helperText.setValue(helperText);
    return this;
  }

  @Override
  public MelmeVikItemModel id(long id) {
    super.id(id);
    return this;
  }

  public MelmeVikItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * An attribute of {@link MelmeVikView}
   */
  public MelmeVikItemModel isError(boolean isError) {
    // Each setter calls onMutation before assigning, so changing a model already added to a
    // controller is detected. Each returns this for chaining.
    onMutation();
    this.isError = isError;
    return this;
  }

  /**
   * An attribute of {@link MelmeVikView}
   */
  public MelmeVikItemModel isChecked(boolean isChecked) {
    onMutation();
    this.isChecked = isChecked;
    return this;
  }

  /**
   * An attribute of {@link MelmeVikView}
   */
  public MelmeVikItemModel isCheckboxEnabled(boolean isCheckboxEnabled) {
    onMutation();
    this.isCheckboxEnabled = isCheckboxEnabled;
    return this;
  }

  /**
   * An attribute of {@link MelmeVikView}
   */
  public MelmeVikItemModel recipientName(CharSequence recipientName) {
    onMutation();
    this.recipientName.setValue(recipientName);
    return this;
  }

  /**
   * An attribute of {@link MelmeVikView}
   */
  public MelmeVikItemModel invoiceDate(CharSequence invoiceDate) {
    onMutation();
    this.invoiceDate.setValue(invoiceDate);
    return this;
  }

  /**
   * An attribute of {@link MelmeVikView}
   */
  public MelmeVikItemModel invoiceAmount(CharSequence invoiceAmount) {
    onMutation();
    this.invoiceAmount.setValue(invoiceAmount);
    return this;
  }

  /**
   * An attribute of {@link MelmeVikView}
   */
  public MelmeVikItemModel onMelmeVikSelected(
      Function0<Unit> onMelmeVikSelected) {
    // Stores the function reference as given. equals and partial bind later look only at whether
    // it is null.
    onMutation();
    this.onMelmeVikSelected = onMelmeVikSelected;
    return this;
  }

  /**
   * An attribute of {@link MelmeVikView}
   */
  public MelmeVikItemModel onInvoiceCheckedChanged(
      Function1<? super Boolean, Unit> onInvoiceCheckedChanged) {
    onMutation();
    this.onInvoiceCheckedChanged = onInvoiceCheckedChanged;
    return this;
  }

  @Override
  public void unbind(MelmeVikView view) {
    // After the unbound listener runs, both callbacks are set to null on the view, so a recycled
    // view does not keep invoking this model's functions.
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
    view.setOnMelmeVikSelected(null);
    view.setOnInvoiceCheckedChanged(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MelmeVikItemModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    MelmeVikItemModel that = (MelmeVikItemModel) o;
    // Listeners are compared by presence only, then the flags and texts by value, and the two
    // callbacks by presence last.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (isError != that.isError) {
      return false;
    }
    if (isChecked != that.isChecked) {
      return false;
    }
    if (isCheckboxEnabled != that.isCheckboxEnabled) {
      return false;
    }
    if (recipientName != null ? !recipientName.equals(that.recipientName) : that.recipientName != null) {
      return false;
    }
    if (helperText != null ? !helperText.equals(that.helperText) : that.helperText != null) {
      return false;
    }
    if (invoiceDate != null ? !invoiceDate.equals(that.invoiceDate) : that.invoiceDate != null) {
      return false;
    }
    if (invoiceAmount != null ? !invoiceAmount.equals(that.invoiceAmount) : that.invoiceAmount != null) {
      return false;
    }
    // Two models with different non-null callbacks are therefore equal, provided everything else
    // matches.
    if ((onMelmeVikSelected == null) != (that.onMelmeVikSelected == null)) {
      return false;
    }
    if ((onInvoiceCheckedChanged == null) != (that.onInvoiceCheckedChanged == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds fields in the same order as equals with multiplier 31. Flags and present references
    // add 1 or 0, and texts add their own hash. With the base hash at 0 and every other term 0
    // except isChecked=true, the result is 31^9 wrapped to int.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (isError ? 1 : 0);
    result = 31 * result + (isChecked ? 1 : 0);
    result = 31 * result + (isCheckboxEnabled ? 1 : 0);
    result = 31 * result + (recipientName != null ? recipientName.hashCode() : 0);
    result = 31 * result + (helperText != null ? helperText.hashCode() : 0);
    result = 31 * result + (invoiceDate != null ? invoiceDate.hashCode() : 0);
    result = 31 * result + (invoiceAmount != null ? invoiceAmount.hashCode() : 0);
    result = 31 * result + (onMelmeVikSelected != null ? 1 : 0);
    result = 31 * result + (onInvoiceCheckedChanged != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The callbacks and listeners are left out, so two models differing only in callbacks print
    // identically.
    return "MelmeVikItemModel_{"
        + "isError_Boolean=" + isError
        + ", isChecked_Boolean=" + isChecked
        + ", isCheckboxEnabled_Boolean=" + isCheckboxEnabled
        + ", recipientName_StringAttributeData=" + recipientName
        + ", helperText_StringAttributeData=" + helperText
        + ", invoiceDate_StringAttributeData=" + invoiceDate
        + ", invoiceAmount_StringAttributeData=" + invoiceAmount
        + "}" + super.toString();
  }
}
