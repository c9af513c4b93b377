/*
 * Describes an account-number row for an Epoxy list and binds it to an AccountNumberView built in
 * code. Two texts are required: accountNumberText through visibility and accountNumberValue
 * through text. addTo throws if either bit is missing. The highlight flag is optional and tracked
 * by bit 0, so an unset flag clears the view instead of writing false. Binding against a previous
 * model of this class writes only what changed, and equals and hashCode compare the texts, the
 * flag and listener presence.
 */
package app.ui.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

public class SectionAccountRowsModel
        extends com.airbnb.epoxy.EpoxyModel<AccountNumberView>
        implements com.airbnb.epoxy.GeneratedModel<AccountNumberView>, CardViewModelBuilder {

  /**
   * Bind, unbind and visibility callbacks. They count in equals and hashCode by null-ness, and the
   * bind and unbind ones fire from handlePostBind and unbind.
   */
  private com.airbnb.epoxy.OnModelBoundListener<SectionAccountRowsModel, AccountNumberView> onBindListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelUnboundListener<SectionAccountRowsModel, AccountNumberView> onUnbindListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SectionAccountRowsModel, AccountNumberView> onVisibilityChangedListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<SectionAccountRowsModel, AccountNumberView> onVisibilityStateChangedListener_epoxyGeneratedModel;
  // Tracks which attributes have been assigned; required ones are checked in addTo
  private final BitSet setFields = new BitSet(5);
  /**
   * Applied to the view only when bit 0 is set by selected. Otherwise bind clears the highlight.
   */
  private boolean isAccountNumberHighlighted_Boolean;
  /**
   * Filled by visibility from an int and resolved to text with the view's context at bind.
   */
  private com.airbnb.epoxy.StringAttributeData accountNumberText_StringAttributeData = new com.airbnb.epoxy.StringAttributeData();
  /**
   * Filled by text and required by addTo.
   */
  private com.airbnb.epoxy.StringAttributeData accountNumberValue_StringAttributeData = new com.airbnb.epoxy.StringAttributeData();
  /**
   * Bound through setListener, set back to null on unbind, and compared by null-ness.
   */
  private View.OnClickListener listener_OnClickListener = null;
  /**
   * Set by longClickListener and cleared on unbind.
   */
  private View.OnLongClickListener longClickListener_OnLongClickListener = null;

  @Override
  public SectionAccountRowsModel visibility(int secondary) {
    // Marks bit 1 for addTo and stores the int in StringAttributeData, which treats it as a string
    // resource when resolving at bind.
    onMutation();
    setFields.set(1);
    accountNumberText_StringAttributeData.setValue(secondary);
    return this;
  }

  @Override
  public SectionAccountRowsModel text(CharSequence primary) {
    // Marks bit 2 for addTo. A null value throws IllegalArgumentException.
    onMutation();
    setFields.set(2);
    if (primary == null) {
      throw new IllegalArgumentException("accountNumberValue cannot be null");
    }
    accountNumberValue_StringAttributeData.setValue(primary);
    return this;
  }

  @Override
  public void bind(AccountNumberView view) {
    super.bind(view);
    // Listeners are written even when null, so a recycled view loses the previous row's callbacks.
    view.setLongClickListener(longClickListener_OnLongClickListener);
    view.setListener(listener_OnClickListener);
    // Bit 0 tells whether selected was called. Without it, the view's highlight is cleared rather
    // than set to the false default.
    if (setFields.get(0)) {
      view.setIsAccountNumberHighlighted(isAccountNumberHighlighted_Boolean);
    } else  {
      view.clearAccountNumberHighlighted();
    }
    view.setAccountNumberValue(accountNumberValue_StringAttributeData.toString(view.getContext()));
    view.setAccountNumberText(accountNumberText_StringAttributeData.toString(view.getContext()));
  }

  @Override
  public void bind(AccountNumberView view, com.airbnb.epoxy.EpoxyModel previousModel) {
    // Falls back to a full bind when the previous model is of another class.
    if (!(previousModel instanceof SectionAccountRowsModel)) {
      bind(view);
      return;
    }
    SectionAccountRowsModel that = (SectionAccountRowsModel) previousModel;
    super.bind(view);
    // A listener counts as changed only when exactly one side is null.
    if (((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null))) {
      view.setLongClickListener(longClickListener_OnLongClickListener);
    }
    if (((listener_OnClickListener == null) != (that.listener_OnClickListener == null))) {
      view.setListener(listener_OnClickListener);
    }
    // This model set the highlight, so write it when the previous model did not set it or set a
    // different value.
    if (setFields.get(0)) {
      // Worked cases: if the previous model had selected(true) and this one has selected(false),
      // both bits are set and the values differ, so false is written. If the previous model never
      // called selected and this one has selected(false), the value is written too.
      if (!that.setFields.get(0) || isAccountNumberHighlighted_Boolean != that.isAccountNumberHighlighted_Boolean) {
        view.setIsAccountNumberHighlighted(isAccountNumberHighlighted_Boolean);
      }
    } else if (that.setFields.get(0)) {
      // Only reset when the previous model had set the highlight
      view.clearAccountNumberHighlighted();
    }
    // Texts are rewritten only when their data differs from the previous model's.
    if ((accountNumberValue_StringAttributeData != null ? !accountNumberValue_StringAttributeData.equals(that.accountNumberValue_StringAttributeData) : that.accountNumberValue_StringAttributeData != null)) {
      view.setAccountNumberValue(accountNumberValue_StringAttributeData.toString(view.getContext()));
    }
    if ((accountNumberText_StringAttributeData != null ? !accountNumberText_StringAttributeData.equals(that.accountNumberText_StringAttributeData) : that.accountNumberText_StringAttributeData != null)) {
      view.setAccountNumberText(accountNumberText_StringAttributeData.toString(view.getContext()));
    }
  }

  @Override
  public AccountNumberView buildView(ViewGroup parent) {
    // Built in code at full width and content height.
    AccountNumberView view = new AccountNumberView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(AccountNumberView view, int position) {
    // Calls the bind listener with the position, then checks the model was not changed during
    // bind.
    com.airbnb.epoxy.OnModelBoundListener<SectionAccountRowsModel, AccountNumberView> listener = onBindListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, AccountNumberView view, int position) {
    // Checks that the model still matches its state from when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  protected int getDefaultLayout() {
    // Throws because the view comes from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SectionAccountRowsModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SectionAccountRowsModel that = (SectionAccountRowsModel) o;
    // Listener fields count only by whether they are set.
    if (((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    // The flag is compared as a plain boolean, whether or not selected set bit 0.
    if (isAccountNumberHighlighted_Boolean != that.isAccountNumberHighlighted_Boolean) {
      return false;
    }
    if ((accountNumberText_StringAttributeData != null ? !accountNumberText_StringAttributeData.equals(that.accountNumberText_StringAttributeData) : that.accountNumberText_StringAttributeData != null)) {
      return false;
    }
    if ((accountNumberValue_StringAttributeData != null ? !accountNumberValue_StringAttributeData.equals(that.accountNumberValue_StringAttributeData) : that.accountNumberValue_StringAttributeData != null)) {
      return false;
    }
    if (((listener_OnClickListener == null) != (that.listener_OnClickListener == null))) {
      return false;
    }
    if (((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals, and the flag adds 1 when true. For example, a running value of 2 becomes 63
    // with the flag true.
    int hashCode = super.hashCode();
    hashCode = 31 * hashCode + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    hashCode = 31 * hashCode + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    hashCode = 31 * hashCode + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    hashCode = 31 * hashCode + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    hashCode = 31 * hashCode + (isAccountNumberHighlighted_Boolean ? 1 : 0);
    hashCode = 31 * hashCode + (accountNumberText_StringAttributeData != null ? accountNumberText_StringAttributeData.hashCode() : 0);
    hashCode = 31 * hashCode + (accountNumberValue_StringAttributeData != null ? accountNumberValue_StringAttributeData.hashCode() : 0);
    hashCode = 31 * hashCode + (listener_OnClickListener != null ? 1 : 0);
    hashCode = 31 * hashCode + (longClickListener_OnLongClickListener != null ? 1 : 0);
    return hashCode;
  }

  @Override
  public String toString() {
    return "SectionAccountRowsViewModel_{" +
        "isAccountNumberHighlighted_Boolean=" + isAccountNumberHighlighted_Boolean +
        ", accountNumberText_StringAttributeData=" + accountNumberText_StringAttributeData +
        ", accountNumberValue_StringAttributeData=" + accountNumberValue_StringAttributeData +
        ", listener_OnClickListener=" + listener_OnClickListener +
        ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Takes the full span in any grid.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public SectionAccountRowsModel id(long id) {
    // Returns this class for chaining.
    super.id(id);
    return this;
  }

  @Override
  public SectionAccountRowsModel title(CharSequence title) {
    // Routes the interface's title to setTitle, which sets only the id.
    return setTitle(title);
  }

  public SectionAccountRowsModel setTitle(CharSequence title) {
    // Hashes the text into the model id. No attribute is stored.
    super.id(title);
    return this;
  }

  @Override
  public SectionAccountRowsModel selected(boolean isAccountNumberHighlighted) {
    // Bit 0 marks the flag as chosen, so bind writes it instead of clearing it.
    this.setFields.set(0);
    onMutation();
    isAccountNumberHighlighted_Boolean = isAccountNumberHighlighted;
    return this;
  }

  @Override
  public SectionAccountRowsModel longClickListener(View.OnLongClickListener longClickListener) {
    // Guarded by onMutation. Null is stored and passed to setLongClickListener at bind.
    onMutation();
    longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  @Override
  public void unbind(AccountNumberView view) {
    super.unbind(view);
    // Notifies the unbind listener before the view's listeners are removed.
    com.airbnb.epoxy.OnModelUnboundListener<SectionAccountRowsModel, AccountNumberView> listener = onUnbindListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelUnbound(this, view);
    }
    // Both listeners are set to null, so the recycled view keeps no callbacks from this row.
    view.setListener(null);
    view.setLongClickListener(null);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The value is checked before the text, so with neither set the message names
    // AccountNumberValue.
    if (!setFields.get(2)) {
      throw new IllegalStateException("A value is required for setAccountNumberValue");
    }
    if (!setFields.get(1)) {
      throw new IllegalStateException("A value is required for setAccountNumberText");
    }
  }
}
