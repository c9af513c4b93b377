/*
 * Describes one full-width ClickableRowView row for an Epoxy list, built in code, that shows a
 * single required SecuritySettings value. setModel rejects null and marks bit 0 of
 * assignedAttributes. addTo throws if that bit was never set, so setModel must succeed before the
 * model is added to a controller. bind hands the value to the view; given a previous model of the
 * same class, it does so only when the value differs by equals. equals and hashCode cover that
 * value and whether each listener slot is set.
 */
package app.ui.models;

import android.view.ViewGroup;

import app.accountsettings.SecuritySettings;

import java.util.BitSet;

public class SecuritySettingsSectionModel extends com.airbnb.epoxy.EpoxyModel<ClickableRowView> implements com.airbnb.epoxy.GeneratedModel<ClickableRowView>, SecuritySettingsSectionModelBuilder {
    // Bit 0 records whether the required model attribute has been set.
    private final BitSet assignedAttributes = new BitSet(1);
    /**
     * Stays null until setModel succeeds; this class only ever assigns it a non-null value.
     */
    private SecuritySettings model_SecuritySettings;
    private com.airbnb.epoxy.OnModelBoundListener<SecuritySettingsSectionModel, ClickableRowView> onModelBoundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<SecuritySettingsSectionModel, ClickableRowView> onModelUnboundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SecuritySettingsSectionModel, ClickableRowView> onModelVisibilityStateChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<SecuritySettingsSectionModel, ClickableRowView> onModelVisibilityChangedListener;

    /**
     * Full bind: passes the settings object to the view on every call.
     */
    @Override
    public void bind(ClickableRowView clickableRowView) {
        super.bind(clickableRowView);
        clickableRowView.setModel(this.model_SecuritySettings);
    }

    /**
     * Re-sets the view's model only when SecuritySettings.equals reports a change, so that type's
     * equals decides whether the row is refreshed.
     */
    @Override
    public void bind(ClickableRowView clickableRowView, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof SecuritySettingsSectionModel)) {
            bind(clickableRowView);
            return;
        }
        SecuritySettingsSectionModel self = (SecuritySettingsSectionModel) previousModel;
        super.bind(clickableRowView);
        SecuritySettings securitySettings = this.model_SecuritySettings;
        if (securitySettings != null ? !securitySettings.equals(self.model_SecuritySettings) : self.model_SecuritySettings != null) {
            clickableRowView.setModel(this.model_SecuritySettings);
        }
    }

    @Override
    public SecuritySettingsSectionModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Throws IllegalStateException when setModel never succeeded; the check comes after both add
     * calls have run.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setModel");
        }
    }

    /**
     * Throws because the view comes from buildView rather than a layout resource.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Builds the ClickableRowView in code at full parent width (-1) and content height (-2).
     */
    @Override
    public ClickableRowView buildView(ViewGroup viewGroup) {
        ClickableRowView clickableRowView = new ClickableRowView(viewGroup.getContext());
        clickableRowView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return clickableRowView;
    }

    /**
     * Notifies the bound listener, then checks that the model was not changed during binding.
     */
    @Override
    public void handlePostBind(ClickableRowView clickableRowView, int i) {
        com.airbnb.epoxy.OnModelBoundListener<SecuritySettingsSectionModel, ClickableRowView> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, clickableRowView, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * Fails before binding if the model was mutated after being added.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ClickableRowView clickableRowView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Listeners compare only by presence; the settings object compares by its own equals, with
     * null equal only to null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SecuritySettingsSectionModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        SecuritySettingsSectionModel self = (SecuritySettingsSectionModel) obj;
        if ((this.onModelBoundListener == null) != (self.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (self.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null) != (self.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null) != (self.onModelVisibilityChangedListener == null)) {
            return false;
        }
        SecuritySettings securitySettings = this.model_SecuritySettings;
        if (securitySettings != null) {
            return securitySettings.equals(self.model_SecuritySettings);
        }
        if (self.model_SecuritySettings != null) {
            return false;
        }
        return true;
    }

    /**
     * Listeners add 0 or 1 each before the settings hash. Example: super hash 1, no listeners,
     * settings hash 7 gives 1·31^5 + 7 = 28629158.
     */
    @Override
    public int hashCode() {
        int i = 0;
        int hashCode = ((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener == null ? 0 : 1)) * 31;
        SecuritySettings securitySettings = this.model_SecuritySettings;
        if (securitySettings != null) {
            i = securitySettings.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "SecuritySettingsSectionFlatViewModel_{model_SecuritySettings=" + this.model_SecuritySettings + "}" + super.toString();
    }

    /**
     * Returns the total span count Epoxy passes first, so the row spans the whole grid.
     */
    @Override
    public int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    /**
     * Runs base unbind, then the unbound listener; the view's model is left as it was.
     */
    @Override
    public void unbind(ClickableRowView clickableRowView) {
        super.unbind(clickableRowView);
        com.airbnb.epoxy.OnModelUnboundListener<SecuritySettingsSectionModel, ClickableRowView> onModelUnboundListener = this.onModelUnboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, clickableRowView);
        }
    }

    /**
     * Null throws IllegalArgumentException before any state changes; otherwise bit 0 is set,
     * onMutation runs, and the value is stored.
     */
    @Override
    public SecuritySettingsSectionModel setModel(SecuritySettings securitySettings) {
        if (securitySettings != null) {
            this.assignedAttributes.set(0);
            onMutation();
            this.model_SecuritySettings = securitySettings;
            return this;
        }
        throw new IllegalArgumentException("model cannot be null");
    }

    /**
     * Returns 0 instead of a layout id, since getDefaultLayout throws for this code-built view.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Sets the Epoxy id from text and returns this for chaining.
     */
    @Override
    public SecuritySettingsSectionModel setIdString(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }
}
