/*
 * Epoxy model that hands one AppSettings object to a SettingsSectionsFlatView built in code at
 * full width. The object comes in through setIcon, which rejects null, marks bit 0 of
 * assignedFlags and calls onMutation before storing it. addTo then throws unless that bit is set.
 * text and withId set the Epoxy id from a CharSequence. Rebinds and equality both rely on
 * AppSettings.equals, so the view's setModel runs again only when the new object is not equal to
 * the previous one.
 */
package app.ui.models;

import android.view.ViewGroup;

import app.accountsettings.AppSettings;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

public class SettingsSectionsFlatViewModel extends com.airbnb.epoxy.EpoxyModel<SettingsSectionsFlatView> implements com.airbnb.epoxy.GeneratedModel<SettingsSectionsFlatView>, IconTitleBuilder {
    /**
     * A single bit, set by setIcon, marks that model has been given.
     */
    private final BitSet assignedFlags = new BitSet(1);
    /**
     * Null until setIcon runs. The view receives this same reference through setModel.
     */
    private AppSettings model;

    private com.airbnb.epoxy.OnModelBoundListener<SettingsSectionsFlatViewModel, SettingsSectionsFlatView> boundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<SettingsSectionsFlatViewModel, SettingsSectionsFlatView> unboundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SettingsSectionsFlatViewModel, SettingsSectionsFlatView> visibilityChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<SettingsSectionsFlatViewModel, SettingsSectionsFlatView> visibilityStateChangedListener;

    @Override
    public void bind(SettingsSectionsFlatView object) {
        super.bind(object);
        object.setModel(model);
    }

    @Override
    public void bind(SettingsSectionsFlatView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another class cannot be diffed, so setModel is called
        // unconditionally.
        if (!(previousModel instanceof SettingsSectionsFlatViewModel)) {
            bind(object);
            return;
        }
        SettingsSectionsFlatViewModel that = (SettingsSectionsFlatViewModel) previousModel;
        super.bind(object);
        // The check relies on AppSettings.equals. An equal but distinct object leaves the view
        // holding the previous instance.
        if ((model != null ? !model.equals(that.model) : that.model != null)) {
            object.setModel(model);
        }
    }

    @Override
    public SettingsSectionsFlatView buildView(ViewGroup parent) {
        SettingsSectionsFlatView androidView = new SettingsSectionsFlatView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, content height.
        androidView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return androidView;
    }

    @Override
    public void handlePostBind(SettingsSectionsFlatView object, int position) {
        com.airbnb.epoxy.OnModelBoundListener<SettingsSectionsFlatViewModel, SettingsSectionsFlatView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // The model's state must match what was recorded at addTo, or this throws with the given
        // message and position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SettingsSectionsFlatView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SettingsSectionsFlatViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SettingsSectionsFlatViewModel withId(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * text sets the Epoxy id from key, exactly as withId does. It does not set any displayed
     * value.
     */
    public SettingsSectionsFlatViewModel text(CharSequence key) { return withId(key); }

    @Override
    public SettingsSectionsFlatViewModel setIcon(AppSettings model) {
        // The null check comes before the flag is set, so a rejected null leaves bit 0 clear and
        // addTo still fails.
        if (model == null) {
            throw new IllegalArgumentException("model cannot be null");
        }
        assignedFlags.set(0);
        onMutation();
        this.model = model;
        return this;
    }

    @Override
    public void unbind(SettingsSectionsFlatView object) {
        // No view property is reset on unbind. Only the unbound listener, if present, is notified.
        super.unbind(object);
        com.airbnb.epoxy.OnModelUnboundListener<SettingsSectionsFlatViewModel, SettingsSectionsFlatView> listener = unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The value required here is the one passed to setIcon. Without it, adding the model fails
        // with IllegalStateException.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setModel");
        }
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int width, int height, int position) {
        // Returning the full width makes the settings section fill every span of a grid row.
        return width;
    }

    @Override
    protected int getViewType() {
        // This model has no layout resource, so 0 is returned in place of a layout id.
        return 0;
    }

    @Override
    public String toString() {
        return "SettingsSectionsFlatViewModel_{" +
                "model_AppSettings=" + model +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SettingsSectionsFlatViewModel)) return false;
        if (!super.equals(o)) return false;

        SettingsSectionsFlatViewModel that = (SettingsSectionsFlatViewModel) o;

        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null))
            return false;
        // Equality of the shown settings delegates to AppSettings.equals, the same test bind uses
        // to decide on a rebind.
        if ((model != null ? !model.equals(that.model) : that.model != null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        // With no listeners and super.hashCode() = h, the four listener steps give 31^4*h, and
        // this line makes it 31^5*h plus model.hashCode().
        result = 31 * result + (model != null ? model.hashCode() : 0);
        return result;
    }
}
