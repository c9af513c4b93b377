/*
 * Supplies a full-width row that shows a single total value in an Epoxy list, using an
 * InvoiceTotalView built in code by buildView. The total text is set through the chained total()
 * setter along with an id. The model is then added through addTo, which also runs the debug
 * validation. A full bind always writes the resolved text. A bind against an earlier
 * InvoiceTotalItemModel writes the text only when it changed. equals and hashCode decide whether
 * Epoxy treats two such rows as the same content.
 */
package app.epoxy;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class InvoiceTotalItemModel extends EpoxyModel<InvoiceTotalView>
  implements GeneratedModel<InvoiceTotalView> {
  /**
   * Called after each bind, before the post-bind check. Equality looks only at whether it is
   * present.
   */
  private OnModelBoundListener<InvoiceTotalItemModel, InvoiceTotalView> boundListener;

  private OnModelUnboundListener<InvoiceTotalItemModel, InvoiceTotalView> unboundListener;

  private OnModelVisibilityStateChangedListener<InvoiceTotalItemModel, InvoiceTotalView> visibilityChangedListener;

  private OnModelVisibilityChangedListener<InvoiceTotalItemModel, InvoiceTotalView> visibilityStateChangedListener;

  /**
   * Starts empty in the constructor. bind converts it to a String using the view's context, so
   * resource-backed text is resolved there.
   */
  private StringAttributeData total;

  public InvoiceTotalItemModel() {
    total = new StringAttributeData(null);
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public void bind(InvoiceTotalView view) {
    super.bind(view);
    view.setTotal(total.toString(view.getContext()));
  }

  /**
   * Only pushes the attributes that differ from the previously bound model.
   */
  @Override
  public void bind(InvoiceTotalView view,
      EpoxyModel previousModel) {
    // A different model type cannot be diffed field by field, so the full bind is used.
    if (!(previousModel instanceof InvoiceTotalItemModel)) {
      bind(view);
      return;
    }
    InvoiceTotalItemModel that = (InvoiceTotalItemModel) previousModel;
    super.bind(view);
    // Updates the view only when the stored total differs from the previous model's value.
    if (total != null ? !total.equals(that.total) : that.total != null) {
      view.setTotal(total.toString(view.getContext()));
    }
  }

  @Override
  protected int getDefaultLayout() {
    // Views are never inflated from a layout here, so this path throws instead of returning a
    // resource id.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public InvoiceTotalView buildView(ViewGroup parent) {
    InvoiceTotalView view = new InvoiceTotalView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final InvoiceTotalView view,
      final int position) {
    // Throws with this message if the model's state differs from what it was when added to the
    // controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final InvoiceTotalView view, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    // The check follows the listener call, so changes the listener makes to the model are
    // detected.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public InvoiceTotalItemModel id(long id) {
    super.id(id);
    return this;
  }

  public InvoiceTotalItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * An attribute of {@link InvoiceTotalView}
   */
  public InvoiceTotalItemModel total(CharSequence total) {
    // Records the mutation before changing the value so that edits after addTo are rejected. The
    // method returns this so setters can be chained.
    onMutation();
    this.total.setValue(total);
    return this;
  }

  @Override
  public void unbind(InvoiceTotalView view) {
    super.unbind(view);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, view);
    }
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
    if (!(o instanceof InvoiceTotalItemModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    InvoiceTotalItemModel that = (InvoiceTotalItemModel) o;
    // Listener fields count only by presence: two models with different non-null listeners still
    // compare equal here.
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
    if (total != null ? !total.equals(that.total) : that.total != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Same 31-multiplier fold as equals' field order. Present listeners add 1 and absent ones add
    // 0, and the total's own hash is added last.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (total != null ? total.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the total and the base state. Listeners are left out.
    return "InvoiceTotalItemModel_{"
        + "total_StringAttributeData=" + total
        + "}" + super.toString();
  }
}
