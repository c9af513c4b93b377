/*
 * Describes a full-width DividerFooterView for an Epoxy list that carries no attributes of its own
 * beyond an id. buildView creates the view in code, so binding only runs the base EpoxyModel
 * logic. The four listener fields take part in equals and hashCode only by whether they are null.
 * Pre- and post-bind hooks check that the model was not changed after being added to the
 * controller or during bind. Unbind reports to the unbind listener when one is present.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

public class DividerFooterFlatViewModel extends com.airbnb.epoxy.EpoxyModel<DividerFooterView>
        implements com.airbnb.epoxy.GeneratedModel<DividerFooterView>, TextModelBuilder {
    /**
     * Optional lifecycle listeners. equals and hashCode look only at whether each is null, not at
     * which listener it holds.
     */
    private com.airbnb.epoxy.OnModelBoundListener<DividerFooterFlatViewModel, DividerFooterView> onBindListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelUnboundListener<DividerFooterFlatViewModel, DividerFooterView> onUnbindListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<DividerFooterFlatViewModel, DividerFooterView> onVisibilityChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<DividerFooterFlatViewModel, DividerFooterView> onVisibilityStateChangedListener_epoxyGeneratedModel;


    @Override
    public void bind(DividerFooterView object) {
        super.bind(object);
    }

    @Override
    @SuppressWarnings({"unchecked", "MismatchedReadAndWriteOfArray"})
    public void bind(DividerFooterView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another class cannot be diffed, so this falls back to the full bind.
        // When it is the same class there are still no fields to compare, and both paths end in
        // EpoxyModel.bind.
        if (!(previousModel instanceof DividerFooterFlatViewModel)) {
            bind(object);
            return;
        }

        DividerFooterFlatViewModel that = (DividerFooterFlatViewModel) previousModel;
        super.bind(object);
    }

    @Override
    public DividerFooterView buildView(ViewGroup parent) {
        // The view is built in code from the parent's Context. The layout params give it the
        // parent's full width and a height that wraps its content.
        DividerFooterView v = new DividerFooterView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(DividerFooterView object, int position) {
        // The bound listener is called with the adapter position before the check below, so a
        // listener that edits the model makes that check throw.
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        // Throws if the model's state now differs from its state when it was added to the
        // controller, which covers changes made during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DividerFooterView object, int position) {
        // Runs the same check before binding: the model must not have been edited between addTo
        // and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DividerFooterFlatViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The text goes to EpoxyModel.id(CharSequence), so it becomes the model's id rather than
     * content shown in the view. Two models given the same text get the same id.
     */
    @Override
    public DividerFooterFlatViewModel text(CharSequence text) {
        super.id(text);
        return this;
    }

    @Override
    public void unbind(DividerFooterView object) {
        // The base unbind runs first, then the unbind listener is told, if one is set.
        super.unbind(object);
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }

    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // Registers with the controller, then runs Epoxy's debug-time validation of the add. There
        // are no required attributes to check afterwards.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // No layout resource backs this view, since buildView creates it in code, so asking for
        // one fails fast.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created " + "programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 instead of a layout id because getDefaultLayout has none to give.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a grid the divider fills a whole row.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof DividerFooterFlatViewModel)) {
            return false;
        }
        if (!super.equals(o))
            return false;
        DividerFooterFlatViewModel that = (DividerFooterFlatViewModel) o;
        // Listeners match when both are null or both are set. Two different non-null listeners
        // still count as equal.
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null))
            return false;
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each listener's presence in as 1 or 0 with the usual 31 multiplier, mirroring
        // equals. For example, with base hash S and only the bind listener set, the result is
        // (S*31+1)*29791, since the last three steps each multiply by 31.
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Has no fields of its own to print, so the braces stay empty before the base description.
        return "DividerFooterFlatViewModel_{"
                + "}"
                + super.toString();
    }
}
