/*
 * Describes one TransferView, built in code, as an Epoxy model. Chained setters store values in
 * private fields, and bind copies them onto the view. The two-argument bind pushes only the fields
 * that differ from the previously bound model. Text attributes sit in StringAttributeData holders
 * that carry either a CharSequence or a string resource, resolved against the view's context at
 * bind time. Setter names do not match the view setters they feed; for example, setEnabled drives
 * setCurrentSelected and setOnPrimaryClick drives setNegativeButtonListener. addTo records the
 * model's state and handlePreBind and handlePostBind check it, so every setter must run before the
 * model is added.
 */
package app.ui.models;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;

public class QuickSettingsCardViewModel
    extends com.airbnb.epoxy.EpoxyModel<TransferView>
    implements com.airbnb.epoxy.GeneratedModel<TransferView>, SectionHeaderModelBuilder {
  /**
   * The bound, unbound and visibility listeners are only read here: handlePostBind and unbind
   * invoke the first two, and equals and hashCode compare all four by nullness alone.
   */
  private com.airbnb.epoxy.OnModelBoundListener<QuickSettingsCardViewModel, TransferView> onBoundListener;

  private com.airbnb.epoxy.OnModelUnboundListener<QuickSettingsCardViewModel, TransferView> onUnboundListener;

  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<QuickSettingsCardViewModel, TransferView> onVisibilityStateChangedListener;

  private com.airbnb.epoxy.OnModelVisibilityChangedListener<QuickSettingsCardViewModel, TransferView> onVisibilityChangedListener;

  /**
   * Nullable; a null value is passed to setHeaderIcon as it is and compares equal only to another
   * null.
   */
  private Integer headerIcon_Integer = null;

  /**
   * The three int fields start at 0 and are set only through setButtonRes, setPaddingRes and
   * setSizeRes respectively, with no range check.
   */
  private int toAccountVisibility_Int = 0;

  private int fromAccountVisibility_Int = 0;

  private int negativeButtonVisibility_Int = 0;

  /**
   * Set by setEnabled or enabled and pushed to the view through setCurrentSelected.
   */
  private boolean currentSelected_Boolean = false;

  /**
   * Each text holder starts with a null default, so an attribute never set binds as null; setters
   * store either a CharSequence or a string resource id, and toString(Context) resolves whichever
   * was stored last.
   */
  private com.airbnb.epoxy.StringAttributeData header_StringAttributeData = new com.airbnb.epoxy.StringAttributeData(null);

  private com.airbnb.epoxy.StringAttributeData description_StringAttributeData = new com.airbnb.epoxy.StringAttributeData(null);

  private com.airbnb.epoxy.StringAttributeData negativeButtonTitle_StringAttributeData = new com.airbnb.epoxy.StringAttributeData(null);

  private com.airbnb.epoxy.StringAttributeData positiveButtonTitle_StringAttributeData = new com.airbnb.epoxy.StringAttributeData(null);

  private com.airbnb.epoxy.StringAttributeData toAccount_StringAttributeData = new com.airbnb.epoxy.StringAttributeData(null);

  private com.airbnb.epoxy.StringAttributeData toAccountTitle_StringAttributeData = new com.airbnb.epoxy.StringAttributeData(null);

  private com.airbnb.epoxy.StringAttributeData fromAccount_StringAttributeData = new com.airbnb.epoxy.StringAttributeData(null);

  private com.airbnb.epoxy.StringAttributeData fromAccountTitle_StringAttributeData = new com.airbnb.epoxy.StringAttributeData(null);

  /**
   * Set by setOnSecondaryClick, while the negative listener below is set by setOnPrimaryClick;
   * unbind clears both from the view.
   */
  private View.OnClickListener positiveButtonListener_OnClickListener = null;

  private View.OnClickListener negativeButtonListener_OnClickListener = null;

  /**
   * Full bind: pushes every attribute whatever the view held before, resolving each text holder
   * with the view's context so resource ids become text. Used on first bind and whenever the
   * previous model is of another class.
   */
  @Override
  public void bind(TransferView object) {
    super.bind(object);
    object.setFromAccountTitle(fromAccountTitle_StringAttributeData.toString(object.getContext()));
    object.setToAccount(toAccount_StringAttributeData.toString(object.getContext()));
    object.setPositiveButtonTitle(positiveButtonTitle_StringAttributeData.toString(object.getContext()));
    object.setFromAccount(fromAccount_StringAttributeData.toString(object.getContext()));
    object.setDescription(description_StringAttributeData.toString(object.getContext()));
    object.setHeader(header_StringAttributeData.toString(object.getContext()));
    object.setNegativeButtonTitle(negativeButtonTitle_StringAttributeData.toString(object.getContext()));
    object.setNegativeButtonVisibility(negativeButtonVisibility_Int);
    object.setHeaderIcon(headerIcon_Integer);
    object.setPositiveButtonListener(positiveButtonListener_OnClickListener);
    object.setToAccountVisibility(toAccountVisibility_Int);
    object.setNegativeButtonListener(negativeButtonListener_OnClickListener);
    object.setFromAccountVisibility(fromAccountVisibility_Int);
    object.setCurrentSelected(currentSelected_Boolean);
    object.setToAccountTitle(toAccountTitle_StringAttributeData.toString(object.getContext()));
  }

  /**
   * Diff bind: when the previous model was also a QuickSettingsCardViewModel, the view already
   * shows its values, so only differing fields are pushed. Example: if the two models differ only
   * in toAccountVisibility_Int, 0 before and 1 now, the sole setter call is
   * setToAccountVisibility(1).
   */
  @Override
  public void bind(TransferView object, com.airbnb.epoxy.EpoxyModel previousModel) {
    // A model of another class gives no basis for comparison, so everything is set.
    if (!(previousModel instanceof QuickSettingsCardViewModel)) {
      bind(object);
      return;
    }
    QuickSettingsCardViewModel that = (QuickSettingsCardViewModel) previousModel;
    // The base bind still runs in the diff path, as it does in the full bind.
    super.bind(object);
    if ((fromAccountTitle_StringAttributeData != null ? !fromAccountTitle_StringAttributeData.equals(that.fromAccountTitle_StringAttributeData) : that.fromAccountTitle_StringAttributeData != null)) {
      object.setFromAccountTitle(fromAccountTitle_StringAttributeData.toString(object.getContext()));
    }
    if ((toAccount_StringAttributeData != null ? !toAccount_StringAttributeData.equals(that.toAccount_StringAttributeData) : that.toAccount_StringAttributeData != null)) {
      object.setToAccount(toAccount_StringAttributeData.toString(object.getContext()));
    }
    if ((positiveButtonTitle_StringAttributeData != null ? !positiveButtonTitle_StringAttributeData.equals(that.positiveButtonTitle_StringAttributeData) : that.positiveButtonTitle_StringAttributeData != null)) {
      object.setPositiveButtonTitle(positiveButtonTitle_StringAttributeData.toString(object.getContext()));
    }
    if ((fromAccount_StringAttributeData != null ? !fromAccount_StringAttributeData.equals(that.fromAccount_StringAttributeData) : that.fromAccount_StringAttributeData != null)) {
      object.setFromAccount(fromAccount_StringAttributeData.toString(object.getContext()));
    }
    if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      object.setDescription(description_StringAttributeData.toString(object.getContext()));
    }
    if ((header_StringAttributeData != null ? !header_StringAttributeData.equals(that.header_StringAttributeData) : that.header_StringAttributeData != null)) {
      object.setHeader(header_StringAttributeData.toString(object.getContext()));
    }
    if ((negativeButtonTitle_StringAttributeData != null ? !negativeButtonTitle_StringAttributeData.equals(that.negativeButtonTitle_StringAttributeData) : that.negativeButtonTitle_StringAttributeData != null)) {
      object.setNegativeButtonTitle(negativeButtonTitle_StringAttributeData.toString(object.getContext()));
    }
    if (negativeButtonVisibility_Int != that.negativeButtonVisibility_Int) {
      object.setNegativeButtonVisibility(negativeButtonVisibility_Int);
    }
    if ((headerIcon_Integer != null ? !headerIcon_Integer.equals(that.headerIcon_Integer) : that.headerIcon_Integer != null)) {
      object.setHeaderIcon(headerIcon_Integer);
    }
    // Listeners are compared only by nullness, as in equals: replacing one non-null listener with
    // another non-null one makes no call here, so the view keeps the listener it already holds.
    if (((positiveButtonListener_OnClickListener == null) != (that.positiveButtonListener_OnClickListener == null))) {
      object.setPositiveButtonListener(positiveButtonListener_OnClickListener);
    }
    if (toAccountVisibility_Int != that.toAccountVisibility_Int) {
      object.setToAccountVisibility(toAccountVisibility_Int);
    }
    if (((negativeButtonListener_OnClickListener == null) != (that.negativeButtonListener_OnClickListener == null))) {
      object.setNegativeButtonListener(negativeButtonListener_OnClickListener);
    }
    if (fromAccountVisibility_Int != that.fromAccountVisibility_Int) {
      object.setFromAccountVisibility(fromAccountVisibility_Int);
    }
    if (currentSelected_Boolean != that.currentSelected_Boolean) {
      object.setCurrentSelected(currentSelected_Boolean);
    }
    if ((toAccountTitle_StringAttributeData != null ? !toAccountTitle_StringAttributeData.equals(that.toAccountTitle_StringAttributeData) : that.toAccountTitle_StringAttributeData != null)) {
      object.setToAccountTitle(toAccountTitle_StringAttributeData.toString(object.getContext()));
    }
  }

  /**
   * Creates the view in code at full parent width and content height instead of inflating a
   * layout, which is why getDefaultLayout throws.
   */
  @Override
  public TransferView buildView(ViewGroup parent) {
    TransferView v = new TransferView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Short aliases for the set methods; each forwards its argument and returns this. The alias
   * names differ from the field each fills: icon stores a string resource as header text, and
   * sizeRes sets negativeButtonVisibility_Int.
   */
  public QuickSettingsCardViewModel label(CharSequence value) { return setLabel(value); }
  public QuickSettingsCardViewModel icon(int value) { return setIconRes(value); }
  public QuickSettingsCardViewModel nullableValue(Integer value) { return setNullableValue(value); }
  public QuickSettingsCardViewModel bodyText(CharSequence value) { return setBodyText(value); }
  public QuickSettingsCardViewModel onPrimaryClick(View.OnClickListener value) { return setOnPrimaryClick(value); }
  public QuickSettingsCardViewModel sizeRes(int value) { return setSizeRes(value); }
  public QuickSettingsCardViewModel buttonText(CharSequence value) { return setButtonText(value); }
  public QuickSettingsCardViewModel onSecondaryClick(View.OnClickListener value) { return setOnSecondaryClick(value); }
  /**
   * Takes an Integer, but setTitleRes takes an int, so a null argument throws NullPointerException
   * on unboxing.
   */
  public QuickSettingsCardViewModel titleRes(Integer value) { return setTitleRes(value); }
  public QuickSettingsCardViewModel titleText(CharSequence value) { return setTitleText(value); }
  public QuickSettingsCardViewModel enabled(boolean value) { return setEnabled(value); }
  public QuickSettingsCardViewModel buttonRes(int value) { return setButtonRes(value); }
  /**
   * Forwards to setColorRes, which stores a string resource in toAccountTitle_StringAttributeData.
   */
  public QuickSettingsCardViewModel secondTitleRes(int value) { return setColorRes(value); }
  public QuickSettingsCardViewModel footerText(CharSequence value) { return setFooterText(value); }
  public QuickSettingsCardViewModel paddingRes(int value) { return setPaddingRes(value); }
  public QuickSettingsCardViewModel bodyRes(int value) { return setBodyRes(value); }

  /**
   * Every value setter calls onMutation before writing so that Epoxy's mutation checks cover it;
   * this one stores currentSelected_Boolean.
   */
  @Override
  public QuickSettingsCardViewModel setEnabled(boolean currentSelected_Boolean) {
    onMutation();
    this.currentSelected_Boolean = currentSelected_Boolean;
    return this;
  }

  /**
   * Stores a string resource id as the description; it is resolved to text only at bind time.
   */
  @Override
  public QuickSettingsCardViewModel setBodyRes(@StringRes int resId) {
    onMutation();
    this.description_StringAttributeData.setValue(resId);
    return this;
  }

  /**
   * Stores text for the from-account field; null is accepted and binds as null.
   */
  @Override
  public QuickSettingsCardViewModel setFooterText(@Nullable CharSequence fromAccount_StringAttributeData) {
    onMutation();
    this.fromAccount_StringAttributeData.setValue(fromAccount_StringAttributeData);
    return this;
  }

  /**
   * Stores a string resource id for the from-account title.
   */
  @Override
  public QuickSettingsCardViewModel setTitleRes(@StringRes int resId) {
    onMutation();
    this.fromAccountTitle_StringAttributeData.setValue(resId);
    return this;
  }

  /**
   * Stores fromAccountVisibility_Int, which bind passes to setFromAccountVisibility as given.
   */
  @Override
  public QuickSettingsCardViewModel setPaddingRes(int fromAccountVisibility_Int) {
    onMutation();
    this.fromAccountVisibility_Int = fromAccountVisibility_Int;
    return this;
  }

  /**
   * Runs after bind. The bound listener fires first and the state check second, so a change made
   * by the listener itself is also reported.
   */
  @Override
  public void handlePostBind(TransferView object, int position) {
    com.airbnb.epoxy.OnModelBoundListener<QuickSettingsCardViewModel, TransferView> listener = this.onBoundListener;
    if (listener != null)  {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before bind and reports any setter call made between addTo and binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, TransferView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Stores a string resource id as the header text passed to setHeader; the header icon is set
   * separately by setNullableValue.
   */
  @Override
  public QuickSettingsCardViewModel setIconRes(@StringRes int resId) {
    onMutation();
    this.header_StringAttributeData.setValue(resId);
    return this;
  }

  /**
   * Stores the header icon, the only nullable Integer attribute; null is kept and passed on at
   * bind.
   */
  @Override
  public QuickSettingsCardViewModel setNullableValue(@Nullable Integer headerIcon_Integer) {
    onMutation();
    this.headerIcon_Integer = headerIcon_Integer;
    return this;
  }

  /**
   * Sets the numeric model id through the base class and returns this, typed for chaining.
   */
  @Override
  public QuickSettingsCardViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets the model id from the CharSequence through the base id overload; no view attribute
   * changes and no onMutation call is made here.
   */
  @Override
  public QuickSettingsCardViewModel setLabel(CharSequence label) {
    super.id(label);
    return this;
  }

  /**
   * Stores the listener that bind passes to setNegativeButtonListener.
   */
  @Override
  public QuickSettingsCardViewModel setOnPrimaryClick(View.OnClickListener negativeButtonListener_OnClickListener) {
    onMutation();
    this.negativeButtonListener_OnClickListener = negativeButtonListener_OnClickListener;
    return this;
  }

  /**
   * Stores text for the negative button title.
   */
  @Override
  public QuickSettingsCardViewModel setBodyText(@Nullable CharSequence negativeButtonTitle_StringAttributeData) {
    onMutation();
    this.negativeButtonTitle_StringAttributeData.setValue(negativeButtonTitle_StringAttributeData);
    return this;
  }

  /**
   * Stores negativeButtonVisibility_Int.
   */
  @Override
  public QuickSettingsCardViewModel setSizeRes(int negativeButtonVisibility_Int) {
    onMutation();
    this.negativeButtonVisibility_Int = negativeButtonVisibility_Int;
    return this;
  }

  /**
   * Stores the listener that bind passes to setPositiveButtonListener.
   */
  @Override
  public QuickSettingsCardViewModel setOnSecondaryClick(View.OnClickListener positiveButtonListener_OnClickListener) {
    onMutation();
    this.positiveButtonListener_OnClickListener = positiveButtonListener_OnClickListener;
    return this;
  }

  /**
   * Stores text for the positive button title.
   */
  @Override
  public QuickSettingsCardViewModel setButtonText(@Nullable CharSequence positiveButtonTitle_StringAttributeData) {
    onMutation();
    this.positiveButtonTitle_StringAttributeData.setValue(positiveButtonTitle_StringAttributeData);
    return this;
  }

  /**
   * Stores text for the to-account field.
   */
  @Override
  public QuickSettingsCardViewModel setTitleText(@Nullable CharSequence toAccount_StringAttributeData) {
    onMutation();
    this.toAccount_StringAttributeData.setValue(toAccount_StringAttributeData);
    return this;
  }

  /**
   * Stores a string resource id for the to-account title.
   */
  @Override
  public QuickSettingsCardViewModel setColorRes(@StringRes int resId) {
    onMutation();
    this.toAccountTitle_StringAttributeData.setValue(resId);
    return this;
  }

  /**
   * Stores toAccountVisibility_Int.
   */
  @Override
  public QuickSettingsCardViewModel setButtonRes(int toAccountVisibility_Int) {
    onMutation();
    this.toAccountVisibility_Int = toAccountVisibility_Int;
    return this;
  }

  /**
   * Adds the model, then records its current state for debug validation; handlePreBind and
   * handlePostBind compare against that record, so a setter called after this point is reported at
   * bind.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Notifies the unbound listener, then detaches both click listeners so a recycled view no longer
   * calls into this model's callbacks.
   */
  @Override
  public void unbind(TransferView object) {
    super.unbind(object);
    com.airbnb.epoxy.OnModelUnboundListener<QuickSettingsCardViewModel, TransferView> listener = this.onUnboundListener;
    if (listener != null)  {
      listener.onModelUnbound(this, object);
    }
    object.setPositiveButtonListener(null);
    object.setNegativeButtonListener(null);
  }

  /**
   * Views come from buildView, so there is no layout resource to return.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Epoxy's diffing uses this equality. Two models are equal when their base fields match, every
   * value attribute matches, and each listener is either null in both or non-null in both.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof QuickSettingsCardViewModel)) return false;
    if (!super.equals(o)) return false;
    QuickSettingsCardViewModel that = (QuickSettingsCardViewModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (headerIcon_Integer != null ? !headerIcon_Integer.equals(that.headerIcon_Integer) : that.headerIcon_Integer != null) {
      return false;
    }
    if (toAccountVisibility_Int != that.toAccountVisibility_Int) {
      return false;
    }
    if (fromAccountVisibility_Int != that.fromAccountVisibility_Int) {
      return false;
    }
    if (negativeButtonVisibility_Int != that.negativeButtonVisibility_Int) {
      return false;
    }
    if (currentSelected_Boolean != that.currentSelected_Boolean) {
      return false;
    }
    if (header_StringAttributeData != null ? !header_StringAttributeData.equals(that.header_StringAttributeData) : that.header_StringAttributeData != null) {
      return false;
    }
    if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null) {
      return false;
    }
    if (negativeButtonTitle_StringAttributeData != null ? !negativeButtonTitle_StringAttributeData.equals(that.negativeButtonTitle_StringAttributeData) : that.negativeButtonTitle_StringAttributeData != null) {
      return false;
    }
    if (positiveButtonTitle_StringAttributeData != null ? !positiveButtonTitle_StringAttributeData.equals(that.positiveButtonTitle_StringAttributeData) : that.positiveButtonTitle_StringAttributeData != null) {
      return false;
    }
    if (toAccount_StringAttributeData != null ? !toAccount_StringAttributeData.equals(that.toAccount_StringAttributeData) : that.toAccount_StringAttributeData != null) {
      return false;
    }
    if (toAccountTitle_StringAttributeData != null ? !toAccountTitle_StringAttributeData.equals(that.toAccountTitle_StringAttributeData) : that.toAccountTitle_StringAttributeData != null) {
      return false;
    }
    if (fromAccount_StringAttributeData != null ? !fromAccount_StringAttributeData.equals(that.fromAccount_StringAttributeData) : that.fromAccount_StringAttributeData != null) {
      return false;
    }
    if (fromAccountTitle_StringAttributeData != null ? !fromAccountTitle_StringAttributeData.equals(that.fromAccountTitle_StringAttributeData) : that.fromAccountTitle_StringAttributeData != null) {
      return false;
    }
    if ((positiveButtonListener_OnClickListener == null) != (that.positiveButtonListener_OnClickListener == null)) {
      return false;
    }
    if ((negativeButtonListener_OnClickListener == null) != (that.negativeButtonListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals: each field folds in as result = 31 * result + part, and listeners contribute 1
   * or 0 by presence. Example: if the fields before currentSelected_Boolean give r, true yields 31
   * * r + 1 and false yields 31 * r; int overflow wraps silently.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (headerIcon_Integer != null ? headerIcon_Integer.hashCode() : 0);
    result = 31 * result + toAccountVisibility_Int;
    result = 31 * result + fromAccountVisibility_Int;
    result = 31 * result + negativeButtonVisibility_Int;
    result = 31 * result + (currentSelected_Boolean ? 1 : 0);
    result = 31 * result + (header_StringAttributeData != null ? header_StringAttributeData.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    result = 31 * result + (negativeButtonTitle_StringAttributeData != null ? negativeButtonTitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (positiveButtonTitle_StringAttributeData != null ? positiveButtonTitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (toAccount_StringAttributeData != null ? toAccount_StringAttributeData.hashCode() : 0);
    result = 31 * result + (toAccountTitle_StringAttributeData != null ? toAccountTitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (fromAccount_StringAttributeData != null ? fromAccount_StringAttributeData.hashCode() : 0);
    result = 31 * result + (fromAccountTitle_StringAttributeData != null ? fromAccountTitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (positiveButtonListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (negativeButtonListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Lists each attribute, then appends the base model's string.
   */
  @Override
  public String toString() {
    return "QuickSettingsCardViewModel_{" +
        "headerIcon_Integer=" + headerIcon_Integer +
        ", toAccountVisibility_Int=" + toAccountVisibility_Int +
        ", fromAccountVisibility_Int=" + fromAccountVisibility_Int +
        ", negativeButtonVisibility_Int=" + negativeButtonVisibility_Int +
        ", currentSelected_Boolean=" + currentSelected_Boolean +
        ", header_StringAttributeData=" + header_StringAttributeData +
        ", description_StringAttributeData=" + description_StringAttributeData +
        ", negativeButtonTitle_StringAttributeData=" + negativeButtonTitle_StringAttributeData +
        ", positiveButtonTitle_StringAttributeData=" + positiveButtonTitle_StringAttributeData +
        ", toAccount_StringAttributeData=" + toAccount_StringAttributeData +
        ", toAccountTitle_StringAttributeData=" + toAccountTitle_StringAttributeData +
        ", fromAccount_StringAttributeData=" + fromAccount_StringAttributeData +
        ", fromAccountTitle_StringAttributeData=" + fromAccountTitle_StringAttributeData +
        ", positiveButtonListener_OnClickListener=" + positiveButtonListener_OnClickListener +
        ", negativeButtonListener_OnClickListener=" + negativeButtonListener_OnClickListener +
        "}" + super.toString();
  }

  /**
   * Returns the first argument unchanged; Epoxy supplies the total span count there, so the card
   * fills a whole grid row.
   */
  @Override
  public int getSpanSize(int width, int height, int position) {
    return width;
  }

  /**
   * Returning 0 instead of a layout id lets Epoxy assign one view type per model class.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
