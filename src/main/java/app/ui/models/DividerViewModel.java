/*
 * Describes one divider row for an Epoxy list. The model stores a color and a start margin, builds
 * a DividerView in code, and copies those values onto the view when Epoxy binds it. A BitSet
 * records which of the two values a caller set, so binding either applies the stored number or
 * calls the view's reset method for that attribute. Setters call onMutation before storing. equals
 * and hashCode cover both values plus whether each listener is present, which lets Epoxy diff
 * models and, through validateStateHasNotChangedSinceAdded, detect a model altered after addTo.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class DividerViewModel extends EpoxyModel<DividerView>
                                implements GeneratedModel<DividerView>, DividerViewModelBuilder {

    // Tracks which attributes were explicitly set: 0 = color, 1 = marginStart.
    private final BitSet assignedAttributes;
    /**
     * Applied to the view only when bit 0 of assignedAttributes is set; otherwise bind resets the
     * view's color, whatever this field holds.
     */
    private int color;

    private int marginStart;

    private OnModelBoundListener<DividerViewModel, DividerView> onBoundListener;

    private OnModelUnboundListener<DividerViewModel, DividerView> onUnboundListener;

    private OnModelVisibilityStateChangedListener<DividerViewModel, DividerView> onVisibilityChangedListener;

    private OnModelVisibilityChangedListener<DividerViewModel, DividerView> onVisibilityStateChangedListener;

    public DividerViewModel() {
        // Sized for the two tracked attributes. A fresh model has no bits set, so binding resets
        // both color and margin until a setter runs.
        this.assignedAttributes = new BitSet(2);
    }

    @Override
    public void handlePostBind(DividerView object, int modelPosition) {
        OnModelBoundListener<DividerViewModel, DividerView> listener = this.onBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, modelPosition);
        }
        // Runs after the bound listener, so a listener that changes this model during bind is
        // caught by the state check.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", modelPosition);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DividerView object, int modelPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", modelPosition);
    }

    @Override
    public DividerViewModel setLabel(CharSequence label) {
        // Uses the label as the Epoxy id, so two models with equal labels are treated as the same
        // item when Epoxy diffs the list.
        super.id(label);
        return this;
    }

    @Override
    public DividerViewModel setColor(int color) {
        // Marks color as assigned, so bind applies this value instead of resetting it.
        this.assignedAttributes.set(0);
        // onMutation runs before the store, so Epoxy can reject a change to a model already added
        // to a controller.
        onMutation();
        this.color = color;
        return this;
    }

    @Override
    public DividerViewModel setMarginStart(int marginStart) {
        // Bit 1 marks marginStart as assigned, mirroring bit 0 in setColor.
        this.assignedAttributes.set(1);
        onMutation();
        this.marginStart = marginStart;
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int width, int height, int spanCount) {
        return width;
    }

    @Override
    public DividerView buildView(ViewGroup parent) {
        DividerView dividerView = new DividerView(parent.getContext());
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the divider spans the
        // parent's width and wraps its own height.
        dividerView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return dividerView;
    }

    @Override
    protected int getDefaultLayout() { throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically."); }

    @Override
    public DividerViewModel id(long layoutResId) {
        super.id(layoutResId); return this;
    }

    @Override
    public void bind(DividerView dividerView) {
        super.bind(dividerView);
        // Full bind applies or resets each attribute, so a recycled view never keeps a color or
        // margin from the model it showed before.
        if (this.assignedAttributes.get(0)) {
            dividerView.setColor(this.color);
        } else {
            dividerView.resetColor();
        }
        if (this.assignedAttributes.get(1)) {
            dividerView.setMarginStart(this.marginStart);
        } else {
            dividerView.resetMarginStart();
        }
    }

    @Override
    public void bind(DividerView dividerView, EpoxyModel previousModel) {
        // A previous model of another type gives no baseline to diff against, so every attribute
        // is bound from scratch.
        if (!(previousModel instanceof DividerViewModel)) {
            this.bind(dividerView);
            return;
        }

        DividerViewModel that = (DividerViewModel) previousModel;
        super.bind(dividerView);
        // Diff bind pushes a set value only when it differs from the previous model's, and resets
        // only when this model leaves the attribute unset but the previous one had set it.
        // Example: previous color 5 and this color 5, both set, gives no call; previous set and
        // this unset runs resetColor; both unset runs nothing.
        if (this.assignedAttributes.get(0)) {
            if (this.color != that.color) {
                dividerView.setColor(this.color);
            }
        } else if (that.assignedAttributes.get(0)) {
            dividerView.resetColor();
        }
        if (this.assignedAttributes.get(1)) {
            if (this.marginStart != that.marginStart) {
                dividerView.setMarginStart(this.marginStart);
            }
        } else if (that.assignedAttributes.get(1)) {
            dividerView.resetMarginStart();
        }
    }

    @Override
    public void unbind(DividerView dividerView) {
        super.unbind(dividerView);
        OnModelUnboundListener<DividerViewModel, DividerView> listener = this.onUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, dividerView);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state for the controller, so the pre-bind and post-bind checks can
        // detect a later change.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof DividerViewModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        DividerViewModel that = (DividerViewModel) object;
        // Listeners are compared only by presence, not identity, so swapping one non-null listener
        // for another leaves the models equal.
        if ((this.onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((this.onUnboundListener == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((this.onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if (this.color != that.color) {
            return false;
        }
        if (this.marginStart != that.marginStart) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals. Each listener adds 1 or 0 by presence, and color and marginStart are
        // folded in with the 31 multiplier, so models that are equal hash alike.
        result = 31 * result + ((onBoundListener != null) ? 1 : 0);
        result = 31 * result + ((onUnboundListener != null) ? 1 : 0);
        result = 31 * result + ((onVisibilityChangedListener != null) ? 1 : 0);
        result = 31 * result + ((onVisibilityStateChangedListener != null) ? 1 : 0);
        result = 31 * result + color;
        result = 31 * result + marginStart;
        return result;
    }

    @Override
    public String toString() {
        return "DividerViewModel_{" +
                "color_Int=" + color +
                ", marginStart_Int=" + marginStart +
                "}" + super.toString();
    }
}
