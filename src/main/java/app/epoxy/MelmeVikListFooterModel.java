/*
 * Supplies the full-width footer of an Epoxy list: an InvoiceActionsView built in code that
 * carries an approve-invoices button plus archive and manage-recipients actions. Two flags set the
 * approve button's visibility and enabled state, and three no-argument Kotlin callbacks handle the
 * actions. Each is set through a chained setter that calls onMutation first. bind writes all five
 * to the view, the two-argument bind writes only those that changed from a previous footer model,
 * and unbind clears the three callbacks. equals and hashCode compare the flags by value and the
 * callbacks and listeners only by whether they are set.
 */
package app.epoxy;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MelmeVikListFooterModel extends EpoxyModel<InvoiceActionsView>
  implements GeneratedModel<InvoiceActionsView> {
  /**
   * Called after each bind, before the post-bind check. Equality tracks only whether it is set.
   */
  private OnModelBoundListener<MelmeVikListFooterModel, InvoiceActionsView>
    boundListener;

  private OnModelUnboundListener<MelmeVikListFooterModel, InvoiceActionsView>
    unboundListener;

  private OnModelVisibilityStateChangedListener<MelmeVikListFooterModel, InvoiceActionsView> visibilityChangedListener;

  private OnModelVisibilityChangedListener<MelmeVikListFooterModel, InvoiceActionsView>
    visibilityStateChangedListener;

  /**
   * Both flags default to false, so a footer that is never configured has the approve button
   * hidden and disabled.
   */
  private boolean approveInvoicesButtonVisible;

  private boolean approveInvoicesButtonEnabled;

  /**
   * The three action callbacks start null and stay so until set through their setters.
   */
  private Function0<Unit> onApproveInvoicesSelected;

  private Function0<Unit> onInvoiceArchiveSelected;

  private Function0<Unit> onManageRecipientsSelected;

  public MelmeVikListFooterModel() {
    approveInvoicesButtonVisible = false;
    approveInvoicesButtonEnabled = false;
    onApproveInvoicesSelected = null;
    onInvoiceArchiveSelected = null;
    onManageRecipientsSelected = null;
  }

  /**
   * Always spans the full width: given 2 total spans it returns 2 at any position.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public void bind(InvoiceActionsView view) {
    // All callbacks are set before the two flags. Every value is written, replacing whatever a
    // previously bound model left on a recycled view.
    super.bind(view);
    view.setOnManageRecipientsSelected(onManageRecipientsSelected);
    view.setOnApproveInvoicesSelected(onApproveInvoicesSelected);
    view.setOnInvoiceArchiveSelected(onInvoiceArchiveSelected);
    view.setApproveInvoicesButtonVisible(approveInvoicesButtonVisible);
    view.setApproveInvoicesButtonEnabled(approveInvoicesButtonEnabled);
  }

  /**
   * Only pushes the attributes that differ from the previously bound model.
   */
  @Override
  public void bind(InvoiceActionsView view,
      EpoxyModel previousModel) {
    // With no earlier footer model to compare against, every attribute is written through the full
    // bind.
    if (!(previousModel instanceof MelmeVikListFooterModel)) {
      bind(view);
      return;
    }
    MelmeVikListFooterModel that = (MelmeVikListFooterModel) previousModel;
    super.bind(view);
    // Only a change in nullness causes a re-push. Replacing one non-null callback with another
    // leaves the view holding the earlier one.
    if ((onManageRecipientsSelected == null) != (that.onManageRecipientsSelected == null)) {
      view.setOnManageRecipientsSelected(onManageRecipientsSelected);
    }
    if ((onApproveInvoicesSelected == null) != (that.onApproveInvoicesSelected == null)) {
      view.setOnApproveInvoicesSelected(onApproveInvoicesSelected);
    }
    if ((onInvoiceArchiveSelected == null) != (that.onInvoiceArchiveSelected == null)) {
      view.setOnInvoiceArchiveSelected(onInvoiceArchiveSelected);
    }
    // Flags are written only when they differ. For example, enabled going from false to true calls
    // setApproveInvoicesButtonEnabled(true), and the unchanged visibility flag is left alone.
    if (approveInvoicesButtonVisible != that.approveInvoicesButtonVisible) {
      view.setApproveInvoicesButtonVisible(approveInvoicesButtonVisible);
    }
    if (approveInvoicesButtonEnabled != that.approveInvoicesButtonEnabled) {
      view.setApproveInvoicesButtonEnabled(approveInvoicesButtonEnabled);
    }
  }

  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource and this throws if called.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public InvoiceActionsView buildView(ViewGroup parent) {
    InvoiceActionsView view = new InvoiceActionsView(parent.getContext());
    // Fills the parent's width and sizes its height to content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final InvoiceActionsView view,
      final int position) {
    // Throws with this message if the model changed after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final InvoiceActionsView view, int position) {
    // The bound listener runs before the post-bind check, so any change it makes to the model is
    // caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MelmeVikListFooterModel id(long id) {
    super.id(id);
    return this;
  }

  public MelmeVikListFooterModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * An attribute of {@link InvoiceActionsView}
   */
  public MelmeVikListFooterModel approveInvoicesButtonVisible(
      boolean approveInvoicesButtonVisible) {
    // Like every setter here, this calls onMutation before storing so late edits are detected, and
    // it returns this so calls can be chained.
    onMutation();
    this.approveInvoicesButtonVisible = approveInvoicesButtonVisible;
    return this;
  }

  /**
   * An attribute of {@link InvoiceActionsView}
   */
  public MelmeVikListFooterModel approveInvoicesButtonEnabled(
      boolean approveInvoicesButtonEnabled) {
    onMutation();
    this.approveInvoicesButtonEnabled = approveInvoicesButtonEnabled;
    return this;
  }

  /**
   * An attribute of {@link InvoiceActionsView}
   */
  public MelmeVikListFooterModel onApproveInvoicesSelected(
      Function0<Unit> onApproveInvoicesSelected) {
    // Stores the function as given. Later comparisons check only whether it is null.
    onMutation();
    this.onApproveInvoicesSelected = onApproveInvoicesSelected;
    return this;
  }

  /**
   * An attribute of {@link InvoiceActionsView}
   */
  public MelmeVikListFooterModel onInvoiceArchiveSelected(
      Function0<Unit> onInvoiceArchiveSelected) {
    onMutation();
    this.onInvoiceArchiveSelected = onInvoiceArchiveSelected;
    return this;
  }

  /**
   * An attribute of {@link InvoiceActionsView}
   */
  public MelmeVikListFooterModel onManageRecipientsSelected(
      Function0<Unit> onManageRecipientsSelected) {
    onMutation();
    this.onManageRecipientsSelected = onManageRecipientsSelected;
    return this;
  }

  @Override
  public void unbind(InvoiceActionsView view) {
    // The unbound listener sees the view before its callbacks are cleared. Setting all three to
    // null afterwards stops a recycled view from invoking this model's functions.
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
    view.setOnApproveInvoicesSelected(null);
    view.setOnInvoiceArchiveSelected(null);
    view.setOnManageRecipientsSelected(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MelmeVikListFooterModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    MelmeVikListFooterModel that = (MelmeVikListFooterModel) o;
    // Listeners and callbacks count by presence only, and the two flags are compared by value.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if (approveInvoicesButtonVisible != that.approveInvoicesButtonVisible) {
      return false;
    }
    if (approveInvoicesButtonEnabled != that.approveInvoicesButtonEnabled) {
      return false;
    }
    // Different non-null callbacks do not make two footers unequal.
    if ((onApproveInvoicesSelected == null) != (that.onApproveInvoicesSelected == null)) {
      return false;
    }
    if ((onInvoiceArchiveSelected == null) != (that.onInvoiceArchiveSelected == null)) {
      return false;
    }
    if ((onManageRecipientsSelected == null) != (that.onManageRecipientsSelected == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds nine fields with multiplier 31, each adding 1 or 0. With the base hash at 0 and only
    // approveInvoicesButtonVisible true, the result is 31^4 = 923521.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (approveInvoicesButtonVisible ? 1 : 0);
    result = 31 * result + (approveInvoicesButtonEnabled ? 1 : 0);
    result = 31 * result + (onApproveInvoicesSelected != null ? 1 : 0);
    result = 31 * result + (onInvoiceArchiveSelected != null ? 1 : 0);
    result = 31 * result + (onManageRecipientsSelected != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the two flags and the base state, leaving out all callbacks and listeners.
    return "MelmeVikListFooterModel_{"
        + "approveInvoicesButtonVisible_Boolean=" + approveInvoicesButtonVisible
        + ", approveInvoicesButtonEnabled_Boolean=" + approveInvoicesButtonEnabled
        + "}" + super.toString();
  }
}
