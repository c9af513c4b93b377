/*
 * Binds a label and a value, both optional texts, to a LabeledValueView built in code for an Epoxy
 * list. setLabel fills the description field and setValue the value field, each after onMutation.
 * Nothing is required, so addTo only does Epoxy's registration and debug tracking. bind writes
 * both texts and the diff bind only the changed ones; equals and hashCode over the same two fields
 * drive diffing and the checks around binding.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.StringAttributeData;

public class SectionFooterFlatViewNoMarginModel extends com.airbnb.epoxy.EpoxyModel<LabeledValueView> implements com.airbnb.epoxy.GeneratedModel<LabeledValueView>, TextSetterBuilder{
    private com.airbnb.epoxy.OnModelBoundListener<SectionFooterFlatViewNoMarginModel, LabeledValueView> onModelBoundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelUnboundListener<SectionFooterFlatViewNoMarginModel, LabeledValueView> onModelUnboundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<SectionFooterFlatViewNoMarginModel, LabeledValueView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SectionFooterFlatViewNoMarginModel, LabeledValueView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Built with a null default, which is what an unset field resolves to at bind. There is no
     * BitSet because neither text is required.
     */
    private StringAttributeData description_StringAttributeData = new StringAttributeData(null);
    private StringAttributeData value_StringAttributeData = new StringAttributeData(null);

    /**
     * Writes the value, then the description, resolving each with the view's context so
     * resource-backed text becomes a string here.
     */
    @Override
    public void bind(LabeledValueView object) {
        super.bind(object);
        object.setValue(value_StringAttributeData.toString(object.getContext()));
        object.setDescription(description_StringAttributeData.toString(object.getContext()));
    }

    /**
     * Falls back to the full bind when the previous model is another type. Otherwise each text is
     * re-set only when its StringAttributeData differs, so an unchanged label costs no setter
     * call.
     */
    @Override
    public void bind(LabeledValueView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof SectionFooterFlatViewNoMarginModel)) {
            bind(object);
            return;
        }
        SectionFooterFlatViewNoMarginModel that = (SectionFooterFlatViewNoMarginModel) previousModel;
        super.bind(object);
        if ((value_StringAttributeData != null ? !value_StringAttributeData.equals(that.value_StringAttributeData) : that.value_StringAttributeData != null)) {
            object.setValue(value_StringAttributeData.toString(object.getContext()));
        }
        if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
            object.setDescription(description_StringAttributeData.toString(object.getContext()));
        }
    }

    /**
     * Full width and wrapped height, with params that accept margins.
     */
    @Override
    public LabeledValueView buildView(ViewGroup parent) {
        LabeledValueView view = new LabeledValueView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Stores the label in the description field, so the view receives it through setDescription.
     * There is no null check here.
     */
    @Override
    public SectionFooterFlatViewNoMarginModel setLabel(CharSequence label) {
        onMutation();
        this.description_StringAttributeData.setValue(label);
        return this;
    }

    /**
     * Calls the bound listener with the position. With debug validation on, it then throws if the
     * hash differs from the one taken when the model was added.
     */
    @Override
    public void handlePostBind(LabeledValueView object, int position) {
        com.airbnb.epoxy.OnModelBoundListener<SectionFooterFlatViewNoMarginModel, LabeledValueView> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Catches edits made between adding the model and binding it.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, LabeledValueView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SectionFooterFlatViewNoMarginModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The key is hashed by Epoxy into the model id; equal keys give equal ids.
     */
    @Override
    public SectionFooterFlatViewNoMarginModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Views are built in buildView, so this throws if reached.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * 0 lets Epoxy derive the view type from the model class.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Only the unbound listener runs; there is no callback on the view to clear.
     */
    @Override
    public void unbind(LabeledValueView object) {
        super.unbind(object);
        com.airbnb.epoxy.OnModelUnboundListener<SectionFooterFlatViewNoMarginModel, LabeledValueView> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.onModelUnbound(this, object);
        }
    }

    /**
     * onMutation first, then the write, so a change on a model already in a debug-validated
     * controller is rejected before it lands.
     */
    @Override
    public SectionFooterFlatViewNoMarginModel setValue(CharSequence value) {
        onMutation();
        this.value_StringAttributeData.setValue(value);
        return this;
    }

    /**
     * No required attributes, so a model with neither text is added without error and binds the
     * null defaults.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Compares listener presence and both texts; Epoxy rebinds only when this returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SectionFooterFlatViewNoMarginModel)) return false;
        if (!super.equals(o)) return false;

        SectionFooterFlatViewNoMarginModel that = (SectionFooterFlatViewNoMarginModel) o;

        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null) {
            return false;
        }
        if (value_StringAttributeData != null ? !value_StringAttributeData.equals(that.value_StringAttributeData) : that.value_StringAttributeData != null) {
            return false;
        }

        return true;
    }

    /**
     * Factor-31 mix of the same fields. A description hash change of d shifts the result by 31·d,
     * because only the value step follows it.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
        result = 31 * result + (value_StringAttributeData != null ? value_StringAttributeData.hashCode() : 0);
        return result;
    }

    /**
     * Lists both texts, then the base model's own description.
     */
    @Override
    public String toString() {
        return "SectionFooterFlatViewNoMarginModel_{" +
                "description_StringAttributeData=" + description_StringAttributeData +
                ", value_StringAttributeData=" + value_StringAttributeData +
                "}" + super.toString();
    }

    /**
     * Spans the whole grid row, e.g. 2 of 2 spans.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

}
