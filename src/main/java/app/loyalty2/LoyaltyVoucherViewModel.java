/*
 * Describes one voucher row for an Epoxy list: it holds optional icon, colour and text attributes,
 * builds a LoyaltyVoucherView in code, and copies those attributes onto the view when Epoxy binds
 * it. Each setter calls onMutation before writing, so Epoxy can reject changes made after the
 * model was added to a controller. equals and hashCode cover every attribute, which lets the
 * pre-bind and post-bind checks detect such late changes. When Epoxy rebinds a view and passes a
 * previous model of this class, only the attributes that differ are pushed to the view; otherwise
 * every attribute is pushed.
 */
package app.loyalty2;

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

public class LoyaltyVoucherViewModel extends EpoxyModel<LoyaltyVoucherView>
    implements GeneratedModel<LoyaltyVoucherView> {
  /**
   * Listener slots. Only whether each one is null takes part in equals and hashCode, so replacing
   * one listener with another does not count as a model change.
   */
  private OnModelBoundListener<LoyaltyVoucherViewModel, LoyaltyVoucherView> onBindListener;
  private OnModelUnboundListener<LoyaltyVoucherViewModel, LoyaltyVoucherView> onUnbindListener;
  private OnModelVisibilityStateChangedListener<LoyaltyVoucherViewModel, LoyaltyVoucherView>
      onVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<LoyaltyVoucherViewModel, LoyaltyVoucherView>
      onVisibilityChangedListener;

  /**
   * A null value means the attribute is unset. bind still passes that null to the view, and two
   * nulls compare as equal in equals and in the diff bind.
   */
  private Integer icon = null;
  private Integer titleTextColor = null;
  private Integer subTitleTextColor = null;
  private Integer amountTextColor = null;
  private Integer amountBackgroundColor = null;
  private Integer footerTextColor = null;
  private Integer voucherBackgroundColor = null;
  private Integer dividerColor = null;
  /**
   * Text is held unresolved and only turned into a String against the view's Context at bind time.
   * Each field starts out holding a null value, not a null reference, so the null checks on these
   * fields in bind and equals always take the non-null branch.
   */
  private StringAttributeData title = new StringAttributeData(null);
  private StringAttributeData subTitle = new StringAttributeData(null);
  private StringAttributeData amountText = new StringAttributeData(null);
  private StringAttributeData footerText = new StringAttributeData(null);

  /**
   * The registration comes first. addWithDebugValidation then records the model's current state,
   * which onMutation and the validate calls later compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    // Epoxy uses buildView instead of inflating a layout, so this path is not meant to be reached.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public LoyaltyVoucherView buildView(ViewGroup parent) {
    LoyaltyVoucherView view = new LoyaltyVoucherView(parent.getContext());
    // Full-width and content-high, with margin-capable params so that a parent can give each row
    // margins.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Every setter follows the same order: onMutation first, then the write, then return this.
   * Returning this allows chaining, for example model.setTitle("A").setIcon(r).
   */
  public LoyaltyVoucherViewModel setIcon(Integer icon) {
    onMutation();
    this.icon = icon;
    return this;
  }

  /**
   * The text is stored as given and is not converted until bind resolves it with the view's
   * Context.
   */
  public LoyaltyVoucherViewModel setTitle(CharSequence text) {
    onMutation();
    this.title.setValue(text);
    return this;
  }

  public LoyaltyVoucherViewModel setSubTitle(CharSequence text) {
    onMutation();
    this.subTitle.setValue(text);
    return this;
  }

  public LoyaltyVoucherViewModel setAmountText(CharSequence text) {
    onMutation();
    this.amountText.setValue(text);
    return this;
  }

  public LoyaltyVoucherViewModel setAmountTextColor(Integer amountTextColor) {
    onMutation();
    this.amountTextColor = amountTextColor;
    return this;
  }

  public LoyaltyVoucherViewModel setAmountBackgroundColor(Integer amountBackgroundColor) {
    onMutation();
    this.amountBackgroundColor = amountBackgroundColor;
    return this;
  }

  public LoyaltyVoucherViewModel setTitleTextColor(Integer titleTextColor) {
    onMutation();
    this.titleTextColor = titleTextColor;
    return this;
  }

  public LoyaltyVoucherViewModel setSubTitleTextColor(Integer subTitleTextColor) {
    onMutation();
    this.subTitleTextColor = subTitleTextColor;
    return this;
  }

  public LoyaltyVoucherViewModel setDividerColor(Integer dividerColor) {
    onMutation();
    this.dividerColor = dividerColor;
    return this;
  }

  public LoyaltyVoucherViewModel setFooterText(CharSequence text) {
    onMutation();
    this.footerText.setValue(text);
    return this;
  }

  public LoyaltyVoucherViewModel setVoucherBackgroundColor(Integer voucherBackgroundColor) {
    onMutation();
    this.voucherBackgroundColor = voucherBackgroundColor;
    return this;
  }

  /**
   * Runs after bind. The bind listener is called first, and then the state is checked against the
   * state recorded at addTo, so a listener that changes the model makes the check fail.
   */
  @Override
  public void handlePostBind(final LoyaltyVoucherView view, final int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before bind. It catches a setter called between addTo and binding by comparing the
   * current state with the state recorded when the model was added.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LoyaltyVoucherView view,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int getSpanSize(final int spanIndex, final int spanCount, final int position) {
    return spanIndex;
  }

  /**
   * Full bind. Every attribute is written, including nulls, so a recycled view never keeps values
   * left over from the model it showed before.
   */
  @Override
  public void bind(LoyaltyVoucherView view) {
    super.bind(view);
    view.setIcon(this.icon);
    // The string is resolved with the view's own Context, so resource-based text follows that
    // view's configuration.
    view.setAmountText(this.amountText.toString(view.getContext()));
    view.setAmountBackgroundColor(this.amountBackgroundColor);
    view.setVoucherBackgroundColor(this.voucherBackgroundColor);
    view.setFooterTextColor(this.footerTextColor);
    view.setSubTitle(this.subTitle.toString(view.getContext()));
    view.setAmountTextColor(this.amountTextColor);
    view.setTitle(this.title.toString(view.getContext()));
    view.setSubTitleTextColor(this.subTitleTextColor);
    view.setFooterText(this.footerText.toString(view.getContext()));
    view.setTitleTextColor(this.titleTextColor);
    view.setDividerColor(this.dividerColor);
  }

  /**
   * Diff bind. Epoxy passes the model that was last bound to this view, and only the attributes
   * that changed since then are sent to the view.
   */
  @Override
  public void bind(LoyaltyVoucherView view, EpoxyModel previousModel) {
    // A model of another class gives no basis for comparison, so the full bind runs instead.
    if (!(previousModel instanceof LoyaltyVoucherViewModel)) {
      bind(view);
      return;
    }
    LoyaltyVoucherViewModel that = (LoyaltyVoucherViewModel) previousModel;
    // super.bind is called directly here rather than through bind(view), which would push every
    // attribute.
    super.bind(view);
    // A null-safe inequality test. It sets the value when exactly one side is null or when both
    // are non-null and unequal. Example: previous icon 5 and current null means setIcon(null) is
    // called; both null means nothing is called.
    if ((this.icon != null ? !this.icon.equals(that.icon) : that.icon != null)) {
      view.setIcon(this.icon);
    }
    // StringAttributeData equality decides whether the text changed. Only then is it resolved and
    // sent, which saves string work on unchanged rows.
    if ((this.amountText != null ? !this.amountText.equals(that.amountText) : that.amountText != null)) {
      view.setAmountText(this.amountText.toString(view.getContext()));
    }
    if ((this.amountBackgroundColor != null ? !this.amountBackgroundColor.equals(that.amountBackgroundColor) : that.amountBackgroundColor != null)) {
      view.setAmountBackgroundColor(this.amountBackgroundColor);
    }
    if ((this.voucherBackgroundColor != null ? !this.voucherBackgroundColor.equals(that.voucherBackgroundColor) : that.voucherBackgroundColor != null)) {
      view.setVoucherBackgroundColor(this.voucherBackgroundColor);
    }
    if ((this.footerTextColor != null ? !this.footerTextColor.equals(that.footerTextColor) : that.footerTextColor != null)) {
      view.setFooterTextColor(this.footerTextColor);
    }
    if ((this.subTitle != null ? !this.subTitle.equals(that.subTitle) : that.subTitle != null)) {
      view.setSubTitle(this.subTitle.toString(view.getContext()));
    }
    if ((this.amountTextColor != null ? !this.amountTextColor.equals(that.amountTextColor) : that.amountTextColor != null)) {
      view.setAmountTextColor(this.amountTextColor);
    }
    if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
      view.setTitle(this.title.toString(view.getContext()));
    }
    if ((this.subTitleTextColor != null ? !this.subTitleTextColor.equals(that.subTitleTextColor) : that.subTitleTextColor != null)) {
      view.setSubTitleTextColor(this.subTitleTextColor);
    }
    if ((this.footerText != null ? !this.footerText.equals(that.footerText) : that.footerText != null)) {
      view.setFooterText(this.footerText.toString(view.getContext()));
    }
    if ((this.titleTextColor != null ? !this.titleTextColor.equals(that.titleTextColor) : that.titleTextColor != null)) {
      view.setTitleTextColor(this.titleTextColor);
    }
    if ((this.dividerColor != null ? !this.dividerColor.equals(that.dividerColor) : that.dividerColor != null)) {
      view.setDividerColor(this.dividerColor);
    }
  }

  /**
   * Overridden only to return this type, so id(...) can sit inside a setter chain.
   */
  @Override
  public LoyaltyVoucherViewModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Epoxy derives the numeric id from this text, so equal strings give equal ids across rebuilds.
   */
  public LoyaltyVoucherViewModel setStringId(CharSequence stringId) {
    super.id(stringId);
    return this;
  }

  /**
   * The unbind listener runs after the base unbind, while the view is still passed in.
   */
  @Override
  public void unbind(LoyaltyVoucherView view) {
    super.unbind(view);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, view);
    }
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Lists every attribute by name, followed by the base model's own description.
   */
  @Override
  public String toString() {
    return "LoyaltyVoucherViewModel_{"
        + "icon_Integer=" + icon
        + ", titleTextColor_Integer=" + titleTextColor
        + ", subTitleTextColor_Integer=" + subTitleTextColor
        + ", amountTextColor_Integer=" + amountTextColor
        + ", amountBackgroundColor_Integer=" + amountBackgroundColor
        + ", footerTextColor_Integer=" + footerTextColor
        + ", voucherBackgroundColor_Integer=" + voucherBackgroundColor
        + ", dividerColor_Integer=" + dividerColor
        + ", title_StringAttributeData=" + title
        + ", subTitle_StringAttributeData=" + subTitle
        + ", amountText_StringAttributeData=" + amountText
        + ", footerText_StringAttributeData=" + footerText
        + "}"
        + super.toString();
  }

  /**
   * Equality is an identity shortcut, then a type check, then the base model's equality, then
   * listener presence, then each attribute in turn.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LoyaltyVoucherViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    LoyaltyVoucherViewModel that = (LoyaltyVoucherViewModel) o;

    // Listeners are compared by presence only, matching hashCode, which adds 1 or 0 for each
    // listener.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
      return false;
    }
    if (titleTextColor != null ? !titleTextColor.equals(that.titleTextColor) : that.titleTextColor != null) {
      return false;
    }
    if (subTitleTextColor != null ? !subTitleTextColor.equals(that.subTitleTextColor) : that.subTitleTextColor != null) {
      return false;
    }
    if (amountTextColor != null ? !amountTextColor.equals(that.amountTextColor) : that.amountTextColor != null) {
      return false;
    }
    if (amountBackgroundColor != null ? !amountBackgroundColor.equals(that.amountBackgroundColor) : that.amountBackgroundColor != null) {
      return false;
    }
    if (footerTextColor != null ? !footerTextColor.equals(that.footerTextColor) : that.footerTextColor != null) {
      return false;
    }
    if (voucherBackgroundColor != null ? !voucherBackgroundColor.equals(that.voucherBackgroundColor) : that.voucherBackgroundColor != null) {
      return false;
    }
    if (dividerColor != null ? !dividerColor.equals(that.dividerColor) : that.dividerColor != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) {
      return false;
    }
    if (amountText != null ? !amountText.equals(that.amountText) : that.amountText != null) {
      return false;
    }
    //noinspection SimplifiableIfStatement
    if (footerText != null ? !footerText.equals(that.footerText) : that.footerText != null) {
      return false;
    }
    return true;
  }

  /**
   * The same fields as equals, in a fixed order, combined as 31 * result + part. Epoxy compares
   * this hash with the one recorded at addTo to spot mutation, so any new attribute must be added
   * here and in equals.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (icon != null ? icon.hashCode() : 0);
    result = 31 * result + (titleTextColor != null ? titleTextColor.hashCode() : 0);
    result = 31 * result + (subTitleTextColor != null ? subTitleTextColor.hashCode() : 0);
    result = 31 * result + (amountTextColor != null ? amountTextColor.hashCode() : 0);
    result = 31 * result + (amountBackgroundColor != null ? amountBackgroundColor.hashCode() : 0);
    result = 31 * result + (footerTextColor != null ? footerTextColor.hashCode() : 0);
    result = 31 * result + (voucherBackgroundColor != null ? voucherBackgroundColor.hashCode() : 0);
    result = 31 * result + (dividerColor != null ? dividerColor.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
    result = 31 * result + (amountText != null ? amountText.hashCode() : 0);
    result = 31 * result + (footerText != null ? footerText.hashCode() : 0);
    return result;
  }
}
