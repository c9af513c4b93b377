/*
 * Supplies a full-width header row to an Epoxy list, shown by an InvoiceHeaderView that buildView
 * creates in code instead of inflating a layout. Callers set the text and id through the chained
 * header() and id() setters, then add the model with addTo. bind resolves the stored text against
 * the view's context and passes it to setHeader. Epoxy's diffing relies on equals and hashCode,
 * which cover the header text and only whether each listener is set. The pre-bind and post-bind
 * checks throw if the model's state changes after it was added.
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

public class InvoiceSectionHeaderModel extends EpoxyModel<InvoiceHeaderView>
  implements GeneratedModel<InvoiceHeaderView> {
  /**
   * Invoked from handlePostBind with this model, the view and its position. equals and hashCode
   * track only whether it is set.
   */
  private OnModelBoundListener<InvoiceSectionHeaderModel, InvoiceHeaderView>
    boundListener;

  private OnModelUnboundListener<InvoiceSectionHeaderModel, InvoiceHeaderView>
    unboundListener;

  private OnModelVisibilityStateChangedListener<InvoiceSectionHeaderModel, InvoiceHeaderView> visibilityChangedListener;

  private OnModelVisibilityChangedListener<InvoiceSectionHeaderModel, InvoiceHeaderView>
    visibilityStateChangedListener;

  /**
   * Created with no value in the constructor and filled by header(). equals compares it by value,
   * so two models with the same text count as equal.
   */
  private StringAttributeData header;

  public InvoiceSectionHeaderModel() {
    header = new StringAttributeData(null);
  }

  /**
   * Returns the whole span count so the header fills a full row: in a 2-column grid it returns 2
   * for any position or item count.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public void bind(InvoiceHeaderView view) {
    super.bind(view);
    view.setHeader(header.toString(view.getContext()));
  }

  /**
   * Only pushes the attributes that differ from the previously bound model.
   */
  @Override
  public void bind(InvoiceHeaderView view,
      EpoxyModel previousModel) {
    // A previous model of another type has no state to compare against, so the full bind runs
    // instead.
    if (!(previousModel instanceof InvoiceSectionHeaderModel)) {
      bind(view);
      return;
    }
    InvoiceSectionHeaderModel that = (InvoiceSectionHeaderModel) previousModel;
    super.bind(view);
    // Pushes the text again only when it differs from the previous model's, which skips a
    // redundant setHeader when Epoxy rebinds an unchanged header.
    if (header != null ? !header.equals(that.header) : that.header != null) {
      view.setHeader(header.toString(view.getContext()));
    }
  }

  /**
   * buildView creates the views, so there is no layout resource to return and any request for one
   * throws.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public InvoiceHeaderView buildView(ViewGroup parent) {
    InvoiceHeaderView view = new InvoiceHeaderView(parent.getContext());
    // MATCH_PARENT width with WRAP_CONTENT height stretches the header across the list and sizes
    // it to its content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final InvoiceHeaderView view,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final InvoiceHeaderView view, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    // The bound listener runs first, so a listener that changes the model is caught by this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation runs before the text is stored, so a change made after the model was added to a
   * controller is caught. The method returns this for chaining.
   */
  public InvoiceSectionHeaderModel header(CharSequence header) {
    onMutation();
    this.header.setValue(header);
    return this;
  }

  @Override
  public InvoiceSectionHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  public InvoiceSectionHeaderModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void unbind(InvoiceHeaderView view) {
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
    if (!(o instanceof InvoiceSectionHeaderModel)) {
      return false;
    }
    // The base-class state is compared first. Listeners are compared only by whether each is set,
    // never by identity.
    if (!super.equals(o)) return false;
    InvoiceSectionHeaderModel that = (InvoiceSectionHeaderModel) o;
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
    if (header != null ? !header.equals(that.header) : that.header != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the base hash and folds in each field with multiplier 31. With all four
    // listeners null and a header hash of k, the result is super.hashCode() × 31^5 + k, which is ×
    // 28629151, and it wraps on int overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (header != null ? header.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InvoiceSectionHeaderModel_{"
        + "header_StringAttributeData=" + header
        + "}" + super.toString();
  }
}
