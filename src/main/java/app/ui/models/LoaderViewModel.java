/*
 * Epoxy model for a full-width LoaderView built in code, whose only displayed attribute is an
 * optional title text. setTitle stores the text after onMutation, and setId, subtitle and withId
 * all set the Epoxy id from a CharSequence. No attribute is required, so addTo only registers the
 * model with debug validation. Rebinding against a previous LoaderViewModel updates the title only
 * when it differs, and equals and hashCode cover the title plus the nullness of the four listener
 * fields.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

public class LoaderViewModel extends com.airbnb.epoxy.EpoxyModel<LoaderView> implements com.airbnb.epoxy.GeneratedModel<LoaderView> {

    /**
     * Built with a null default, so a model without setTitle still binds. The view then receives
     * whatever this empty attribute resolves to.
     */
    private com.airbnb.epoxy.StringAttributeData title = new com.airbnb.epoxy.StringAttributeData(null);

    private com.airbnb.epoxy.OnModelBoundListener<LoaderViewModel, LoaderView> boundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<LoaderViewModel, LoaderView> unboundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<LoaderViewModel, LoaderView> visibilityChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<LoaderViewModel, LoaderView> visibilityStateChangedListener;

    @Override
    public void bind(LoaderView object) {
        super.bind(object);
        object.setTitle(title.toString(object.getContext()));
    }

    @Override
    public void bind(LoaderView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another class cannot be diffed, so the title is bound from scratch.
        if (!(previousModel instanceof LoaderViewModel)) {
            bind(object);
            return;
        }
        LoaderViewModel that = (LoaderViewModel) previousModel;
        super.bind(object);
        // The view's setTitle is skipped when the StringAttributeData values are equal, which
        // avoids redundant work on rebinding.
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            object.setTitle(title.toString(object.getContext()));
        }
    }

    @Override
    public LoaderView buildView(ViewGroup parent) {
        LoaderView androidView = new LoaderView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the loader fills the row's width.
        androidView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return androidView;
    }

    @Override
    public void handlePostBind(LoaderView object, int position) {
        com.airbnb.epoxy.OnModelBoundListener<LoaderViewModel, LoaderView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // This runs after the bound listener, so a title change made during the bind call is
        // detected.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LoaderView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LoaderViewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * setId and subtitle both delegate to withId, so each sets the Epoxy id from key and leaves
     * title unchanged.
     */
    public LoaderViewModel setId(CharSequence key) {
        return withId(key);
    }
    public LoaderViewModel subtitle(CharSequence key) { return withId(key); }

    public LoaderViewModel withId(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * There is no null check and no assigned flag, because the title is optional. onMutation runs
     * before the value changes.
     */
    public LoaderViewModel setTitle(CharSequence str) {
        onMutation();
        title.setValue(str);
        return this;
    }

    @Override
    public void unbind(LoaderView object) {
        // There is no click handler, so nothing on the view is cleared here. Only the unbound
        // listener, if any, is notified.
        super.unbind(object);
        com.airbnb.epoxy.OnModelUnboundListener<LoaderViewModel, LoaderView> listener = unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // There are no required attributes, so no assignment check follows as it does in the other
        // models.
        addWithDebugValidation(epoxyController);
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int width, int height, int position) {
        // The full width makes the loader occupy every span of a grid row.
        return width;
    }

    @Override
    protected int getViewType() {
        // This model has no layout resource, so 0 is returned in place of a layout id.
        return 0;
    }

    @Override
    public String toString() {
        return "LoaderViewModel_{" +
                "title_StringAttributeData=" + title +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoaderViewModel)) return false;
        if (!super.equals(o)) return false;

        LoaderViewModel that = (LoaderViewModel) o;

        // Listeners match only by nullness. Title equality delegates to
        // StringAttributeData.equals.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null))
            return false;
        if ((title != null ? !title.equals(that.title) : that.title != null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        // With no listeners and super.hashCode() = h, the result is 31^5*h plus the title's hash
        // (31^4*h after the listener steps, then one more step).
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }
}
