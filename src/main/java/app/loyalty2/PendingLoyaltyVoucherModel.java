/*
 * Describes one full-width list row for an Epoxy controller: it keeps six optional Integer
 * attributes and three text attributes, builds a PendingLoyaltyVoucherView in code, and copies the
 * attributes onto that view when it is bound. Callers chain the setters, each of which calls
 * onMutation before it assigns, and then add the model through addTo. When a view is bound,
 * handlePreBind checks that the model is unchanged since it was added. bind then pushes either
 * every attribute or only those that differ from the previous model. Finally handlePostBind runs
 * the optional bind listener and checks again. equals and hashCode cover the same attributes, plus
 * whether each listener is set.
 */
package app.loyalty2;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Typing EpoxyModel to PendingLoyaltyVoucherView lets bind, unbind and buildView take that view
 * directly; GeneratedModel adds the handlePreBind and handlePostBind hooks.
 */
public class PendingLoyaltyVoucherModel extends EpoxyModel<PendingLoyaltyVoucherView> implements GeneratedModel<PendingLoyaltyVoucherView> {

  /**
   * Optional callbacks; equals and hashCode only look at whether each one is set, not at which
   * instance it is.
   */
  private OnModelBoundListener<PendingLoyaltyVoucherModel, PendingLoyaltyVoucherView>
      onBindListener_epoxyGeneratedModel;

  private OnModelUnboundListener<PendingLoyaltyVoucherModel, PendingLoyaltyVoucherView>
      onUnbindListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<PendingLoyaltyVoucherModel, PendingLoyaltyVoucherView>
      onVisibilityChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PendingLoyaltyVoucherModel, PendingLoyaltyVoucherView>
      onVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Each Integer attribute starts as null and is passed to the view unchanged by bind, so a view
   * receives null for any attribute that was never set.
   */
  private Integer icon_Integer = null;

  private Integer titleTextColor_Integer = null;

  private Integer subTitleTextColor_Integer = null;

  private Integer amountTextColor_Integer = null;

  private Integer amountBackgroundColor_Integer = null;

  private Integer dividerColor_Integer = null;

  /**
   * Holds text unresolved until bind, where it is turned into a CharSequence with the view's
   * Context; it starts out holding null.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData(null);

  private StringAttributeData subTitle_StringAttributeData = new StringAttributeData(null);

  private StringAttributeData amountText_StringAttributeData = new StringAttributeData(null);


  @Override
  protected int getDefaultLayout() {
    // The view is built in buildView, so the layout path must not be used; reaching it is a hard
    // failure.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Overridden only to return this model's own type, so id can open a setter chain.
   */
  @Override
  public PendingLoyaltyVoucherModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * EpoxyModel derives the numeric id from the key; the override again just returns this for
   * chaining.
   */
  public PendingLoyaltyVoucherModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public PendingLoyaltyVoucherModel icon(Integer icon) {
    // onMutation runs before the assignment so EpoxyModel can check whether this model may still
    // change, for instance after it was added to a controller.
    onMutation();
    this.icon_Integer = icon;
    return this;
  }

  public PendingLoyaltyVoucherModel amountTextColor(Integer amountTextColor) {
    onMutation();
    this.amountTextColor_Integer = amountTextColor;
    return this;
  }

  public PendingLoyaltyVoucherModel amountBackgroundColor(Integer amountBackgroundColor) {
    onMutation();
    this.amountBackgroundColor_Integer = amountBackgroundColor;
    return this;
  }

  public PendingLoyaltyVoucherModel titleTextColor(Integer titleTextColor) {
    onMutation();
    this.titleTextColor_Integer = titleTextColor;
    return this;
  }

  public PendingLoyaltyVoucherModel subTitleTextColor(Integer subTitleTextColor) {
    onMutation();
    this.subTitleTextColor_Integer = subTitleTextColor;
    return this;
  }

  public PendingLoyaltyVoucherModel dividerColor(Integer dividerColor) {
    onMutation();
    this.dividerColor_Integer = dividerColor;
    return this;
  }

  public PendingLoyaltyVoucherModel title(
      @Nullable CharSequence title) {
    onMutation();
    // The title is stored inside the existing StringAttributeData rather than replacing the
    // object, and is resolved only when bound.
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  public PendingLoyaltyVoucherModel subTitle(
      @Nullable CharSequence subTitle) {
    onMutation();
    this.subTitle_StringAttributeData.setValue(subTitle);
    return this;
  }

  public PendingLoyaltyVoucherModel amountText(
      @Nullable CharSequence amountText) {
    onMutation();
    this.amountText_StringAttributeData.setValue(amountText);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model first; addWithDebugValidation then records its state for the
    // checks in handlePreBind and handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(PendingLoyaltyVoucherView object) {
    super.bind(object);
    // Every attribute is set, nulls included, so a recycled view keeps nothing from the model it
    // showed before.
    object.setIcon(icon_Integer);
    // Text is resolved here with the view's Context, so the same model can be bound to views in
    // different contexts.
    object.setAmountText(amountText_StringAttributeData.toString(object.getContext()));
    object.setAmountBackgroundColor(amountBackgroundColor_Integer);
    object.setSubTitle(subTitle_StringAttributeData.toString(object.getContext()));
    object.setAmountTextColor(amountTextColor_Integer);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setSubTitleTextColor(subTitleTextColor_Integer);
    object.setTitleTextColor(titleTextColor_Integer);
    object.setDividerColor(dividerColor_Integer);
  }

  /**
   * Rebinds only the properties that differ from the previously bound model; falls back to a
   * full bind when the previous model is of another type.
   */
  @Override
  public void bind(PendingLoyaltyVoucherView object, EpoxyModel previousModel) {
    // A previous model of another type gives no field-by-field baseline, so the full bind runs
    // instead.
    if (!(previousModel instanceof PendingLoyaltyVoucherModel)) {
      bind(object);
      return;
    }
    PendingLoyaltyVoucherModel that = (PendingLoyaltyVoucherModel) previousModel;
    super.bind(object);
    // Each check is a null-safe inequality. With old icon 5 and new icon 5, setIcon is skipped;
    // with old null and new 5, or old 5 and new null, it is called.
    if ((icon_Integer != null ? !icon_Integer.equals(that.icon_Integer) : that.icon_Integer != null)) {
      object.setIcon(icon_Integer);
    }
    // Text is compared in its unresolved StringAttributeData form and resolved only when it
    // differs.
    if ((amountText_StringAttributeData != null ? !amountText_StringAttributeData.equals(that.amountText_StringAttributeData) : that.amountText_StringAttributeData != null)) {
      object.setAmountText(amountText_StringAttributeData.toString(object.getContext()));
    }
    if ((amountBackgroundColor_Integer != null ? !amountBackgroundColor_Integer.equals(that.amountBackgroundColor_Integer) : that.amountBackgroundColor_Integer != null)) {
      object.setAmountBackgroundColor(amountBackgroundColor_Integer);
    }
    if ((subTitle_StringAttributeData != null ? !subTitle_StringAttributeData.equals(that.subTitle_StringAttributeData) : that.subTitle_StringAttributeData != null)) {
      object.setSubTitle(subTitle_StringAttributeData.toString(object.getContext()));
    }
    if ((amountTextColor_Integer != null ? !amountTextColor_Integer.equals(that.amountTextColor_Integer) : that.amountTextColor_Integer != null)) {
      object.setAmountTextColor(amountTextColor_Integer);
    }
    if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
      object.setTitle(title_StringAttributeData.toString(object.getContext()));
    }
    if ((subTitleTextColor_Integer != null ? !subTitleTextColor_Integer.equals(that.subTitleTextColor_Integer) : that.subTitleTextColor_Integer != null)) {
      object.setSubTitleTextColor(subTitleTextColor_Integer);
    }
    if ((titleTextColor_Integer != null ? !titleTextColor_Integer.equals(that.titleTextColor_Integer) : that.titleTextColor_Integer != null)) {
      object.setTitleTextColor(titleTextColor_Integer);
    }
    if ((dividerColor_Integer != null ? !dividerColor_Integer.equals(that.dividerColor_Integer) : that.dividerColor_Integer != null)) {
      object.setDividerColor(dividerColor_Integer);
    }
  }

  @Override
  public PendingLoyaltyVoucherView buildView(ViewGroup parent) {
    PendingLoyaltyVoucherView v = new PendingLoyaltyVoucherView(parent.getContext());
    // MarginLayoutParams lets a parent apply margins; the row fills the parent's width and is as
    // tall as its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(final PendingLoyaltyVoucherView object, int position) {
    // The listener runs after bind has finished, so it sees the view with every attribute applied.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // A second check after the listener catches a model changed inside bind or inside the listener
    // itself.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final PendingLoyaltyVoucherView object, int position) {
    // Runs before bind, so a model changed after addTo is reported before it reaches the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes the whole width; with a span count of 3, it occupies all 3 spans.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // No layout id exists to act as the view type, and getDefaultLayout would throw, so 0 is
    // returned.
    return 0;
  }

  @Override
  public void unbind(PendingLoyaltyVoucherView object) {
    // The unbind listener runs after EpoxyModel's own unbind work.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PendingLoyaltyVoucherModel)) {
      return false;
    }
    {
      PendingLoyaltyVoucherModel that = (PendingLoyaltyVoucherModel) o;
      // The base comparison runs before any field of this class is checked.
      if (!super.equals(o)) {
        return false;
      }
      // Listeners match by presence only, so two models holding different non-null bind listeners
      // still count as equal.
      if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
        return false;
      }
      if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
        return false;
      }
      if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
        return false;
      }
      if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
        return false;
      }
      // Attributes use the same null-safe test as the partial bind, so any difference here is one
      // that bind would push to the view.
      if ((icon_Integer != null ? !icon_Integer.equals(that.icon_Integer) : that.icon_Integer != null)) {
        return false;
      }
      if ((titleTextColor_Integer != null ? !titleTextColor_Integer.equals(that.titleTextColor_Integer) : that.titleTextColor_Integer != null)) {
        return false;
      }
      if ((subTitleTextColor_Integer != null ? !subTitleTextColor_Integer.equals(that.subTitleTextColor_Integer) : that.subTitleTextColor_Integer != null)) {
        return false;
      }
      if ((amountTextColor_Integer != null ? !amountTextColor_Integer.equals(that.amountTextColor_Integer) : that.amountTextColor_Integer != null)) {
        return false;
      }
      if ((amountBackgroundColor_Integer != null ? !amountBackgroundColor_Integer.equals(that.amountBackgroundColor_Integer) : that.amountBackgroundColor_Integer != null)) {
        return false;
      }
      if ((dividerColor_Integer != null ? !dividerColor_Integer.equals(that.dividerColor_Integer) : that.dividerColor_Integer != null)) {
        return false;
      }
      if ((title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null)) {
        return false;
      }
      if ((subTitle_StringAttributeData != null ? !subTitle_StringAttributeData.equals(that.subTitle_StringAttributeData) : that.subTitle_StringAttributeData != null)) {
        return false;
      }
      if ((amountText_StringAttributeData != null ? !amountText_StringAttributeData.equals(that.amountText_StringAttributeData) : that.amountText_StringAttributeData != null)) {
        return false;
      }
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Mirrors equals field for field, so equal models hash alike; each listener adds 1 when set
    // and 0 when not. With base hash h and only the bind listener set, the first two steps give
    // 31*(31*h+1)+0.
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (icon_Integer != null ? icon_Integer.hashCode() : 0);
    result = 31 * result + (titleTextColor_Integer != null ? titleTextColor_Integer.hashCode() : 0);
    result = 31 * result + (subTitleTextColor_Integer != null ? subTitleTextColor_Integer.hashCode() : 0);
    result = 31 * result + (amountTextColor_Integer != null ? amountTextColor_Integer.hashCode() : 0);
    result = 31 * result + (amountBackgroundColor_Integer != null ? amountBackgroundColor_Integer.hashCode() : 0);
    result = 31 * result + (dividerColor_Integer != null ? dividerColor_Integer.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (subTitle_StringAttributeData != null ? subTitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (amountText_StringAttributeData != null ? amountText_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every attribute for logs and exceptions, then appends EpoxyModel's own description.
    return "PendingLoyaltyVoucherViewModel_{" +
        "icon_Integer=" + icon_Integer +
        ", titleTextColor_Integer=" + titleTextColor_Integer +
        ", subTitleTextColor_Integer=" + subTitleTextColor_Integer +
        ", amountTextColor_Integer=" + amountTextColor_Integer +
        ", amountBackgroundColor_Integer=" + amountBackgroundColor_Integer +
        ", dividerColor_Integer=" + dividerColor_Integer +
        ", title_StringAttributeData=" + title_StringAttributeData +
        ", subTitle_StringAttributeData=" + subTitle_StringAttributeData +
        ", amountText_StringAttributeData=" + amountText_StringAttributeData +
        "}" + super.toString();
  }
}
