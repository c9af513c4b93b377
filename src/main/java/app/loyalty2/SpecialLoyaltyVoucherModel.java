/*
 * Describes one full-width list row for an Epoxy controller: it keeps eight optional Integer
 * attributes and four text attributes, builds a SpecialLoyaltyVoucherView in code, and copies the
 * attributes onto that view when it is bound. Callers chain the setters, each of which calls
 * onMutation before it assigns, and then add the model through addTo, which records its state. At
 * bind time, handlePreBind checks that the state is unchanged, and bind sets either every
 * attribute or only those that differ from the previously bound model. handlePostBind then runs
 * the optional bind listener and checks the state again. equals and hashCode compare the same
 * attributes, plus whether each listener is present.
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
 * Typing EpoxyModel to SpecialLoyaltyVoucherView lets bind, unbind and buildView take that view
 * directly; GeneratedModel adds the pre-bind and post-bind hooks.
 */
public class SpecialLoyaltyVoucherModel extends EpoxyModel<SpecialLoyaltyVoucherView> implements GeneratedModel<SpecialLoyaltyVoucherView> {

  /**
   * Optional callbacks; equals and hashCode consider only whether each is set, not which instance
   * it is.
   */
  private OnModelBoundListener<SpecialLoyaltyVoucherModel, SpecialLoyaltyVoucherView>
      onBindListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SpecialLoyaltyVoucherModel, SpecialLoyaltyVoucherView>
      onUnbindListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SpecialLoyaltyVoucherModel, SpecialLoyaltyVoucherView>
      onVisibilityChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SpecialLoyaltyVoucherModel, SpecialLoyaltyVoucherView>
      onVisibilityStateChangedListener_epoxyGeneratedModel;

  /**
   * Each Integer attribute starts as null and reaches the view unchanged through bind, so a view
   * receives null for anything not set on the model.
   */
  private Integer icon_Integer = null;

  private Integer titleTextColor_Integer = null;

  private Integer subTitleTextColor_Integer = null;

  private Integer amountTextColor_Integer = null;

  private Integer amountBackgroundColor_Integer = null;

  private Integer footerTextColor_Integer = null;

  private Integer voucherBackgroundColor_Integer = null;

  private Integer dividerColor_Integer = null;

  /**
   * Each holds text unresolved until bind, which turns it into a CharSequence with the view's
   * Context; each starts out holding null.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData(null);

  private StringAttributeData subTitle_StringAttributeData = new StringAttributeData(null);

  private StringAttributeData amountText_StringAttributeData = new StringAttributeData(null);

  private StringAttributeData footerText_StringAttributeData = new StringAttributeData(null);


  @Override
  protected int getDefaultLayout() {
    // The view is created in buildView, so the layout path must not be used; reaching it is a hard
    // failure.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Overridden only to return this model's own type, so id can open a setter chain.
   */
  @Override
  public SpecialLoyaltyVoucherModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * EpoxyModel derives the numeric id from the key; this override just returns this for chaining.
   */
  public SpecialLoyaltyVoucherModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public SpecialLoyaltyVoucherModel icon(Integer icon) {
    // onMutation runs before the assignment so EpoxyModel can check whether this model may still
    // change, for instance after it was added to a controller.
    onMutation();
    this.icon_Integer = icon;
    return this;
  }

  public SpecialLoyaltyVoucherModel amountTextColor(Integer amountTextColor) {
    onMutation();
    this.amountTextColor_Integer = amountTextColor;
    return this;
  }

  public SpecialLoyaltyVoucherModel amountBackgroundColor(Integer amountBackgroundColor) {
    onMutation();
    this.amountBackgroundColor_Integer = amountBackgroundColor;
    return this;
  }

  public SpecialLoyaltyVoucherModel titleTextColor(Integer titleTextColor) {
    onMutation();
    this.titleTextColor_Integer = titleTextColor;
    return this;
  }

  public SpecialLoyaltyVoucherModel subTitleTextColor(Integer subTitleTextColor) {
    onMutation();
    this.subTitleTextColor_Integer = subTitleTextColor;
    return this;
  }

  public SpecialLoyaltyVoucherModel dividerColor(Integer dividerColor) {
    onMutation();
    this.dividerColor_Integer = dividerColor;
    return this;
  }

  public SpecialLoyaltyVoucherModel voucherBackgroundColor(Integer voucherBackgroundColor) {
    // Like the other setters, it checks mutation first and returns this so calls can be chained.
    onMutation();
    this.voucherBackgroundColor_Integer = voucherBackgroundColor;
    return this;
  }

  public SpecialLoyaltyVoucherModel title(
      @Nullable CharSequence title) {
    onMutation();
    // The text goes into the existing StringAttributeData, which bind compares and resolves later.
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  public SpecialLoyaltyVoucherModel subTitle(
      @Nullable CharSequence subTitle) {
    onMutation();
    this.subTitle_StringAttributeData.setValue(subTitle);
    return this;
  }

  public SpecialLoyaltyVoucherModel amountText(
      @Nullable CharSequence amountText) {
    onMutation();
    this.amountText_StringAttributeData.setValue(amountText);
    return this;
  }

  public SpecialLoyaltyVoucherModel footerText(
      @Nullable CharSequence footerText) {
    onMutation();
    // Footer text follows the same path as the other text: stored now, compared in the partial
    // bind, resolved with the view's Context.
    this.footerText_StringAttributeData.setValue(footerText);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model; addWithDebugValidation then records its state for the
    // checks in handlePreBind and handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(SpecialLoyaltyVoucherView object) {
    super.bind(object);
    // Every attribute is set, nulls included, so a recycled view carries nothing over from the
    // model it showed before.
    object.setIcon(icon_Integer);
    // Text is resolved here with the view's Context, so one model can be bound to views in
    // different contexts.
    object.setAmountText(amountText_StringAttributeData.toString(object.getContext()));
    object.setAmountBackgroundColor(amountBackgroundColor_Integer);
    // The voucher background and the footer colour are passed as stored, null included, like the
    // other colours.
    object.setVoucherBackgroundColor(voucherBackgroundColor_Integer);
    object.setFooterTextColor(footerTextColor_Integer);
    object.setSubTitle(subTitle_StringAttributeData.toString(object.getContext()));
    object.setAmountTextColor(amountTextColor_Integer);
    object.setTitle(title_StringAttributeData.toString(object.getContext()));
    object.setSubTitleTextColor(subTitleTextColor_Integer);
    object.setFooterText(footerText_StringAttributeData.toString(object.getContext()));
    object.setTitleTextColor(titleTextColor_Integer);
    object.setDividerColor(dividerColor_Integer);
  }

  /**
   * Rebinds only the properties that differ from the previously bound model; falls back to a
   * full bind when the previous model is of another type.
   */
  @Override
  public void bind(SpecialLoyaltyVoucherView object, EpoxyModel previousModel) {
    // A previous model of another type offers no field-by-field baseline, so the full bind runs
    // instead.
    if (!(previousModel instanceof SpecialLoyaltyVoucherModel)) {
      bind(object);
      return;
    }
    SpecialLoyaltyVoucherModel that = (SpecialLoyaltyVoucherModel) previousModel;
    super.bind(object);
    // Each check is a null-safe inequality. With old icon 7 and new icon 7, setIcon is skipped;
    // with old null and new 7, or old 7 and new null, it is called.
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
    // If only the voucher background changed, say from 1 to 2, this is the only setter called in
    // the whole method.
    if ((voucherBackgroundColor_Integer != null ? !voucherBackgroundColor_Integer.equals(that.voucherBackgroundColor_Integer) : that.voucherBackgroundColor_Integer != null)) {
      object.setVoucherBackgroundColor(voucherBackgroundColor_Integer);
    }
    if ((footerTextColor_Integer != null ? !footerTextColor_Integer.equals(that.footerTextColor_Integer) : that.footerTextColor_Integer != null)) {
      object.setFooterTextColor(footerTextColor_Integer);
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
    // Unchanged footer text skips setFooterText, so the view keeps the footer it was already
    // showing.
    if ((footerText_StringAttributeData != null ? !footerText_StringAttributeData.equals(that.footerText_StringAttributeData) : that.footerText_StringAttributeData != null)) {
      object.setFooterText(footerText_StringAttributeData.toString(object.getContext()));
    }
    if ((titleTextColor_Integer != null ? !titleTextColor_Integer.equals(that.titleTextColor_Integer) : that.titleTextColor_Integer != null)) {
      object.setTitleTextColor(titleTextColor_Integer);
    }
    if ((dividerColor_Integer != null ? !dividerColor_Integer.equals(that.dividerColor_Integer) : that.dividerColor_Integer != null)) {
      object.setDividerColor(dividerColor_Integer);
    }
  }

  @Override
  public SpecialLoyaltyVoucherView buildView(ViewGroup parent) {
    SpecialLoyaltyVoucherView v = new SpecialLoyaltyVoucherView(parent.getContext());
    // MarginLayoutParams lets a parent apply margins; the row fills the parent's width and is as
    // tall as its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(final SpecialLoyaltyVoucherView object, int position) {
    // The listener runs after bind has finished, so it sees the view with every attribute applied.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checking after the listener catches a model changed inside bind or inside the listener.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SpecialLoyaltyVoucherView object, int position) {
    // Runs before bind, so a model changed after addTo is reported before the view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always spans the full width; with a span count of 4, it occupies all 4 spans.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // No layout id exists to act as the view type, and getDefaultLayout would throw, so 0 is
    // returned.
    return 0;
  }

  @Override
  public void unbind(SpecialLoyaltyVoucherView object) {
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
    if (!(o instanceof SpecialLoyaltyVoucherModel)) {
      return false;
    }
    {
      SpecialLoyaltyVoucherModel that = (SpecialLoyaltyVoucherModel) o;
      // The base comparison runs before any field of this class is checked.
      if (!super.equals(o)) {
        return false;
      }
      // Listeners match by presence only, so two models holding different non-null bind listeners
      // still compare equal.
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
      // Attributes use the same null-safe test as the partial bind, so any difference found here
      // is one bind would push to the view.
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
      // The footer colour and voucher background take part in equality even though bind handles
      // them like the other colours.
      if ((footerTextColor_Integer != null ? !footerTextColor_Integer.equals(that.footerTextColor_Integer) : that.footerTextColor_Integer != null)) {
        return false;
      }
      if ((voucherBackgroundColor_Integer != null ? !voucherBackgroundColor_Integer.equals(that.voucherBackgroundColor_Integer) : that.voucherBackgroundColor_Integer != null)) {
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
      if ((footerText_StringAttributeData != null ? !footerText_StringAttributeData.equals(that.footerText_StringAttributeData) : that.footerText_StringAttributeData != null)) {
        return false;
      }
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Mirrors equals field for field, so equal models hash alike; each listener adds 1 when
    // present and 0 when absent. With base hash h and only the unbind listener set, the first two
    // steps give 31*(31*h+0)+1.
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
    result = 31 * result + (footerTextColor_Integer != null ? footerTextColor_Integer.hashCode() : 0);
    result = 31 * result + (voucherBackgroundColor_Integer != null ? voucherBackgroundColor_Integer.hashCode() : 0);
    result = 31 * result + (dividerColor_Integer != null ? dividerColor_Integer.hashCode() : 0);
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (subTitle_StringAttributeData != null ? subTitle_StringAttributeData.hashCode() : 0);
    result = 31 * result + (amountText_StringAttributeData != null ? amountText_StringAttributeData.hashCode() : 0);
    result = 31 * result + (footerText_StringAttributeData != null ? footerText_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every attribute for logs and exceptions, then appends EpoxyModel's own description.
    return "SpecialLoyaltyVoucherViewModel_{" +
        "icon_Integer=" + icon_Integer +
        ", titleTextColor_Integer=" + titleTextColor_Integer +
        ", subTitleTextColor_Integer=" + subTitleTextColor_Integer +
        ", amountTextColor_Integer=" + amountTextColor_Integer +
        ", amountBackgroundColor_Integer=" + amountBackgroundColor_Integer +
        ", footerTextColor_Integer=" + footerTextColor_Integer +
        ", voucherBackgroundColor_Integer=" + voucherBackgroundColor_Integer +
        ", dividerColor_Integer=" + dividerColor_Integer +
        ", title_StringAttributeData=" + title_StringAttributeData +
        ", subTitle_StringAttributeData=" + subTitle_StringAttributeData +
        ", amountText_StringAttributeData=" + amountText_StringAttributeData +
        ", footerText_StringAttributeData=" + footerText_StringAttributeData +
        "}" + super.toString();
  }
}
