/*
 * Describes one account row for an Epoxy list and applies it to an AccountItemFlatView that it
 * builds in code. Setters record icon resource ids, title and message text and an end-image
 * listener, each calling onMutation first. addTo then requires the title. Binding either writes
 * every attribute or, when given a previous model of this class, only those that differ. equals
 * and hashCode cover the same attributes so Epoxy's diff can tell when a row changed, with
 * listeners counted only as present or absent.
 */
package app.ui.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

/**
 * Row model for a AccountItemFlatView with start and end icons, a required title, an optional message and
 * an end-image click listener. Builder names map to other fields: setHeaderRes writes iconStart,
 * setCheckboxRes iconEnd, setSubTitle the message.
 */
public class AccountItemFlatModel
        extends com.airbnb.epoxy.EpoxyModel<AccountItemFlatView>
        implements com.airbnb.epoxy.GeneratedModel<AccountItemFlatView>, SectionHeaderFlatViewBuilder {

  /**
   * Bind, unbind and visibility callbacks. In this class they take part in equals and hashCode
   * only by null-ness, and the bind and unbind ones are called from handlePostBind and unbind.
   */
  private com.airbnb.epoxy.OnModelBoundListener<AccountItemFlatModel, AccountItemFlatView> onBindListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelUnboundListener<AccountItemFlatModel, AccountItemFlatView> onUnbindListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<AccountItemFlatModel, AccountItemFlatView> onVisibilityChangedListener_epoxyGeneratedModel;
  private com.airbnb.epoxy.OnModelVisibilityChangedListener<AccountItemFlatModel, AccountItemFlatView> onVisibilityStateChangedListener_epoxyGeneratedModel;
  // Tracks which attributes have been assigned; required ones are checked in addTo
  private final BitSet setFields = new BitSet(5);
  /**
   * Start icon resource id, 0 until setHeaderRes or headerRes assigns it. It is compared as a
   * plain int in equals and in bind.
   */
  private int iconStart_Int = 0;
  /**
   * End icon resource id written by setCheckboxRes or checkboxRes, 0 by default.
   */
  private int iconEnd_Int = 0;
  private com.airbnb.epoxy.StringAttributeData title_StringAttributeData = new com.airbnb.epoxy.StringAttributeData();
  /**
   * Starts with a null default, since the message is optional and addTo checks no bit for it.
   */
  private com.airbnb.epoxy.StringAttributeData message_StringAttributeData = new com.airbnb.epoxy.StringAttributeData(null);
  /**
   * Bound to the end image, compared only by null-ness, and cleared from the view in unbind.
   */
  private View.OnClickListener imageEndClickListener_OnClickListener = null;

  @Override
  public void bind(AccountItemFlatView view) {
    super.bind(view);
    // A full bind writes every attribute, including a null listener, so a recycled view carries
    // nothing from its last row.
    view.setIconStart(iconStart_Int);
    view.setTitle(title_StringAttributeData.toString(view.getContext()));
    view.setIconEnd(iconEnd_Int);
    view.setMessage(message_StringAttributeData.toString(view.getContext()));
    view.setImageEndClickListener(imageEndClickListener_OnClickListener);
  }

  @Override
  public void bind(AccountItemFlatView view, com.airbnb.epoxy.EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so this falls back to
    // the full bind.
    if (!(previousModel instanceof AccountItemFlatModel)) {
      bind(view);
      return;
    }
    AccountItemFlatModel that = (AccountItemFlatModel) previousModel;
    super.bind(view);
    // Each attribute is written only when it differs from the previous model's. For example, the
    // same title but iconStart 0 versus a set id rewrites only the start icon.
    if (iconStart_Int != that.iconStart_Int) {
      view.setIconStart(iconStart_Int);
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      view.setTitle(title_StringAttributeData.toString(view.getContext()));
    }
    if (iconEnd_Int != that.iconEnd_Int) {
      view.setIconEnd(iconEnd_Int);
    }
    if ((message_StringAttributeData != null ? !message_StringAttributeData.equals(that.message_StringAttributeData) : that.message_StringAttributeData != null)) {
      view.setMessage(message_StringAttributeData.toString(view.getContext()));
    }
    // Listeners count as changed only when one side is null. Swapping one non-null listener for
    // another keeps the view's current listener.
    if (((imageEndClickListener_OnClickListener == null) != (that.imageEndClickListener_OnClickListener == null))) {
      view.setImageEndClickListener(imageEndClickListener_OnClickListener);
    }
  }

  @Override
  public AccountItemFlatView buildView(ViewGroup parent) {
    // Built in code rather than inflated. MarginLayoutParams with MATCH_PARENT width and
    // WRAP_CONTENT height make the row full width and as tall as its content.
    AccountItemFlatView view = new AccountItemFlatView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(AccountItemFlatView view, int position) {
    // Runs after bind: the bind listener gets the adapter position, then Epoxy checks that the
    // model was not changed while binding.
    com.airbnb.epoxy.OnModelBoundListener<AccountItemFlatModel, AccountItemFlatView> listener = onBindListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, AccountItemFlatView view, int position) {
    // Before binding, checks that the model still matches the state it had when added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public AccountItemFlatModel setHeaderRes(int iconRes) {
    // onMutation comes first so Epoxy can reject a change made after the model is added to a
    // controller.
    onMutation();
    iconStart_Int = iconRes;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // No layout resource exists because buildView supplies the view, so any call here fails.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AccountItemFlatModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AccountItemFlatModel that = (AccountItemFlatModel) o;
    // Listeners compare by null-ness only, so two models that differ just in listener instances
    // are equal and are not rebound.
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
    // Attributes compare by value: icon ids as ints, texts through StringAttributeData.equals.
    if (iconStart_Int != that.iconStart_Int) {
      return false;
    }
    if (iconEnd_Int != that.iconEnd_Int) {
      return false;
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    if ((message_StringAttributeData != null ? !message_StringAttributeData.equals(that.message_StringAttributeData) : that.message_StringAttributeData != null)) {
      return false;
    }
    if (((imageEndClickListener_OnClickListener == null) != (that.imageEndClickListener_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = super.hashCode();
    // Folds the same fields as equals with the usual 31 multiplier. For example, a super hash of 0
    // with only the bind listener set gives 1 here and 31 after the next line.
    hashCode = 31 * hashCode + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    hashCode = 31 * hashCode + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    hashCode = 31 * hashCode + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    hashCode = 31 * hashCode + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    hashCode = 31 * hashCode + iconStart_Int;
    hashCode = 31 * hashCode + iconEnd_Int;
    hashCode = 31 * hashCode + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    hashCode = 31 * hashCode + (message_StringAttributeData != null ? message_StringAttributeData.hashCode() : 0);
    hashCode = 31 * hashCode + (imageEndClickListener_OnClickListener != null ? 1 : 0);
    return hashCode;
  }

  @Override
  public String toString() {
    // Lists the attribute values, then appends the base model's string. Listeners print through
    // their own toString.
    return "AccountItemFlatViewModel_{" +
        "iconStart_Int=" + iconStart_Int +
        ", iconEnd_Int=" + iconEnd_Int +
        ", title_StringAttributeData=" + title_StringAttributeData +
        ", message_StringAttributeData=" + message_StringAttributeData +
        ", imageEndClickListener_OnClickListener=" + imageEndClickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returns the full span count, so in a grid of 3 columns the row takes all 3.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // Is 0 rather than a layout id, matching getDefaultLayout, which throws.
    return 0;
  }

  @Override
  public AccountItemFlatModel id(long id) {
    // Only narrows the return type so calls can chain on this class.
    super.id(id);
    return this;
  }

  @Override
  public AccountItemFlatModel setTitleWithId(CharSequence title, long id) {
    // Sets only the model id, combining the text and the number. The title attribute is left
    // unchanged.
    super.id(title, id);
    return this;
  }

  @Override
  public AccountItemFlatModel setCheckboxRes(int checkboxResId) {
    // Uses the same mutation guard as setHeaderRes, then stores the end icon id.
    onMutation();
    iconEnd_Int = checkboxResId;
    return this;
  }

  @Override
  public AccountItemFlatModel setCheckboxClick(View.OnClickListener imageEndClickListener) {
    // Null is accepted and stored. Separately, unbind always sets the view's listener back to
    // null.
    onMutation();
    imageEndClickListener_OnClickListener = imageEndClickListener;
    return this;
  }

  @Override
  public AccountItemFlatModel setSubTitle(CharSequence subTitle) {
    onMutation();
    // Null is not checked here, unlike setTitle. The value goes into the existing
    // StringAttributeData.
    message_StringAttributeData.setValue(subTitle);
    return this;
  }

  @Override
  public AccountItemFlatModel setTitle(CharSequence title) {
    onMutation();
    // Bit 2 marks the title as supplied, and addTo throws without it. A null title throws
    // IllegalArgumentException.
    setFields.set(2);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public void unbind(AccountItemFlatView view) {
    super.unbind(view);
    com.airbnb.epoxy.OnModelUnboundListener<AccountItemFlatModel, AccountItemFlatView> listener = onUnbindListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onModelUnbound(this, view);
    }
    // Dropped on unbind so a recycled view does not keep this model's click callback.
    view.setImageEndClickListener(null);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // Adds to the controller first, then runs the debug validation. A missing title throws
    // IllegalStateException after that.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!setFields.get(2)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  // The setters under the names the Kotlin model builders call.
  public AccountItemFlatModel headerRes(int iconRes) { return setHeaderRes(iconRes); }
  /**
   * Each Kotlin-facing alias delegates, so mutation checks and the title bit behave the same as in
   * the set methods.
   */
  public AccountItemFlatModel checkboxRes(int checkboxResId) { return setCheckboxRes(checkboxResId); }
  public AccountItemFlatModel title(CharSequence title) { return setTitle(title); }
  public AccountItemFlatModel subTitle(CharSequence subTitle) { return setSubTitle(subTitle); }
  /**
   * clickListener maps to the end-image listener through setCheckboxClick.
   */
  public AccountItemFlatModel clickListener(View.OnClickListener listener) { return setCheckboxClick(listener); }
}
