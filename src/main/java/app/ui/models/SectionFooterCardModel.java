/*
 * Holds a footer card's texts for an Epoxy list and binds them to a DescriptionCardView built in
 * code. Each text is a StringAttributeData, which can hold either a CharSequence or a string
 * resource id and is turned into text with the view's context only at bind time. The setters write
 * into these fields under other names: setSubtitle and setDescriptionRes fill description,
 * setLabel fills value, setTooltip fills secondaryDescription, and setContentDescription fills
 * secondaryValue. addTo fails unless both value and description were given, while the two
 * secondary texts are optional.
 */
package app.ui.models;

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

import java.util.BitSet;

public class SectionFooterCardModel extends EpoxyModel<DescriptionCardView> implements GeneratedModel<DescriptionCardView>, DividerModelBuilder {

    // Tracks which required attributes have been assigned
    private final BitSet requiredFlags = new BitSet(4);
    private OnModelBoundListener<SectionFooterCardModel, DescriptionCardView> onBoundListener;
    private OnModelUnboundListener<SectionFooterCardModel, DescriptionCardView> onUnboundListener;
    private OnModelVisibilityStateChangedListener<SectionFooterCardModel, DescriptionCardView> visibilityChangedListener;
    private OnModelVisibilityChangedListener<SectionFooterCardModel, DescriptionCardView> visibilityStateChangedListener;
    /**
     * description and value use the no-argument constructor and are the required texts. The two
     * secondary texts are built with a null default and may stay unset.
     */
    private StringAttributeData description = new StringAttributeData();
    private StringAttributeData value = new StringAttributeData();
    private StringAttributeData secondaryDescription = new StringAttributeData(null);
    private StringAttributeData secondaryValue = new StringAttributeData(null);

    public SectionFooterCardModel() {
    }

    /**
     * Resolves all four texts with the view's context. A resource id stored through
     * setDescriptionRes becomes its string at this point, not when it is set.
     */
    @Override
    public void bind(DescriptionCardView object) {
        super.bind(object);
        object.setValue(value.toString(object.getContext()));
        object.setDescription(description.toString(object.getContext()));
        object.setSecondaryValue(secondaryValue.toString(object.getContext()));
        object.setSecondaryDescription(secondaryDescription.toString(object.getContext()));
    }

    /**
     * Partial bind that compares each text with the previously bound model through
     * StringAttributeData.equals, then resolves and pushes only the texts that changed. For
     * example, if only the text set through setLabel differs, setValue is the single setter called
     * on the view.
     */
    @Override
    public void bind(DescriptionCardView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof SectionFooterCardModel)) {
            bind(object);
            return;
        }
        SectionFooterCardModel that = (SectionFooterCardModel) previousModel;
        super.bind(object);
       if (value != null ? !value.equals(that.value) : that.value != null) {
            object.setValue(value.toString(object.getContext()));
        }
       if (description != null ? !description.equals(that.description) : that.description != null) {
            object.setDescription(description.toString(object.getContext()));
        }
       if (secondaryValue != null ? !secondaryValue.equals(that.secondaryValue) : that.secondaryValue != null) {
            object.setSecondaryValue(secondaryValue.toString(object.getContext()));
        }
       if (secondaryDescription != null ? !secondaryDescription.equals(that.secondaryDescription) : that.secondaryDescription != null) {
            object.setSecondaryDescription(secondaryDescription.toString(object.getContext()));
        }
    }

    /**
     * Built in code, full width and content height (MATCH_PARENT -1, WRAP_CONTENT -2). No layout
     * resource is involved, which is why getDefaultLayout throws.
     */
    @Override
    public DescriptionCardView buildView(ViewGroup parent) {
        DescriptionCardView view = new DescriptionCardView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    
    /**
     * Stores a string resource id as the description and sets bit 0. setSubtitle sets the same
     * bit, so either call satisfies the description check in addTo, and the later call decides
     * what description holds.
     */
    public SectionFooterCardModel setDescriptionRes(int description) {
        onMutation();
        requiredFlags.set(0);
        this.description.setValue(description);
        return this;
    }

    /**
     * Sets the description from text. A null argument throws IllegalArgumentException, but bit 0
     * has already been set by that point.
     */
    @Override
    public SectionFooterCardModel setSubtitle(CharSequence description) {
        onMutation();
        requiredFlags.set(0);
        if (description == null) {
            throw new IllegalArgumentException("description cannot be null");
        }
        this.description.setValue(description);
        return this;
    }

    /**
     * Notifies the bound listener if one is set, then fails if a setter ran while bind was in
     * progress.
     */
    @Override
    public void handlePostBind(DescriptionCardView object, int position) {
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails before binding if a setter changed the model after it was added to the controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, DescriptionCardView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SectionFooterCardModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * These id overloads return this type, so a chain of calls keeps access to the card's setters
     * after setting the id.
     */
    public SectionFooterCardModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SectionFooterCardModel id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * Alias for id(key).
     */
    public SectionFooterCardModel setIdText(CharSequence key) {
        return id(key);
    }

    /**
     * Alias that builds the id from a key plus a position. For example, key "footer" with position
     * 2 gives a different id from "footer" with 3.
     */
    @Override
    public SectionFooterCardModel setIdWithPosition(CharSequence key, long position) {
        return id(key, position);
    }

    /**
     * Sets the optional secondary description. Unlike the required setters, it does not reject
     * null.
     */
    @Override
    public SectionFooterCardModel setTooltip(CharSequence secondaryDescription) {
        onMutation();
        this.secondaryDescription.setValue(secondaryDescription);
        return this;
    }

    /**
     * Sets the optional secondary value. A null argument is stored without a check.
     */
    @Override
    public SectionFooterCardModel setContentDescription(CharSequence secondaryValue) {
        onMutation();
        this.secondaryValue.setValue(secondaryValue);
        return this;
    }

    @Override
    public void unbind(DescriptionCardView object) {
        super.unbind(object);
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, object);
        }
    }

    /**
     * Sets the required value text and bit 1. A null argument throws, but only after the bit has
     * been set.
     */
    @Override
    public SectionFooterCardModel setLabel(CharSequence value) {
        onMutation();
        requiredFlags.set(1);
        if (value == null) {
            throw new IllegalArgumentException("value cannot be null");
        }
        this.value.setValue(value);
        return this;
    }

    /**
     * Checks value (bit 1) before description (bit 0). When both are missing, the exception names
     * setValue.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for setValue");
        }
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setDescription");
        }
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Takes the whole row whatever the span count. For example, with 4 spans it returns 4.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Compares the four texts through StringAttributeData.equals and compares the listeners only
     * by whether each is null. The partial bind uses the same text comparisons to skip unchanged
     * setters.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SectionFooterCardModel)) return false;
        if (!super.equals(o)) return false;
        SectionFooterCardModel that = (SectionFooterCardModel) o;
        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        if (value != null ? !value.equals(that.value) : that.value != null) {
            return false;
        }
        if (secondaryDescription != null ? !secondaryDescription.equals(that.secondaryDescription) : that.secondaryDescription != null) {
            return false;
        }
        if (secondaryValue != null ? !secondaryValue.equals(that.secondaryValue) : that.secondaryValue != null) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals field for field, so equal models produce equal hashes. Each listener adds
     * only 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (secondaryDescription != null ? secondaryDescription.hashCode() : 0);
        result = 31 * result + (secondaryValue != null ? secondaryValue.hashCode() : 0);
        return result;
    }

    /**
     * Lists only the four texts. Whether the listeners are set is not shown.
     */
    @Override
    public String toString() {
        return "SectionFooterCardViewModel_{"
                + "description_StringAttributeData=" + description
                + ", value_StringAttributeData=" + value
                + ", secondaryDescription_StringAttributeData=" + secondaryDescription
                + ", secondaryValue_StringAttributeData=" + secondaryValue
                + "}"
                + super.toString();
    }
}
