/*
 * Epoxy model that creates a CheckboxRowView in code and pushes a required header, a checked flag
 * and an optional click listener onto it. Setters call onMutation before changing a field and
 * return the model for chaining, and addTo refuses a model whose header was never set. Epoxy then
 * calls handlePreBind, bind and handlePostBind, and both handlers compare the current hashCode
 * with the one recorded at add time, so fields must not change after addTo. equals and hashCode
 * count listeners only as present or absent, so diffing sees two different non-null click
 * listeners as equal.
 */
package app.productui;

import android.view.View;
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

import app.ui.models.CheckboxRowView;

/**
 * Model for CheckboxRowView. header is required; checked and checkboxClick are optional.
 */
public class ProductKdkCheckboxModel extends EpoxyModel<CheckboxRowView>
        implements GeneratedModel<CheckboxRowView> {

    // Tracks which required attributes have been set.
    private final BitSet setFlags = new BitSet(3);
    /**
     * Lifecycle listeners. The bound and unbound listeners are called only when non-null, and all
     * four count in equals and hashCode only by whether they are null.
     */
    private OnModelBoundListener<ProductKdkCheckboxModel, CheckboxRowView> boundListener;
    private OnModelUnboundListener<ProductKdkCheckboxModel, CheckboxRowView> unboundListener;
    private OnModelVisibilityStateChangedListener<ProductKdkCheckboxModel, CheckboxRowView> visibilityChangedListener;
    private OnModelVisibilityChangedListener<ProductKdkCheckboxModel, CheckboxRowView> visibilityStateChangedListener;
    private boolean checked = false;
    /**
     * Header text is kept as StringAttributeData and turned into a string against the view's
     * Context at bind time.
     */
    private StringAttributeData header = new StringAttributeData();
    private View.OnClickListener checkboxClick = null;

    /**
     * Full bind: pushes the click listener, the checked state and the resolved header, whatever
     * the view showed before.
     */
    @Override
    public void bind(CheckboxRowView object) {
        super.bind(object);
        object.setCheckboxClick(checkboxClick);
        object.setChecked(checked);
        object.setHeader(header.toString(object.getContext()));
    }

    @Override
    public void bind(CheckboxRowView object, EpoxyModel previousModel) {
        // A previous model of another type gets the full bind path. Otherwise, only properties that
        // differ from the previous model are pushed to the view.
        if (!(previousModel instanceof ProductKdkCheckboxModel)) {
            bind(object);
            return;
        }
        ProductKdkCheckboxModel that = (ProductKdkCheckboxModel) previousModel;
        super.bind(object);
        // The listener is compared only by nullness, which is the same test equals uses.
        if ((checkboxClick == null) != (that.checkboxClick == null)) {
            object.setCheckboxClick(checkboxClick);
        }
        if (checked != that.checked) {
            object.setChecked(checked);
        }
        // The header is resolved again and pushed only when its data differs from the previous
        // model's.
        if (header != null ? !header.equals(that.header) : that.header != null) {
            object.setHeader(header.toString(object.getContext()));
        }
    }

    /**
     * Builds the view in code with full width and wrapped height, so no layout resource is
     * involved.
     */
    @Override
    public CheckboxRowView buildView(ViewGroup parent) {
        CheckboxRowView result = new CheckboxRowView(parent.getContext());
        result.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return result;
    }

    /**
     * onMutation runs before the field changes so the Epoxy base class can check that the model
     * may still be modified.
     */
    public ProductKdkCheckboxModel setCheckboxClick(
            View.OnClickListener checkboxClick) {
        onMutation();
        this.checkboxClick = checkboxClick;
        return this;
    }

    public ProductKdkCheckboxModel setChecked(boolean checked) {
        onMutation();
        this.checked = checked;
        return this;
    }

    /**
     * Runs after bind: it notifies the bound listener, then fails if bind or that listener altered
     * the model's state.
     */
    @Override
    public void handlePostBind(CheckboxRowView object, int position) {
        if (boundListener != null) boundListener.onModelBound(this, object, position);
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
    }

    /**
     * Runs before bind and fails if the model changed after addTo recorded it.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, CheckboxRowView object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Required attribute: it marks bit 1 of setFlags, which addTo checks, and a null header throws
     * IllegalArgumentException.
     */
    public ProductKdkCheckboxModel setHeader(CharSequence header) {
        onMutation();
        setFlags.set(1);
        if (header == null) {
            throw new IllegalArgumentException("header cannot be null");
        }
        this.header.setValue(header);
        return this;
    }

    @Override
    public ProductKdkCheckboxModel id(long id) {
        super.id(id);
        return this;
    }

    public ProductKdkCheckboxModel setIdFromText(CharSequence text) {
        super.id(text);
        return this;
    }

    @Override
    public void unbind(CheckboxRowView object) {
        super.unbind(object);
        if (unboundListener != null) unboundListener.onModelUnbound(this, object);
        // The click listener set in bind is cleared here, while checked and header stay on the view.
        object.setCheckboxClick(null);
    }

    /**
     * Adds the model and records its state for the bind checks, then throws IllegalStateException
     * if setHeader never marked bit 1.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFlags.get(1)) {
            throw new IllegalStateException("A value is required for setHeader");
        }
    }

    /**
     * buildView creates the view, so the layout-resource path is never meant to be taken and
     * throws if asked.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductKdkCheckboxModel)) return false;
        if (!super.equals(o)) return false;
        ProductKdkCheckboxModel that = (ProductKdkCheckboxModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
        if (checked != that.checked) return false;
        if (header != null ? !header.equals(that.header) : that.header != null) return false;
        if ((checkboxClick == null) != (that.checkboxClick == null)) return false;
        return true;
    }

    /**
     * Mirrors equals with the usual 31 multiplier. For a base hash of 0, no listeners, checked
     * true, header hash 0 and no click listener, the steps give 0, 0, 0, 0, 1, 31 and 961.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (header != null ? header.hashCode() : 0);
        result = 31 * result + (checkboxClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProductKdkCheckboxViewModel_{" +
                "checked_Boolean=" + checked +
                ", header_StringAttributeData=" + header +
                ", checkboxClick_OnClickListener=" + checkboxClick +
                "}" + super.toString();
    }

    /**
     * Takes every span, so in a grid the row fills a full line.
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
