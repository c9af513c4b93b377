/*
 * Binds a DescriptionValueView row in an Epoxy list from two StringAttributeData fields,
 * description and value. setDescription (text) or setIcon (string resource id) fills description
 * and sets bit 0, and setSubtitle fills value and sets bit 1. addTo registers the model and then
 * throws unless both bits are set. Both fields are resolved against the view's Context at bind
 * time, and the diffing bind re-sets only the field that changed. equals and hashCode, built from
 * both fields and listener presence, are what Epoxy's diffing compares.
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
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

public class SectionFooterFlatViewModel extends EpoxyModel<DescriptionValueView>
        implements GeneratedModel<DescriptionValueView>, TextRowModelBuilder {
    /**
     * Bit 0 marks description and bit 1 marks value, and addTo reads both.
     */
    private final BitSet assignedFlags = new BitSet(2);
    private OnModelBoundListener<SectionFooterFlatViewModel, DescriptionValueView> onModelBoundListener;
    private OnModelUnboundListener<SectionFooterFlatViewModel, DescriptionValueView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<SectionFooterFlatViewModel, DescriptionValueView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<SectionFooterFlatViewModel, DescriptionValueView> onModelVisibilityChangedListener;
    /**
     * Holds either text from setDescription or a string resource id from setIcon, whichever was
     * set last.
     */
    private StringAttributeData description= new StringAttributeData();
    /**
     * Filled only by setSubtitle and shown through the view's setValue.
     */
    private StringAttributeData value= new StringAttributeData();

    @Override
    public void bind(DescriptionValueView object) {
        super.bind(object);
        // Both strings are resolved here because only the bound view provides the Context needed
        // for resource ids.
        object.setValue(value.toString(object.getContext()));
        object.setDescription(description.toString(object.getContext()));
    }

    // Only pushes the properties that differ from the previously bound model.
    @Override
    public void bind(DescriptionValueView object, EpoxyModel previousModel) {
        // With a null previous model or one of another class there is nothing to compare, so every
        // field is pushed.
        if (!(previousModel instanceof SectionFooterFlatViewModel)) {
            bind(object);
            return;
        }
        SectionFooterFlatViewModel that = (SectionFooterFlatViewModel) previousModel;
        super.bind(object);
        // Each field is re-resolved only when its StringAttributeData differs. For example,
        // changing only value leaves setDescription uncalled.
        if (value != null ? !value.equals(that.value) : that.value != null) {
            object.setValue(value.toString(object.getContext()));
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            object.setDescription(description.toString(object.getContext()));
        }
    }

    @Override
    public DescriptionValueView buildView(ViewGroup parent) {
        DescriptionValueView view = new DescriptionValueView(parent.getContext());
        // -1 and -2 request MATCH_PARENT width and WRAP_CONTENT height for the view built in code.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public SectionFooterFlatViewModel setIcon(int iconResId) {
        onMutation();
        assignedFlags.set(0);
        description.setValue(iconResId);
        return this;
    }

    @Override
    public SectionFooterFlatViewModel setDescription(CharSequence text) {
        onMutation();
        assignedFlags.set(0);
        // Null text throws IllegalArgumentException, so description never holds a null
        // CharSequence from this setter.
        if (text == null) {
            throw new IllegalArgumentException("description cannot be null");

        }
        description.setValue(text);
        return this;
    }

    @Override
    public void handlePostBind(DescriptionValueView object, int position) {
        // Notifies the bound listener with the adapter position, then fails if the model was
        // changed during bind.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DescriptionValueView object, int position) {
        // Fails before binding if a setter ran after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SectionFooterFlatViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SectionFooterFlatViewModel setTitle(CharSequence subtitle) {
        super.id(subtitle);
        return this;
    }

    @Override
    public int getSpanSize(int position, int totalSpanCount, int numModelsInSpan) {
        return position;
    }

    @Override
    public void unbind(DescriptionValueView object) {
        // This view has no click listeners to reset, so unbinding only notifies the unbound
        // listener.
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public SectionFooterFlatViewModel setSubtitle(CharSequence subtitle) {
        // Writes value, not description, and sets bit 1. Null throws IllegalArgumentException.
        onMutation();
        assignedFlags.set(1);
        if (subtitle == null) {
            throw new IllegalArgumentException("value cannot be null");
        }
        value.setValue(subtitle);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Registration happens first, then value is checked before description. For example, a
        // model given only setDescription fails with the setValue message, and one given neither
        // also reports setValue.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setValue");
        }
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setDescription");
        }

    }

    @Override
    protected int getDefaultLayout() {
        // Views are created in buildView, so there is no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SectionFooterFlatViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SectionFooterFlatViewModel that = (SectionFooterFlatViewModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        if (value != null ? !value.equals(that.value) : that.value != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal models hash alike. Listener identity never
        // changes the hash.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Debug text of both fields, followed by the base model's description.
        return "SectionFooterFlatViewModel_{" +
                "description_StringAttributeData=" + description +
                ", value_StringAttributeData=" + value +
                "}" + super.toString();
    }

}
