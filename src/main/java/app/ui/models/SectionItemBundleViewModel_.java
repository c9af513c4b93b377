/*
 * Epoxy model for a full-width AmountRowView row that shows an icon, a title, a date line and an
 * amount, with an optional throttled click callback. It implements ActionModelBuilder, whose
 * generic setters land on the row fields: setTextRes sets the icon, setLabel the date text and
 * setSubtitle the amount. A BitSet records which required texts were given, and addTo throws if
 * the title, date or amount is missing, so all three must be set before the model is added. bind,
 * the diffing bind and unbind push, compare and clear view values. equals and hashCode compare
 * every field by value except callbacks, which count only by whether they are null.
 */
package app.ui.models;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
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

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SectionItemBundleViewModel_
    extends EpoxyModel<AmountRowView>
    implements GeneratedModel<AmountRowView>,
      ActionModelBuilder  {

  private OnModelBoundListener<SectionItemBundleViewModel_, AmountRowView> onBindListener;
  private OnModelUnboundListener<SectionItemBundleViewModel_, AmountRowView> onUnbindListener;
  private OnModelVisibilityStateChangedListener<SectionItemBundleViewModel_, AmountRowView> onVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SectionItemBundleViewModel_, AmountRowView> onVisibilityChangedListener;

  // Marks which required attributes have been set.
  private final BitSet assignedAttributes = new BitSet(5);

  /**
   * Icon resource id. It stays 0 until setTextRes runs, and unlike the texts it is not required by
   * addTo.
   */
  private int icon_Int = 0;
  /**
   * The title, date and amount texts each start empty and must be set through their setters before
   * addTo.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData();
  private StringAttributeData dateText_StringAttributeData = new StringAttributeData();
  private StringAttributeData amount_StringAttributeData = new StringAttributeData();
  @Nullable
  private Function0<Unit> onClickListener = null;

  @Override
  public void handlePreBind(EpoxyViewHolder batch, AmountRowView object, int position) {
    // Fails when a setter ran between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }


  @Override
  public void handlePostBind(AmountRowView object, int position) {
    OnModelBoundListener<SectionItemBundleViewModel_, AmountRowView> listenerForRebind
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
    // The full span count makes the row take a whole grid width.
    return count;
  }

  @Override
  public SectionItemBundleViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SectionItemBundleViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionItemBundleViewModel_ setTextRes(int textRes) {
    onMutation();
    // The int passed as textRes is stored as the icon id, and no bit is marked, so the icon stays
    // optional.
    this.icon_Int = textRes;
    return this;
  }

  @Override
  public SectionItemBundleViewModel_ setTitle(@NonNull CharSequence title) {
    onMutation();
    // Bit 1 is marked before the null check. A null title throws IllegalArgumentException and
    // leaves the stored title unchanged.
    assignedAttributes.set(1);
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    title_StringAttributeData.setValue(title);
    return this;
  }

  @Override
  public SectionItemBundleViewModel_ setLabel(@NonNull CharSequence label) {
    onMutation();
    // setLabel fills the date text and marks bit 2, which addTo checks first.
    assignedAttributes.set(2);
    if (label == null) {
      throw new IllegalArgumentException("dateText cannot be null");
    }
    dateText_StringAttributeData.setValue(label);
    return this;
  }

  @Override
  public SectionItemBundleViewModel_ setSubtitle(@NonNull CharSequence subtitle) {
    onMutation();
    // setSubtitle fills the amount text and marks bit 3.
    assignedAttributes.set(3);
    if (subtitle == null) {
      throw new IllegalArgumentException("amount cannot be null");
    }
    amount_StringAttributeData.setValue(subtitle);
    return this;
  }

  @Override
  public SectionItemBundleViewModel_ setOnClick(@Nullable Function0<Unit> onClick) {
    onMutation();
    // The click callback is optional and marks no bit.
    this.onClickListener = onClick;
    return this;
  }

  @Override
  public void unbind(AmountRowView object) {
    super.unbind(object);
    OnModelUnboundListener<SectionItemBundleViewModel_, AmountRowView>
        listener = onUnbindListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
    // Clearing the callback keeps a recycled row from invoking this model's lambda after it shows
    // another item.
    object.setOnClickThrottled(null);
  }

  @Override
  public void bind(AmountRowView object) {
    super.bind(object);
    // The full bind pushes all five values, and the icon goes through as a raw id, including 0
    // when none was set.
    object.setIcon(icon_Int);
    object.setDateText(dateText_StringAttributeData.toString(object.getContext()));
    object.setOnClickThrottled(onClickListener);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setAmount(amount_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(AmountRowView object, EpoxyModel previousModel) {
    // A previous model of another type cannot be diffed, so the full bind runs.
    if (!(previousModel instanceof SectionItemBundleViewModel_)) {
      bind(object);
      return;
    }
    SectionItemBundleViewModel_ that = (SectionItemBundleViewModel_) previousModel;
    super.bind(object);
     // The icon is compared as an int. An id of 3 after 3 skips setIcon, while any other id
     // rebinds it.
     if (icon_Int != that.icon_Int) {
      object.setIcon(icon_Int);
    }
     if ((dateText_StringAttributeData != null ? !dateText_StringAttributeData.equals(that.dateText_StringAttributeData) : that.dateText_StringAttributeData != null)) {
      object.setDateText(dateText_StringAttributeData.toString(object.getContext()));
    }
     // The callback is reset only when it flips between null and non-null.
     if ((onClickListener == null) != (that.onClickListener == null)) {
      object.setOnClickThrottled(onClickListener);
    }
     if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
     if ((amount_StringAttributeData != null ? !amount_StringAttributeData.equals(that.amount_StringAttributeData) : that.amount_StringAttributeData != null)) {
      object.setAmount(amount_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public AmountRowView buildView(ViewGroup parent) {
    AmountRowView v = new AmountRowView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The required bits are checked after the model is registered. A model missing only the amount
    // passes bits 2 and 1, then throws at bit 3. The messages name the view setters setDateText
    // and setAmount rather than setLabel and setSubtitle.
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for setDateText");
    }
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!assignedAttributes.get(3)) {
      throw new IllegalStateException("A value is required for setAmount");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SectionItemBundleViewModel_)) return false;
    if (!super.equals(o)) return false;
    SectionItemBundleViewModel_ that = (SectionItemBundleViewModel_) o;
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
    // equals covers the icon and all three texts by value, so changing any of them makes Epoxy
    // rebind the row.
    if (icon_Int != that.icon_Int) {
      return false;
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      return false;
    }
    if ((dateText_StringAttributeData != null ? !dateText_StringAttributeData.equals(that.dateText_StringAttributeData) : that.dateText_StringAttributeData != null)) {
      return false;
    }
    if ((amount_StringAttributeData != null ? !amount_StringAttributeData.equals(that.amount_StringAttributeData) : that.amount_StringAttributeData != null)) {
      return false;
    }
    if ((onClickListener == null) != (that.onClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    // The icon id enters the hash directly. For example, icon 7 with a prior result r gives 31 * r
    // + 7 at this step.
    result = 31 * result + icon_Int;
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (dateText_StringAttributeData != null ? dateText_StringAttributeData.hashCode() : 0);
    result = 31 * result + (amount_StringAttributeData != null ? amount_StringAttributeData.hashCode() : 0);
    result = 31 * result + (onClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SectionItemBundleViewModel_{"
        + "icon_Int=" + icon_Int
        + ", title_StringAttributeData=" + title_StringAttributeData
        + ", dateText_StringAttributeData=" + dateText_StringAttributeData
        + ", amount_StringAttributeData=" + amount_StringAttributeData
        + "}" + super.toString();
  }


  @Override
  protected int getViewType() {
    // Returns 0 instead of a layout id, since this model has no layout resource.
    return 0;
  }
}
