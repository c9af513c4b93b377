/*
 * Describes a card that shows three voucher lists, regular, pending and special, along with a
 * title, an optional empty-state text and an optional footer row with a tap callback. The three
 * lists are required: each list setter rejects null and sets a bit in assignedFlags, and addTo
 * throws if any of those bits is missing. bind pushes either every attribute or only the ones that
 * differ from the previous model. handlePostBind then calls view.refresh() once after every setter
 * has run. unbind clears the footer callback from the view.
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

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.util.BitSet;
import java.util.List;

public class LoyaltyVouchersCardModel extends EpoxyModel<LoyaltyVouchersView>
    implements GeneratedModel<LoyaltyVouchersView> {
  // tracks which required attributes have been assigned
  private final BitSet assignedFlags = new BitSet(9);
  /**
   * Listener slots. Only whether each one is null takes part in equals and hashCode.
   */
  private OnModelBoundListener<LoyaltyVouchersCardModel, LoyaltyVouchersView> onBindListener;
  private OnModelUnboundListener<LoyaltyVouchersCardModel, LoyaltyVouchersView> onUnbindListener;
  private OnModelVisibilityStateChangedListener<LoyaltyVouchersCardModel, LoyaltyVouchersView>
      onVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<LoyaltyVouchersCardModel, LoyaltyVouchersView>
      onVisibilityChangedListener;

  /**
   * The row models are compared through List.equals, so two lists are equal when their
   * LoyaltyVoucherViewModel elements are equal pairwise and in order.
   */
  private List<? extends LoyaltyVoucherViewModel> loyaltyVouchers;
  /**
   * Both flags default to false, so the empty state and the footer row stay hidden unless they are
   * set.
   */
  private boolean showEmptyState = false;
  private boolean showFooterRow = false;
  private List<? extends PendingLoyaltyVoucherModel> pendingLoyaltyVouchers;
  private List<? extends SpecialLoyaltyVoucherModel> specialLoyaltyVouchers;
  /**
   * Each text starts out holding a null value and is resolved against the view's Context only
   * during bind.
   */
  private StringAttributeData title = new StringAttributeData((CharSequence) null);
  private StringAttributeData emptyStateText = new StringAttributeData((CharSequence) null);
  private StringAttributeData footerRowText = new StringAttributeData((CharSequence) null);
  /**
   * The callback is compared by presence only, so supplying a new lambda instance does not mark
   * the model as changed.
   */
  private Function0<Unit> onFooterRowSelected = null;

  /**
   * The required-list checks run after the model has registered itself with the controller. They
   * are checked in the order special, pending, regular; for example, a model with only
   * loyaltyVouchers set fails on setSpecialLoyaltyVouchers first.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedFlags.get(3)) {
      throw new IllegalStateException("A value is required for setSpecialLoyaltyVouchers");
    }
    if (!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for setPendingLoyaltyVouchers");
    }
    if (!assignedFlags.get(4)) {
      throw new IllegalStateException("A value is required for setLoyaltyVouchers");
    }
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public LoyaltyVouchersView buildView(ViewGroup parent) {
    LoyaltyVouchersView view = new LoyaltyVouchersView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Every setter calls onMutation before writing and returns this for chaining.
   */
  public LoyaltyVouchersCardModel setShowEmptyState(boolean showEmptyState) {
    onMutation();
    this.showEmptyState = showEmptyState;
    return this;
  }

  public LoyaltyVouchersCardModel setShowFooterRow(boolean showFooterRow) {
    onMutation();
    this.showFooterRow = showFooterRow;
    return this;
  }

  /**
   * Null is rejected before the flag is set or the model is touched, so a failed call leaves the
   * model unchanged. An empty list is accepted and counts as assigned, marked by bit 2.
   */
  public LoyaltyVouchersCardModel setPendingLoyaltyVouchers(
      List<? extends PendingLoyaltyVoucherModel> pendingLoyaltyVouchers) {
    if (pendingLoyaltyVouchers == null) {
      throw new IllegalArgumentException("pendingLoyaltyVouchers cannot be null");
    }
    assignedFlags.set(2);
    onMutation();
    this.pendingLoyaltyVouchers = pendingLoyaltyVouchers;
    return this;
  }

  /**
   * Same rule as the pending list, but this one marks bit 3.
   */
  public LoyaltyVouchersCardModel setSpecialLoyaltyVouchers(
      List<? extends SpecialLoyaltyVoucherModel> specialLoyaltyVouchers) {
    if (specialLoyaltyVouchers == null) {
      throw new IllegalArgumentException("specialLoyaltyVouchers cannot be null");
    }
    assignedFlags.set(3);
    onMutation();
    this.specialLoyaltyVouchers = specialLoyaltyVouchers;
    return this;
  }

  public LoyaltyVouchersCardModel setTitle(CharSequence text) {
    onMutation();
    this.title.setValue(text);
    return this;
  }

  public LoyaltyVouchersCardModel setEmptyStateText(CharSequence text) {
    onMutation();
    this.emptyStateText.setValue(text);
    return this;
  }

  public LoyaltyVouchersCardModel setFooterRowText(CharSequence text) {
    onMutation();
    this.footerRowText.setValue(text);
    return this;
  }

  /**
   * A null callback is allowed, and bind passes it to the view as it is.
   */
  public LoyaltyVouchersCardModel setOnFooterRowSelected(
      Function0<Unit> onFooterRowSelected) {
    onMutation();
    this.onFooterRowSelected = onFooterRowSelected;
    return this;
  }

  /**
   * Same rule as the other required lists, but this one marks bit 4.
   */
  public LoyaltyVouchersCardModel setLoyaltyVouchers(
      List<? extends LoyaltyVoucherViewModel> loyaltyVouchers) {
    if (loyaltyVouchers == null) {
      throw new IllegalArgumentException("loyaltyVouchers cannot be null");
    }
    assignedFlags.set(4);
    onMutation();
    this.loyaltyVouchers = loyaltyVouchers;
    return this;
  }

  /**
   * Calls the listener, then checks that the model has not changed, and only after that calls
   * view.refresh(). The refresh therefore happens once, after whichever bind variant has written
   * its values.
   */
  @Override
  public void handlePostBind(final LoyaltyVouchersView view, final int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    view.refresh();
  }

  /**
   * Catches setter calls made between addTo and binding by comparing the current state with the
   * state recorded at addTo.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LoyaltyVouchersView view,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public int getSpanSize(final int spanIndex, final int spanCount, final int position) {
    return spanIndex;
  }

  /**
   * Full bind. Every attribute is written, including false flags and a null callback, so a
   * recycled view keeps nothing from its earlier model.
   */
  @Override
  public void bind(LoyaltyVouchersView view) {
    super.bind(view);
    view.setSpecialLoyaltyVouchers(this.specialLoyaltyVouchers);
    view.setShowEmptyState(this.showEmptyState);
    view.setPendingLoyaltyVouchers(this.pendingLoyaltyVouchers);
    view.setEmptyStateText(this.emptyStateText.toString(view.getContext()));
    view.setOnFooterRowSelected(this.onFooterRowSelected);
    view.setLoyaltyVouchers(this.loyaltyVouchers);
    view.setTitle(this.title.toString(view.getContext()));
    view.setShowFooterRow(this.showFooterRow);
    view.setFooterRowText(this.footerRowText.toString(view.getContext()));
  }

  /**
   * Diff bind against the model last bound to this view. A model of another class falls back to
   * the full bind.
   */
  @Override
  public void bind(LoyaltyVouchersView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof LoyaltyVouchersCardModel)) {
      bind(view);
      return;
    }
    LoyaltyVouchersCardModel that = (LoyaltyVouchersCardModel) previousModel;
    super.bind(view);
    // List.equals compares element by element, so a fresh list holding equal models skips the
    // setter.
    if ((this.specialLoyaltyVouchers != null ? !this.specialLoyaltyVouchers.equals(that.specialLoyaltyVouchers) : that.specialLoyaltyVouchers != null)) {
      view.setSpecialLoyaltyVouchers(this.specialLoyaltyVouchers);
    }
    // The boolean flags are compared directly and sent only when they flip.
    if (this.showEmptyState != that.showEmptyState) {
      view.setShowEmptyState(this.showEmptyState);
    }
    if ((this.pendingLoyaltyVouchers != null ? !this.pendingLoyaltyVouchers.equals(that.pendingLoyaltyVouchers) : that.pendingLoyaltyVouchers != null)) {
      view.setPendingLoyaltyVouchers(this.pendingLoyaltyVouchers);
    }
    if ((this.emptyStateText != null ? !this.emptyStateText.equals(that.emptyStateText) : that.emptyStateText != null)) {
      view.setEmptyStateText(this.emptyStateText.toString(view.getContext()));
    }
    // The callback is sent only when its presence changes. Going from one non-null callback to
    // another leaves the view holding the callback from the earlier bind.
    if ((this.onFooterRowSelected == null) != (that.onFooterRowSelected == null)) {
      view.setOnFooterRowSelected(this.onFooterRowSelected);
    }
    if ((this.loyaltyVouchers != null ? !this.loyaltyVouchers.equals(that.loyaltyVouchers) : that.loyaltyVouchers != null)) {
      view.setLoyaltyVouchers(this.loyaltyVouchers);
    }
    if ((this.title != null ? !this.title.equals(that.title) : that.title != null)) {
      view.setTitle(this.title.toString(view.getContext()));
    }
    if (this.showFooterRow != that.showFooterRow) {
      view.setShowFooterRow(this.showFooterRow);
    }
    if ((this.footerRowText != null ? !this.footerRowText.equals(that.footerRowText) : that.footerRowText != null)) {
      view.setFooterRowText(this.footerRowText.toString(view.getContext()));
    }
  }

  @Override
  public LoyaltyVouchersCardModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Epoxy derives the numeric id from this text, so equal strings give equal ids.
   */
  public LoyaltyVouchersCardModel setStringId(CharSequence stringId) {
    super.id(stringId);
    return this;
  }

  /**
   * After the listener runs, the footer callback is removed so that a view detached from this
   * model no longer calls back into it.
   */
  @Override
  public void unbind(LoyaltyVouchersView view) {
    super.unbind(view);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, view);
    }
    view.setOnFooterRowSelected(null);
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public String toString() {
    return "MyLoyaltyVouchersCardModel_{"
        + "showEmptyState_Boolean=" + showEmptyState
        + ", showFooterRow_Boolean=" + showFooterRow
        + ", pendingLoyaltyVouchers_List=" + pendingLoyaltyVouchers
        + ", specialLoyaltyVouchers_List=" + specialLoyaltyVouchers
        + ", loyaltyVouchers_List=" + loyaltyVouchers
        + ", title_StringAttributeData=" + title
        + ", emptyStateText_StringAttributeData=" + emptyStateText
        + ", footerRowText_StringAttributeData=" + footerRowText
        + "}"
        + super.toString();
  }

  /**
   * Equality is identity, then type, then the base model's equality, then listener presence,
   * flags, lists and texts, and finally the callback's presence.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LoyaltyVouchersCardModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    LoyaltyVouchersCardModel that = (LoyaltyVouchersCardModel) o;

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
    if (showEmptyState != that.showEmptyState) {
      return false;
    }
    if (showFooterRow != that.showFooterRow) {
      return false;
    }
    if (pendingLoyaltyVouchers != null ? !pendingLoyaltyVouchers.equals(that.pendingLoyaltyVouchers) : that.pendingLoyaltyVouchers != null) {
      return false;
    }
    if (specialLoyaltyVouchers != null ? !specialLoyaltyVouchers.equals(that.specialLoyaltyVouchers) : that.specialLoyaltyVouchers != null) {
      return false;
    }
    if (loyaltyVouchers != null ? !loyaltyVouchers.equals(that.loyaltyVouchers) : that.loyaltyVouchers != null) {
      return false;
    }
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (emptyStateText != null ? !emptyStateText.equals(that.emptyStateText) : that.emptyStateText != null) {
      return false;
    }
    if (footerRowText != null ? !footerRowText.equals(that.footerRowText) : that.footerRowText != null) {
      return false;
    }
    //noinspection SimplifiableIfStatement
    if ((onFooterRowSelected == null) != (that.onFooterRowSelected == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals field by field, with presence-only values of 1 or 0 for the listeners and the
   * callback. Epoxy compares this hash with the one recorded at addTo, so any field added to
   * equals must be added here too.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (showEmptyState ? 1 : 0);
    result = 31 * result + (showFooterRow ? 1 : 0);
    result = 31 * result + (pendingLoyaltyVouchers != null ? pendingLoyaltyVouchers.hashCode() : 0);
    result = 31 * result + (specialLoyaltyVouchers != null ? specialLoyaltyVouchers.hashCode() : 0);
    result = 31 * result + (loyaltyVouchers != null ? loyaltyVouchers.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (emptyStateText != null ? emptyStateText.hashCode() : 0);
    result = 31 * result + (footerRowText != null ? footerRowText.hashCode() : 0);
    result = 31 * result + (onFooterRowSelected != null ? 1 : 0);
    return result;
  }
}
