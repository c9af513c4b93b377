/*
 * Describes one full-width, wrap-height list row for an Epoxy controller, shown by a
 * CardDisputeTransactionsView that is built in code. Callers chain setters for header, title,
 * subtitle, amount text, the checked state and checkbox enablement, and the check-change callback.
 * bind copies all of these, including two Kotlin function callbacks, onto the view, and the
 * two-argument bind copies only the values that differ from the previous model. unbind detaches
 * the callbacks from the view. No attribute is required, so addTo only registers the model. equals
 * and hashCode cover every attribute, with callbacks and listeners counted only by presence.
 */
package dispute2;

import android.view.ViewGroup;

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
import kotlin.jvm.functions.Function1;

public class DisputeTransactionViewModel extends EpoxyModel<CardDisputeTransactionsView> implements GeneratedModel<CardDisputeTransactionsView> {

  /**
   * Both flags default to false until their setters run.
   */
  private boolean isChecked = false;
  private boolean isCheckboxEnabled = false;
  private OnModelBoundListener<DisputeTransactionViewModel, CardDisputeTransactionsView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DisputeTransactionViewModel, CardDisputeTransactionsView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DisputeTransactionViewModel, CardDisputeTransactionsView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DisputeTransactionViewModel, CardDisputeTransactionsView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Each text attribute starts with a null value and is resolved with the view's Context at bind
   * time.
   */
  private StringAttributeData title = new StringAttributeData(null);
  private StringAttributeData subTitle = new StringAttributeData(null);
  private StringAttributeData header = new StringAttributeData(null);
  private StringAttributeData transactionAmount = new StringAttributeData(null);
  /**
   * Click callback, null by default. It is handed to the view as is.
   */
  private Function0<Unit> onSelected = null;
  /**
   * Receives the new checked state as a Boolean. It is null unless set through onCheckedChanged.
   */
  private Function1<? super Boolean, Unit> onCheckedChanged = null;

  /**
   * Full bind: pushes all eight attributes. Null callbacks are passed through as null.
   */
  @Override
  public void bind(CardDisputeTransactionsView object) {
    super.bind(object);
    object.setSubTitle(subTitle.toString(object.getContext()));
    object.setTransactionAmount(transactionAmount.toString(object.getContext()));
    object.setTitle(title.toString(object.getContext()));
    object.setOnSelected(this.onSelected);
    object.setIsChecked(isChecked);
    object.setOnCheckedChanged(this.onCheckedChanged);
    object.setHeader(header.toString(object.getContext()));
    object.setIsCheckboxEnabled(isCheckboxEnabled);
  }

  /**
   * Diff-bind against the model currently on the view. For example, if only isChecked differs,
   * only setIsChecked runs. A previous model of another class causes a full bind.
   */
  @Override
  public void bind(CardDisputeTransactionsView object, EpoxyModel otherModel) {
    if (!(otherModel instanceof DisputeTransactionViewModel)) {
      bind(object);
      return;
    }
    DisputeTransactionViewModel that = (DisputeTransactionViewModel) otherModel;
    super.bind(object);
    if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)) {
      object.setSubTitle(subTitle.toString(object.getContext()));
    }
    if ((transactionAmount != null ? !transactionAmount.equals(that.transactionAmount) : that.transactionAmount != null)) {
      object.setTransactionAmount(transactionAmount.toString(object.getContext()));
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      object.setTitle(title.toString(object.getContext()));
    }
    // Callbacks count as changed only when one side is null and the other is not. Replacing one
    // non-null function with another does not call setOnSelected here.
    if (((onSelected == null) != (that.onSelected == null))) {
      object.setOnSelected(this.onSelected);
    }
    if (isChecked != that.isChecked) {
      object.setIsChecked(isChecked);
    }
    if (((onCheckedChanged == null) != (that.onCheckedChanged == null))) {
      object.setOnCheckedChanged(this.onCheckedChanged);
    }
    if ((header != null ? !header.equals(that.header) : that.header != null)) {
      object.setHeader(header.toString(object.getContext()));
    }
    if (isCheckboxEnabled != that.isCheckboxEnabled) {
      object.setIsCheckboxEnabled(isCheckboxEnabled);
    }
  }

  /**
   * Width fills the parent while height wraps the content, unlike the image cards that fill both
   * dimensions.
   */
  @Override
  public CardDisputeTransactionsView buildView(ViewGroup parent) {
    CardDisputeTransactionsView v = new CardDisputeTransactionsView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Spans every column. In a 4-span grid this returns 4.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  public DisputeTransactionViewModel header(CharSequence header) {
    // onMutation precedes the write so edits to an already-added model can be detected.
    onMutation();
    this.header.setValue(header);
    return this;
  }

  @Override
  public void handlePostBind(CardDisputeTransactionsView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CardDisputeTransactionsView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DisputeTransactionViewModel id(long id) {
    super.id(id);
    return this;
  }

  public DisputeTransactionViewModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public DisputeTransactionViewModel isCheckboxEnabled(boolean isCheckboxEnabled) {
    onMutation();
    this.isCheckboxEnabled = isCheckboxEnabled;
    return this;
  }

  public DisputeTransactionViewModel isChecked(boolean isChecked) {
    // Only the stored flag changes. The view sees it at the next bind.
    onMutation();
    this.isChecked = isChecked;
    return this;
  }

  /**
   * Stored for bind. equals and hashCode only note whether it is non-null.
   */
  public DisputeTransactionViewModel onCheckedChanged(Function1<? super Boolean, Unit> onCheckedChanged) {
    onMutation();
    this.onCheckedChanged = onCheckedChanged;
    return this;
  }

  public DisputeTransactionViewModel subTitle(CharSequence subTitle) {
    onMutation();
    this.subTitle.setValue(subTitle);
    return this;
  }

  public DisputeTransactionViewModel title(CharSequence title) {
    onMutation();
    this.title.setValue(title);
    return this;
  }

  public DisputeTransactionViewModel transactionAmount(CharSequence transactionAmount) {
    onMutation();
    this.transactionAmount.setValue(transactionAmount);
    return this;
  }

  /**
   * After notifying the unbound listener, both callbacks are cleared so a recycled view holds no
   * reference to this model's functions and cannot fire them for another row.
   */
  @Override
  public void unbind(CardDisputeTransactionsView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setOnSelected(null);
    object.setOnCheckedChanged(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DisputeTransactionViewModel)) return false;
    if (!super.equals(o)) return false;
    DisputeTransactionViewModel that = (DisputeTransactionViewModel) o;
    // Listener fields match if both are set or both are null, whatever the instances.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (isChecked != that.isChecked) {
      return false;
    }
    if (isCheckboxEnabled != that.isCheckboxEnabled) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)) {
      return false;
    }
    if ((header != null ? !header.equals(that.header) : that.header != null)) {
      return false;
    }
    if ((transactionAmount != null ? !transactionAmount.equals(that.transactionAmount) : that.transactionAmount != null)) {
      return false;
    }
    // Callbacks compare by presence only, consistent with the diff in the two-argument bind.
    if (((onSelected == null) != (that.onSelected == null))) {
      return false;
    }
    if (((onCheckedChanged == null) != (that.onCheckedChanged == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Uses the 31-multiplier chain. Presence-only items add 1 or 0, so models that differ only in
    // which callback instance they hold hash the same.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (isChecked ? 1 : 0);
    result = 31 * result + (isCheckboxEnabled ? 1 : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
    result = 31 * result + (header != null ? header.hashCode() : 0);
    result = 31 * result + (transactionAmount != null ? transactionAmount.hashCode() : 0);
    result = 31 * result + (onSelected != null ? 1 : 0);
    result = 31 * result + (onCheckedChanged != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the boolean and text attributes and then the base-class text. The callbacks are left
    // out.
    return "DisputeTransactionViewModel_{" +
        "isChecked_Boolean=" + isChecked +
        ", isCheckboxEnabled_Boolean=" + isCheckboxEnabled +
        ", title_StringAttributeData=" + title +
        ", subTitle_StringAttributeData=" + subTitle +
        ", header_StringAttributeData=" + header +
        ", transactionAmount_StringAttributeData=" + transactionAmount +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
