/*
 * Carries every attribute a LoyaltySummaryView needs: show flags for several sections, plus the
 * nested models and lists that fill them, including a BonusWheelViewModel, bonus point and bonus
 * amount models, and totals. The view is built in code at full width. bind hands every attribute
 * to the view; when rebinding over an earlier LoyaltySummaryCardModel, it hands over only the
 * attributes whose value changed. Setters are chained before addTo. hashCode covers every
 * attribute so the bind hooks can detect later changes, and handlePostBind asks the view to
 * rebuild once binding is complete.
 */
package app.mimerio;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.List;

public class LoyaltySummaryCardModel extends EpoxyModel<LoyaltySummaryView> implements GeneratedModel<LoyaltySummaryView> {
  private OnModelBoundListener<LoyaltySummaryCardModel, LoyaltySummaryView> boundListener;

  private OnModelUnboundListener<LoyaltySummaryCardModel, LoyaltySummaryView> detachedListener;

  private OnModelVisibilityStateChangedListener<LoyaltySummaryCardModel, LoyaltySummaryView> visibilityChangedListener;

  private OnModelVisibilityChangedListener<LoyaltySummaryCardModel, LoyaltySummaryView> visibilityStateListener;

  /**
   * Each show flag starts false and each nested model or list starts null. bind passes these
   * defaults through unchanged for any attribute whose setter was never called.
   */
  private boolean showMimeRio_Boolean = false;

  /**
   * Compared through its own equals, so nested content, not object identity, decides whether the
   * card counts as changed.
   */
  private MimeRioViewModel mimeRioViewModel_MimeRioViewModel_ = null;

  private boolean showMimeRioPromotion_Boolean = false;

  private MimeRioPromotionViewModel mimeRioPromotionViewModel_MimeRioPromotionViewModel_ = null;

  /**
   * BonusWheelViewModel.equals compares its month and time-left texts. A wheel with a different
   * month text therefore makes the whole card unequal, and a rebind resends it through
   * setBonusWheelViewModel.
   */
  private BonusWheelViewModel bonusWheelViewModel_BonusWheelViewModel_ = null;

  /**
   * Compared with List.equals, which checks element by element and is order-sensitive. A fresh
   * list with equal elements in the same order is not resent; a reordered list is.
   */
  private List<? extends BonusPointsModel> bonusPointsViewModels_List = null;

  private BonusPointsTotalModel bonusPointsTotalViewModel_BonusPointsTotalViewModel_ = null;

  private boolean showBonusBoostInfo_Boolean = false;

  private boolean showBonusLevel_Boolean = false;

  private BonusAmountViewModel bonusLevelViewModel_BonusAmountViewModel_ = null;

  /**
   * The wildcard type accepts a list of any BonusAmountViewModel subtype.
   */
  private List<? extends BonusAmountViewModel> additionalBonuses_List = null;

  private boolean showBonusSummaryTotalAmount_Boolean = false;

  private BonusSummaryTotalModel bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_ = null;

  @Override
  public void bind(LoyaltySummaryView object) {
    super.bind(object);
    // Every attribute is set unconditionally, including null models and false flags, so the view
    // ends up matching this model whatever it showed before.
    object.setBonusPointsViewModels(bonusPointsViewModels_List);
    object.setBonusLevelViewModel(bonusLevelViewModel_BonusAmountViewModel_);
    object.setMimeRioViewModel(mimeRioViewModel_MimeRioViewModel_);
    object.setShowBonusSummaryTotalAmount(showBonusSummaryTotalAmount_Boolean);
    object.setBonusSummaryTotalViewModel(bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_);
    object.setMimeRioPromotionViewModel(mimeRioPromotionViewModel_MimeRioPromotionViewModel_);
    object.setShowBonusBoostInfo(showBonusBoostInfo_Boolean);
    object.setShowBonusLevel(showBonusLevel_Boolean);
    object.setShowMimeRioPromotion(showMimeRioPromotion_Boolean);
    object.setBonusWheelViewModel(bonusWheelViewModel_BonusWheelViewModel_);
    object.setBonusPointsTotalViewModel(bonusPointsTotalViewModel_BonusPointsTotalViewModel_);
    object.setAdditionalBonuses(additionalBonuses_List);
    object.setShowMimeRio(showMimeRio_Boolean);
  }

  // Only re-applies the attributes that differ from the previously bound model.
  @Override
  public void bind(LoyaltySummaryView object, EpoxyModel<?> previousModel) {
    // A previous model of another type gives nothing to diff against, so the full bind runs
    // instead.
    if (!(previousModel instanceof LoyaltySummaryCardModel)) {
      bind(object);
      return;
    }
    LoyaltySummaryCardModel that = (LoyaltySummaryCardModel) previousModel;
    super.bind(object);
    // Each object attribute below uses the same null-safe test. It is resent when exactly one side
    // is null or when equals reports a difference, and skipped when both sides are null.
    if ((bonusPointsViewModels_List != null ? !bonusPointsViewModels_List.equals(that.bonusPointsViewModels_List) : that.bonusPointsViewModels_List != null)) {
      object.setBonusPointsViewModels(bonusPointsViewModels_List);
    }
    if ((bonusLevelViewModel_BonusAmountViewModel_ != null ? !bonusLevelViewModel_BonusAmountViewModel_.equals(that.bonusLevelViewModel_BonusAmountViewModel_) : that.bonusLevelViewModel_BonusAmountViewModel_ != null)) {
      object.setBonusLevelViewModel(bonusLevelViewModel_BonusAmountViewModel_);
    }
    if ((mimeRioViewModel_MimeRioViewModel_ != null ? !mimeRioViewModel_MimeRioViewModel_.equals(that.mimeRioViewModel_MimeRioViewModel_) : that.mimeRioViewModel_MimeRioViewModel_ != null)) {
      object.setMimeRioViewModel(mimeRioViewModel_MimeRioViewModel_);
    }
    // Primitive flags compare with !=. Example: if the previous showBonusSummaryTotalAmount was
    // true and this one is false, setShowBonusSummaryTotalAmount(false) runs; if both are false,
    // it is skipped.
    if (showBonusSummaryTotalAmount_Boolean != that.showBonusSummaryTotalAmount_Boolean) {
      object.setShowBonusSummaryTotalAmount(showBonusSummaryTotalAmount_Boolean);
    }
    if ((bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_ != null ? !bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_.equals(that.bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_) : that.bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_ != null)) {
      object.setBonusSummaryTotalViewModel(bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_);
    }
    if ((mimeRioPromotionViewModel_MimeRioPromotionViewModel_ != null ? !mimeRioPromotionViewModel_MimeRioPromotionViewModel_.equals(that.mimeRioPromotionViewModel_MimeRioPromotionViewModel_) : that.mimeRioPromotionViewModel_MimeRioPromotionViewModel_ != null)) {
      object.setMimeRioPromotionViewModel(mimeRioPromotionViewModel_MimeRioPromotionViewModel_);
    }
    if (showBonusBoostInfo_Boolean != that.showBonusBoostInfo_Boolean) {
      object.setShowBonusBoostInfo(showBonusBoostInfo_Boolean);
    }
    if (showBonusLevel_Boolean != that.showBonusLevel_Boolean) {
      object.setShowBonusLevel(showBonusLevel_Boolean);
    }
    if (showMimeRioPromotion_Boolean != that.showMimeRioPromotion_Boolean) {
      object.setShowMimeRioPromotion(showMimeRioPromotion_Boolean);
    }
    // Any change inside the nested wheel model, such as a new time-left text, makes this test true
    // and resends the whole wheel model.
    if ((bonusWheelViewModel_BonusWheelViewModel_ != null ? !bonusWheelViewModel_BonusWheelViewModel_.equals(that.bonusWheelViewModel_BonusWheelViewModel_) : that.bonusWheelViewModel_BonusWheelViewModel_ != null)) {
      object.setBonusWheelViewModel(bonusWheelViewModel_BonusWheelViewModel_);
    }
    if ((bonusPointsTotalViewModel_BonusPointsTotalViewModel_ != null ? !bonusPointsTotalViewModel_BonusPointsTotalViewModel_.equals(that.bonusPointsTotalViewModel_BonusPointsTotalViewModel_) : that.bonusPointsTotalViewModel_BonusPointsTotalViewModel_ != null)) {
      object.setBonusPointsTotalViewModel(bonusPointsTotalViewModel_BonusPointsTotalViewModel_);
    }
    // The list is resent only when List.equals reports a difference, so an equal copy of the list
    // causes no call.
    if ((additionalBonuses_List != null ? !additionalBonuses_List.equals(that.additionalBonuses_List) : that.additionalBonuses_List != null)) {
      object.setAdditionalBonuses(additionalBonuses_List);
    }
    if (showMimeRio_Boolean != that.showMimeRio_Boolean) {
      object.setShowMimeRio(showMimeRio_Boolean);
    }
  }

  @Override
  public LoyaltySummaryView buildView(ViewGroup parent) {
    LoyaltySummaryView view = new LoyaltySummaryView(parent.getContext());
    // Width matches the parent and height wraps the content, so the card spans the full list
    // width.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(final LoyaltySummaryView object, int position) {
    if (boundListener != null) {
      // The listener runs before the state check, so a change made inside the listener is caught
      // by the check.
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after either bind overload has set the attributes, so the view rebuilds from the
    // complete set of values once. That includes a diffed rebind that resent nothing.
    object.rebuildModels();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LoyaltySummaryView viewToBind,
      final int relativePosition) {
    // Catches changes made between addTo and this bind, such as a setter called after the model
    // was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", relativePosition);
  }

  @Override
  public LoyaltySummaryCardModel id(long id) {
    // Returns this class's type so calls can keep chaining into its own setters.
    super.id(id);
    return this;
  }

  public LoyaltySummaryCardModel setIdString(CharSequence charsequence) {
    // Uses the text form of the id for callers that have no numeric id.
    super.id(charsequence);
    return this;
  }

  public LoyaltySummaryCardModel setShowMimeRio(boolean showMimeRio_Boolean) {
    // Each setter calls onMutation before assigning, so Epoxy can flag a change made after the
    // model was added to a controller.
    onMutation();
    this.showMimeRio_Boolean = showMimeRio_Boolean;
    return this;
  }

  public LoyaltySummaryCardModel setMimeRioViewModel(MimeRioViewModel mimeRioViewModel_MimeRioViewModel_) {
    onMutation();
    this.mimeRioViewModel_MimeRioViewModel_ = mimeRioViewModel_MimeRioViewModel_;
    return this;
  }

  public LoyaltySummaryCardModel setShowMimeRioPromotion(
      boolean showMimeRioPromotion_Boolean) {
    onMutation();
    this.showMimeRioPromotion_Boolean = showMimeRioPromotion_Boolean;
    return this;
  }

  public LoyaltySummaryCardModel setMimeRioPromotionViewModel(
      MimeRioPromotionViewModel mimeRioPromotionViewModel_MimeRioPromotionViewModel_) {
    onMutation();
    this.mimeRioPromotionViewModel_MimeRioPromotionViewModel_ = mimeRioPromotionViewModel_MimeRioPromotionViewModel_;
    return this;
  }

  public LoyaltySummaryCardModel setBonusWheelViewModel(
      BonusWheelViewModel bonusWheelViewModel_BonusWheelViewModel_) {
    onMutation();
    this.bonusWheelViewModel_BonusWheelViewModel_ = bonusWheelViewModel_BonusWheelViewModel_;
    return this;
  }

  public LoyaltySummaryCardModel setBonusPointsViewModels(
      List<? extends BonusPointsModel> bonusPointsViewModels_List) {
    onMutation();
    // Stores the caller's list reference as given. The later equals and hashCode calls read that
    // same list.
    this.bonusPointsViewModels_List = bonusPointsViewModels_List;
    return this;
  }

  public LoyaltySummaryCardModel setBonusPointsTotalViewModel(
      BonusPointsTotalModel bonusPointsTotalViewModel_BonusPointsTotalViewModel_) {
    onMutation();
    this.bonusPointsTotalViewModel_BonusPointsTotalViewModel_ = bonusPointsTotalViewModel_BonusPointsTotalViewModel_;
    return this;
  }

  public LoyaltySummaryCardModel setShowBonusBoostInfo(
      boolean showBonusBoostInfo_Boolean) {
    onMutation();
    this.showBonusBoostInfo_Boolean = showBonusBoostInfo_Boolean;
    return this;
  }

  public LoyaltySummaryCardModel setShowBonusLevel(boolean showBonusLevel_Boolean) {
    onMutation();
    this.showBonusLevel_Boolean = showBonusLevel_Boolean;
    return this;
  }

  public LoyaltySummaryCardModel setBonusLevelViewModel(
      BonusAmountViewModel bonusLevelViewModel_BonusAmountViewModel_) {
    onMutation();
    this.bonusLevelViewModel_BonusAmountViewModel_ = bonusLevelViewModel_BonusAmountViewModel_;
    return this;
  }

  public LoyaltySummaryCardModel setAdditionalBonuses(
      List<? extends BonusAmountViewModel> additionalBonuses_List) {
    onMutation();
    // Like the other list attribute, this keeps the caller's list reference rather than building a
    // new one.
    this.additionalBonuses_List = additionalBonuses_List;
    return this;
  }

  public LoyaltySummaryCardModel setShowBonusSummaryTotalAmount(
      boolean showBonusSummaryTotalAmount_Boolean) {
    onMutation();
    this.showBonusSummaryTotalAmount_Boolean = showBonusSummaryTotalAmount_Boolean;
    return this;
  }

  public LoyaltySummaryCardModel setBonusSummaryTotalViewModel(
      BonusSummaryTotalModel bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_) {
    onMutation();
    this.bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_ = bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_;
    return this;
  }

  @Override
  public void unbind(LoyaltySummaryView object) {
    super.unbind(object);
    if (detachedListener != null) {
      detachedListener.onModelUnbound(this, object);
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Views come only from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state that handlePreBind and handlePostBind compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LoyaltySummaryCardModel)) {
      return false;
    }
    // The base comparison covers model state such as the id before any card attribute is checked.
    if (!super.equals(o)) {
      return false;
    }
    LoyaltySummaryCardModel that = (LoyaltySummaryCardModel) o;
    // Listeners count only by presence, matching the 1-or-0 terms in hashCode.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((detachedListener == null) != (that.detachedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    // Attributes are compared in declaration order, and the first difference ends the check.
    if (showMimeRio_Boolean != that.showMimeRio_Boolean) {
      return false;
    }
    if ((mimeRioViewModel_MimeRioViewModel_ != null ? !mimeRioViewModel_MimeRioViewModel_.equals(that.mimeRioViewModel_MimeRioViewModel_) : that.mimeRioViewModel_MimeRioViewModel_ != null)) {
      return false;
    }
    if (showMimeRioPromotion_Boolean != that.showMimeRioPromotion_Boolean) {
      return false;
    }
    if ((mimeRioPromotionViewModel_MimeRioPromotionViewModel_ != null ? !mimeRioPromotionViewModel_MimeRioPromotionViewModel_.equals(that.mimeRioPromotionViewModel_MimeRioPromotionViewModel_) : that.mimeRioPromotionViewModel_MimeRioPromotionViewModel_ != null)) {
      return false;
    }
    if ((bonusWheelViewModel_BonusWheelViewModel_ != null ? !bonusWheelViewModel_BonusWheelViewModel_.equals(that.bonusWheelViewModel_BonusWheelViewModel_) : that.bonusWheelViewModel_BonusWheelViewModel_ != null)) {
      return false;
    }
    // Order-sensitive list comparison: the same elements in another order make the cards unequal.
    if ((bonusPointsViewModels_List != null ? !bonusPointsViewModels_List.equals(that.bonusPointsViewModels_List) : that.bonusPointsViewModels_List != null)) {
      return false;
    }
    if ((bonusPointsTotalViewModel_BonusPointsTotalViewModel_ != null ? !bonusPointsTotalViewModel_BonusPointsTotalViewModel_.equals(that.bonusPointsTotalViewModel_BonusPointsTotalViewModel_) : that.bonusPointsTotalViewModel_BonusPointsTotalViewModel_ != null)) {
      return false;
    }
    if (showBonusBoostInfo_Boolean != that.showBonusBoostInfo_Boolean) {
      return false;
    }
    if (showBonusLevel_Boolean != that.showBonusLevel_Boolean) {
      return false;
    }
    if ((bonusLevelViewModel_BonusAmountViewModel_ != null ? !bonusLevelViewModel_BonusAmountViewModel_.equals(that.bonusLevelViewModel_BonusAmountViewModel_) : that.bonusLevelViewModel_BonusAmountViewModel_ != null)) {
      return false;
    }
    if ((additionalBonuses_List != null ? !additionalBonuses_List.equals(that.additionalBonuses_List) : that.additionalBonuses_List != null)) {
      return false;
    }
    if (showBonusSummaryTotalAmount_Boolean != that.showBonusSummaryTotalAmount_Boolean) {
      return false;
    }
    if ((bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_ != null ? !bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_.equals(that.bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_) : that.bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_ != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listener terms add only 1 or 0, so two cards with different listener instances hash alike,
    // just as they compare equal.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateListener != null ? 1 : 0);
    // Flags add 1 or 0, and objects add their own hashCode or 0 for null. Example: if every
    // earlier term folds to r, a true showMimeRio makes this step 31*r+1 and a false one makes it
    // 31*r.
    result = 31 * result + (showMimeRio_Boolean ? 1 : 0);
    result = 31 * result + (mimeRioViewModel_MimeRioViewModel_ != null ? mimeRioViewModel_MimeRioViewModel_.hashCode() : 0);
    result = 31 * result + (showMimeRioPromotion_Boolean ? 1 : 0);
    result = 31 * result + (mimeRioPromotionViewModel_MimeRioPromotionViewModel_ != null ? mimeRioPromotionViewModel_MimeRioPromotionViewModel_.hashCode() : 0);
    result = 31 * result + (bonusWheelViewModel_BonusWheelViewModel_ != null ? bonusWheelViewModel_BonusWheelViewModel_.hashCode() : 0);
    // List.hashCode depends on element order, so reordering the list changes the hash even when
    // the elements stay the same.
    result = 31 * result + (bonusPointsViewModels_List != null ? bonusPointsViewModels_List.hashCode() : 0);
    result = 31 * result + (bonusPointsTotalViewModel_BonusPointsTotalViewModel_ != null ? bonusPointsTotalViewModel_BonusPointsTotalViewModel_.hashCode() : 0);
    result = 31 * result + (showBonusBoostInfo_Boolean ? 1 : 0);
    result = 31 * result + (showBonusLevel_Boolean ? 1 : 0);
    result = 31 * result + (bonusLevelViewModel_BonusAmountViewModel_ != null ? bonusLevelViewModel_BonusAmountViewModel_.hashCode() : 0);
    result = 31 * result + (additionalBonuses_List != null ? additionalBonuses_List.hashCode() : 0);
    result = 31 * result + (showBonusSummaryTotalAmount_Boolean ? 1 : 0);
    // The final term folds in the summary total model, so every attribute that bind pushes to the
    // view contributes to the value that validateStateHasNotChangedSinceAdded compares.
    result = 31 * result + (bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_ != null ? bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the attributes and then appends the base model's description. Nested models print
    // through their own toString, so a wheel shows its two texts.
    return "LoyaltySummaryCardModel_{"
        + "showMimeRio_Boolean=" + showMimeRio_Boolean
        + ", mimeRioViewModel_MimeRioViewModel_=" + mimeRioViewModel_MimeRioViewModel_
        + ", showMimeRioPromotion_Boolean=" + showMimeRioPromotion_Boolean
        + ", mimeRioPromotionViewModel_MimeRioPromotionViewModel_=" + mimeRioPromotionViewModel_MimeRioPromotionViewModel_
        + ", bonusWheelViewModel_BonusWheelViewModel_=" + bonusWheelViewModel_BonusWheelViewModel_
        + ", bonusPointsViewModels_List=" + bonusPointsViewModels_List
        + ", bonusPointsTotalViewModel_BonusPointsTotalViewModel_=" + bonusPointsTotalViewModel_BonusPointsTotalViewModel_
        + ", showBonusBoostInfo_Boolean=" + showBonusBoostInfo_Boolean
        + ", showBonusLevel_Boolean=" + showBonusLevel_Boolean
        + ", bonusLevelViewModel_BonusAmountViewModel_=" + bonusLevelViewModel_BonusAmountViewModel_
        + ", additionalBonuses_List=" + additionalBonuses_List
        + ", showBonusSummaryTotalAmount_Boolean=" + showBonusSummaryTotalAmount_Boolean
        + ", bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_=" + bonusSummaryTotalViewModel_BonusSummaryTotalViewModel_
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes the full row in a grid. With 2 spans it returns 2.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout id, because getDefaultLayout throws.
    return 0;
  }
}
