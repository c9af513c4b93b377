/*
 * Describes one full-width TitleView row for an Epoxy list whose only content is a title held as
 * StringAttributeData. The view is built in code rather than inflated. Callers set the title and
 * id through the chainable setters before adding the model to a controller. After that, bind
 * copies the title into the view, or, when given a previous model, rewrites it only if it differs.
 * equals and hashCode cover the title and whether each of the four listener slots is set, and the
 * pre- and post-bind checks use that state to detect changes made after the model was added.
 */
package app.ui.models;

import android.view.ViewGroup;

public class AccountDropModel extends com.airbnb.epoxy.EpoxyModel<TitleView> implements com.airbnb.epoxy.GeneratedModel<TitleView> {
    private com.airbnb.epoxy.OnModelBoundListener<AccountDropModel, TitleView> onModelBoundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<AccountDropModel, TitleView> onModelUnboundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<AccountDropModel, TitleView> onModelVisibilityStateChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<AccountDropModel, TitleView> onModelVisibilityChangedListener;
    /**
     * Created once per model and changed in place by setTitle; the title is turned into text
     * against the view's Context only at bind time, through toString.
     */
    private com.airbnb.epoxy.StringAttributeData model_StringAttributeData = new com.airbnb.epoxy.StringAttributeData(null);

    /**
     * Full bind: resolves the title with the view's Context and always sets it; used for a fresh
     * view and as the fallback of the diffing bind.
     */
    @Override
    public void bind(TitleView titleView) {
        super.bind(titleView);
        titleView.setTitle(this.model_StringAttributeData.toString(titleView.getContext()));
    }

    /**
     * Diffing bind: when the view last showed another AccountDropModel, setTitle is called only if
     * the two StringAttributeData values differ, which skips redundant updates on rebinds.
     */
    @Override
    public void bind(TitleView titleView, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
        // A previous model of another class says nothing about what the view currently shows, so
        // everything is bound from scratch.
        if (!(previousModel instanceof AccountDropModel)) {
            bind(titleView);
            return;
        }
        AccountDropModel self = (AccountDropModel) previousModel;
        // super.bind still runs on the diff path, so base-class binding is never skipped.
        super.bind(titleView);
        com.airbnb.epoxy.StringAttributeData stringAttributeData = this.model_StringAttributeData;
        com.airbnb.epoxy.StringAttributeData stringAttributeData2 = self.model_StringAttributeData;
        if (stringAttributeData != null ? !stringAttributeData.equals(stringAttributeData2) : stringAttributeData2 != null) {
            titleView.setTitle(this.model_StringAttributeData.toString(titleView.getContext()));
        }
    }

    /**
     * Overridden only to narrow the return type, so id calls chain with the other setters.
     */
    @Override
    public AccountDropModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Adds the model, then registers it for Epoxy's debug validation, which the bind hooks below
     * depend on.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Throws because the view comes from buildView and no layout resource exists for this model.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Creates the TitleView in code with MATCH_PARENT width (-1) and WRAP_CONTENT height (-2);
     * margin-capable params let the parent apply margins.
     */
    @Override
    public TitleView buildView(ViewGroup viewGroup) {
        TitleView titleView = new TitleView(viewGroup.getContext());
        titleView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return titleView;
    }

    /**
     * Notifies the bound listener first, then checks the model's state, so a change made by the
     * listener is caught by that check.
     */
    @Override
    public void handlePostBind(TitleView titleView, int i) {
        com.airbnb.epoxy.OnModelBoundListener<AccountDropModel, TitleView> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, titleView, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * Fails before binding if the model was mutated between being added and being bound.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, TitleView titleView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Listeners count only by whether they are set, not by identity, so models that differ only in
     * which listener instance they hold compare equal; the title compares by value.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AccountDropModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AccountDropModel self = (AccountDropModel) obj;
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
        com.airbnb.epoxy.StringAttributeData stringAttributeData = this.model_StringAttributeData;
        com.airbnb.epoxy.StringAttributeData stringAttributeData2 = self.model_StringAttributeData;
        return stringAttributeData != null ? stringAttributeData.equals(stringAttributeData2) : stringAttributeData2 == null;
    }

    /**
     * Folds the same fields as equals with factor 31, counting each listener as 0 or 1; int
     * overflow wraps. Example: super hash 1, no listeners, title hash 5 gives 1·31^5 + 5 =
     * 28629156.
     */
    @Override
    public int hashCode() {
        int i = 0;
        int hashCode = ((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener == null ? 0 : 1)) * 31;
        com.airbnb.epoxy.StringAttributeData stringAttributeData = this.model_StringAttributeData;
        if (stringAttributeData != null) {
            i = stringAttributeData.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "AccountDropFlatViewModel_{title_StringAttributeData=" + this.model_StringAttributeData + "}" + super.toString();
    }

    /**
     * Returns the first argument, which Epoxy passes as the total span count, so the row takes the
     * full width of a grid.
     */
    @Override
    public int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    /**
     * Base unbind runs before the unbound listener is told; nothing on the view itself is cleared.
     */
    @Override
    public void unbind(TitleView titleView) {
        super.unbind(titleView);
        com.airbnb.epoxy.OnModelUnboundListener<AccountDropModel, TitleView> onModelUnboundListener = this.onModelUnboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, titleView);
        }
    }

    /**
     * onMutation runs before the value changes, so Epoxy can flag a title change made once the
     * model has been added to a controller.
     */
    public AccountDropModel setTitle(CharSequence charSequence) {
        onMutation();
        this.model_StringAttributeData.setValue(charSequence);
        return this;
    }

    /**
     * Returns 0 instead of a layout id, since getDefaultLayout throws for this code-built view.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Sets the Epoxy id from text instead of a number and returns this for chaining.
     */
    public AccountDropModel setIdString(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }
  /**
   * Alias of setTitle under the attribute's plain name.
   */
  public AccountDropModel title(CharSequence charSequence) { return setTitle(charSequence); }
}
