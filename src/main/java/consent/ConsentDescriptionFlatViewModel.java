/*
 * Describes one consent description row for an Epoxy list and pushes its values onto a
 * ConsentDescriptionView. Callers chain setDescription and the optional margin setters, then addTo
 * registers the model with a controller and rejects it if no description was set. When Epoxy
 * rebinds a recycled view, bind compares against the previous model and calls only the setters
 * whose values changed. equals and hashCode cover the margins and the description, and check each
 * listener only for whether it is set; Epoxy uses these to tell whether a row needs rebinding.
 */
package consent;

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

import java.util.BitSet;

/**
 * Row model that fills a ConsentDescriptionView with a required description and optional start and end
 * margins. The view is built in code with no layout resource, and the row always spans the full
 * grid width.
 */
public class ConsentDescriptionFlatViewModel extends EpoxyModel<ConsentDescriptionView> implements GeneratedModel<ConsentDescriptionView> {

    private OnModelBoundListener<ConsentDescriptionFlatViewModel, ConsentDescriptionView> boundListener;
    private OnModelUnboundListener<ConsentDescriptionFlatViewModel, ConsentDescriptionView> unboundListener;
    private OnModelVisibilityStateChangedListener<ConsentDescriptionFlatViewModel, ConsentDescriptionView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ConsentDescriptionFlatViewModel, ConsentDescriptionView> visibilityListener;
    /**
     * Only bit 2 is used: setDescription sets it, and addTo throws while it is still clear.
     */
    private final BitSet requiredFlags = new BitSet(3);
    private Integer marginStart = null;
    private Integer marginEnd = null;
    private StringAttributeData description = new StringAttributeData();

    /**
     * Full bind, used for a fresh view or when the previous model is of another class; every
     * attribute is pushed, with the description resolved against the view's Context.
     */
    @Override
    public void bind(ConsentDescriptionView object) {
        super.bind(object);
        object.setMarginEnd(marginEnd);
        object.setDescription(description.toString(object.getContext()));
        object.setMarginStart(marginStart);
    }

    /**
     * Diff bind: with a previous model of the same class, only changed attributes are set.
     * Example: previous marginEnd 8 and current 8 skips setMarginEnd; previous 8 and current null
     * calls setMarginEnd(null).
     */
    @Override
    public void bind(ConsentDescriptionView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof ConsentDescriptionFlatViewModel)) {
            bind(object);
            return;
        }
        ConsentDescriptionFlatViewModel that = (ConsentDescriptionFlatViewModel) previousModel;
        super.bind(object);
        if ((marginEnd != null ? !marginEnd.equals(that.marginEnd) : that.marginEnd != null)) {
            object.setMarginEnd(marginEnd);
        }
        if ((description != null ? !description.equals(that.description) : that.description != null)) {
            object.setDescription(description.toString(object.getContext()));
        }
        if ((marginStart != null ? !marginStart.equals(that.marginStart) : that.marginStart != null)) {
            object.setMarginStart(marginStart);
        }
    }

    /**
     * The view is built in code with match-parent width and wrap-content height, so the row fills
     * its parent horizontally and grows with the text.
     */
    @Override
    public ConsentDescriptionView buildView(ViewGroup parent) {
        ConsentDescriptionView v = new ConsentDescriptionView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * A null description throws IllegalArgumentException; otherwise the value is stored and this
     * model is returned for chaining. onMutation lets Epoxy's debug validation catch edits made
     * after the model was added.
     */
    public ConsentDescriptionFlatViewModel setDescription(CharSequence description) {
        onMutation();
        requiredFlags.set(2);
        if (description == null) {
            throw new IllegalArgumentException("description cannot be null");
        }
        this.description.setValue(description);
        return this;
    }

    /**
     * The bound listener, if any, runs first, so the validation that follows also reports a change
     * that listener makes to the model.
     */
    @Override
    public void handlePostBind(ConsentDescriptionView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ConsentDescriptionView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ConsentDescriptionFlatViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the Epoxy id from a CharSequence rather than a number, returning this model type so
     * calls can be chained.
     */
    public ConsentDescriptionFlatViewModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    public ConsentDescriptionFlatViewModel setMarginEnd(Integer marginEnd) {
        onMutation();
        this.marginEnd = marginEnd;
        return this;
    }

    public ConsentDescriptionFlatViewModel setMarginStart(Integer marginStart) {
        onMutation();
        this.marginStart = marginStart;
        return this;
    }

    @Override
    public void unbind(ConsentDescriptionView object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    /**
     * After adding with debug validation, this throws IllegalStateException if setDescription was
     * never called.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFlags.get(2)) {
            throw new IllegalStateException("A value is required for setDescription");
        }
    }

    /**
     * Always throws, because buildView creates the view and there is no layout resource.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Listeners are compared by presence only, so two models whose bound listeners are different
     * non-null objects can still be equal; margins and description are compared by value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ConsentDescriptionFlatViewModel)) return false;
        if (!super.equals(o)) return false;
        ConsentDescriptionFlatViewModel that = (ConsentDescriptionFlatViewModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if (marginStart != null ? !marginStart.equals(that.marginStart) : that.marginStart != null) return false;
        if (marginEnd != null ? !marginEnd.equals(that.marginEnd) : that.marginEnd != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        return true;
    }

    /**
     * Mirrors equals: each listener adds 1 if set and 0 if not. Example: with only boundListener
     * set and every other field null, result becomes 31 times the base hash plus 1, then is
     * multiplied by 31 six more times.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (marginStart != null ? marginStart.hashCode() : 0);
        result = 31 * result + (marginEnd != null ? marginEnd.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ConsentDescriptionFlatViewModel_{" +
                "marginStart_Integer=" + marginStart +
                ", marginEnd_Integer=" + marginEnd +
                ", description_StringAttributeData=" + description +
                "}" + super.toString();
    }

    /**
     * Returns the full span count, so in a 4-column grid the row takes all 4 columns.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
