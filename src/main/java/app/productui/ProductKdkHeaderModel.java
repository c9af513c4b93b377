/*
 * Epoxy model that builds a ProductKdkHeaderView in code and shows one required header string on
 * it. setHeader records the value and sets the only bit in setFlags, and addTo throws when that
 * bit is missing. Around each bind, handlePreBind and handlePostBind check that the model's
 * hashCode still matches the one recorded when it was added. A rebind from another header model
 * pushes the text only when the header data differs.
 */
package app.productui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

import app.ui.models.ProductKdkHeaderView;

public class ProductKdkHeaderModel extends EpoxyModel<ProductKdkHeaderView>
        implements GeneratedModel<ProductKdkHeaderView> {

    // Tracks which required attributes have been set.
    private final BitSet setFlags = new BitSet(1);
    /**
     * Lifecycle listeners. Only the bound and unbound listeners are invoked, and equality counts
     * each one just as present or absent.
     */
    private OnModelBoundListener<ProductKdkHeaderModel, ProductKdkHeaderView> boundListener;
    private OnModelUnboundListener<ProductKdkHeaderModel, ProductKdkHeaderView> unboundListener;
    private OnModelVisibilityStateChangedListener<ProductKdkHeaderModel, ProductKdkHeaderView> visibilityChangedListener;
    private OnModelVisibilityChangedListener<ProductKdkHeaderModel, ProductKdkHeaderView> visibilityStateChangedListener;
    /**
     * Holds the header as StringAttributeData. It is resolved to a string with the view's Context
     * on each push.
     */
    private StringAttributeData header = new StringAttributeData();

    @Override
    public void bind(ProductKdkHeaderView object) {
        super.bind(object);
        object.setHeader(header.toString(object.getContext()));
    }

    @Override
    public void bind(ProductKdkHeaderView object, EpoxyModel previousModel) {
        // Another model type gets the full bind path. Otherwise, the header is pushed only when it
        // differs from the previous model's.
        if (!(previousModel instanceof ProductKdkHeaderModel)) {
            bind(object);
            return;
        }
        ProductKdkHeaderModel that = (ProductKdkHeaderModel) previousModel;
        super.bind(object);
        // An equal header from the previous model leaves the view's existing text in place.
        if (header != null ? !header.equals(that.header) : that.header != null) {
            object.setHeader(header.toString(object.getContext()));
        }
    }

    /**
     * Full-width, wrap-height view made in code, so no inflation is involved.
     */
    @Override
    public ProductKdkHeaderView buildView(ViewGroup parent) {
        ProductKdkHeaderView result = new ProductKdkHeaderView(parent.getContext());
        result.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return result;
    }

    /**
     * Notifies the bound listener, then fails if the model changed during bind.
     */
    @Override
    public void handlePostBind(ProductKdkHeaderView object, int position) {
        if (boundListener != null) boundListener.onModelBound(this, object, position);
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
    }

    /**
     * Fails before binding if the model was modified after it was added.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ProductKdkHeaderView object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * onMutation comes first so the base class can check the change. Bit 0 is then marked for
     * addTo, and a null value throws IllegalArgumentException.
     */
    public ProductKdkHeaderModel setHeader(CharSequence header) {
        onMutation();
        setFlags.set(0);
        if (header == null) {
            throw new IllegalArgumentException("header cannot be null");
        }
        this.header.setValue(header);
        return this;
    }

    @Override
    public ProductKdkHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Builds the Epoxy id from text through the base class's CharSequence id overload.
     */
    public ProductKdkHeaderModel setIdFromText(CharSequence text) {
        super.id(text);
        return this;
    }

    /**
     * Only the unbound listener is notified, and the header text stays on the view.
     */
    @Override
    public void unbind(ProductKdkHeaderView object) {
        super.unbind(object);
        if (unboundListener != null) unboundListener.onModelUnbound(this, object);
    }

    /**
     * Adds to the controller and records the state for the bind checks. It then throws
     * IllegalStateException when setHeader never ran.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setHeader");
        }
    }

    /**
     * The view is always built in buildView, so a layout id is never available here.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Used by Epoxy diffing: base fields, listener presence and header data must all match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductKdkHeaderModel)) return false;
        if (!super.equals(o)) return false;
        ProductKdkHeaderModel that = (ProductKdkHeaderModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
        if (header != null ? !header.equals(that.header) : that.header != null) return false;
        return true;
    }

    /**
     * Same fields as equals, folded with 31. For example, base hash 2, no listeners and header
     * hash 7 gives 62, 1922, 59582, 1847042, then 57258309.
     */
    @Override
    public int hashCode() {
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
        return "ProductKdkHeaderViewModel_{" +
                "header_StringAttributeData=" + header +
                "}" + super.toString();
    }

    /**
     * Spans the full width of a grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
