/*
 * Keeps a step label and a description, which may be given as a string resource or as text, and
 * binds both onto a StepDescriptionFlatView built in code at full width and wrapped height.
 * Setters call onMutation before storing and return the model. step and setStep set the same
 * field.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.StringAttributeData;

/**
 * Epoxy model of a numbered step with its description, shown in a StepDescriptionFlatView.
 */
public class StepDescriptionFlatViewModel extends EpoxyModel<StepDescriptionFlatView> {
    /**
     * Holds either a resource id or text. It is turned into a string only in bind, using the
     * view's context.
     */
    private final StringAttributeData description = new StringAttributeData();
    private CharSequence step = "";

    public StepDescriptionFlatViewModel setDescriptionRes(int descriptionRes) {
        onMutation();
        description.setValue(descriptionRes);
        return this;
    }

    public StepDescriptionFlatViewModel description(CharSequence text) {
        onMutation();
        description.setValue(text);
        return this;
    }

    public StepDescriptionFlatViewModel setStep(CharSequence step) {
        onMutation();
        this.step = step;
        return this;
    }

    public StepDescriptionFlatViewModel step(CharSequence step) { return setStep(step); }

    @Override
    public StepDescriptionFlatViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public StepDescriptionFlatView buildView(ViewGroup parent) {
        StepDescriptionFlatView view = new StepDescriptionFlatView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(StepDescriptionFlatView view) {
        super.bind(view);
        view.setDescription(description.toString(view.getContext()));
        view.setStep(step);
    }

    @Override
    protected int getViewType() {
        // Returning 0 lets Epoxy assign a view type for this class without reading
        // getDefaultLayout, which throws.
        return 0;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        // step is compared by its characters only, so styling spans on it do not make two models
        // differ.
        return o instanceof StepDescriptionFlatViewModel && super.equals(o) && description.equals(((StepDescriptionFlatViewModel) o).description)
            && step.toString().equals(((StepDescriptionFlatViewModel) o).step.toString());
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + description.hashCode()) + step.toString().hashCode();
    }
}
