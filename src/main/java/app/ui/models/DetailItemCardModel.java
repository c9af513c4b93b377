/*
 * Describes one full-width ListItemView row for an Epoxy list, built in code, carrying an optional
 * icon, header, body text, and tap and long-press callbacks. Callers fill these through chainable
 * setters, each guarded by onMutation, and then add the model to a controller. bind pushes every
 * value into the view. The diffing bind pushes only values that differ from the previous model's,
 * and unbind clears both callbacks so a recycled view drops them. equals and hashCode cover the
 * icon and both texts by value, and each callback and listener only by whether it is set.
 */
package app.ui.models;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DetailItemCardModel extends com.airbnb.epoxy.EpoxyModel<ListItemView> implements com.airbnb.epoxy.GeneratedModel<ListItemView>, DetailItemCardModelBuilder {
    private com.airbnb.epoxy.OnModelBoundListener<DetailItemCardModel, ListItemView> onModelBoundListener;
    /**
     * Header text, resolved against the view's Context at bind time.
     */
    private com.airbnb.epoxy.StringAttributeData model_StringAttributeData = new com.airbnb.epoxy.StringAttributeData(null);
    /**
     * Body text, kept in the same form as the header but bound through setText.
     */
    private com.airbnb.epoxy.StringAttributeData model_StringAttributeData1 = new com.airbnb.epoxy.StringAttributeData(null);
    /**
     * Icon value passed straight to ListItemView.setIcon; null until setIcon stores something
     * else.
     */
    private Integer model_Integer = null;
    /**
     * Tap callback; equals, hashCode and the diffing bind look only at whether it is set.
     */
    private Function0<Unit> onItemSelected_Function0 = null;
    private Function0<Unit> onItemLongPressed_Function0 = null;
    private com.airbnb.epoxy.OnModelUnboundListener<DetailItemCardModel, ListItemView> onModelUnboundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<DetailItemCardModel, ListItemView> onModelVisibilityStateChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<DetailItemCardModel, ListItemView> onModelVisibilityChangedListener;

    /**
     * Full bind: sets all five attributes regardless of what the view showed before, with both
     * texts resolved through the view's Context.
     */
    @Override
    public void bind(ListItemView listItemView) {
        super.bind(listItemView);
        listItemView.setIcon(this.model_Integer);
        listItemView.setOnItemLongPressed(this.onItemLongPressed_Function0);
        listItemView.setOnItemSelected(this.onItemSelected_Function0);
        listItemView.setHeader(this.model_StringAttributeData.toString(listItemView.getContext()));
        listItemView.setText(this.model_StringAttributeData1.toString(listItemView.getContext()));
    }

    /**
     * Diffing bind used when the view last showed a model of this class: each attribute is re-set
     * only when it differs from the previous model's value.
     */
    @Override
    public void bind(ListItemView listItemView, com.airbnb.epoxy.EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof DetailItemCardModel)) {
            bind(listItemView);
            return;
        }
        DetailItemCardModel self = (DetailItemCardModel) previousModel;
        // Base binding still runs on the diff path before any attribute is compared.
        super.bind(listItemView);
        Integer num = this.model_Integer;
        if (num != null ? !num.equals(self.model_Integer) : self.model_Integer != null) {
            listItemView.setIcon(this.model_Integer);
        }
        Function0<Unit> function0 = this.onItemLongPressed_Function0;
        // Callbacks are compared only by whether they are set, so setOnItemLongPressed runs here
        // only when one side is null and the other is not.
        if ((function0 == null) != (self.onItemLongPressed_Function0 == null)) {
            listItemView.setOnItemLongPressed(function0);
        }
        Function0<Unit> function02 = this.onItemSelected_Function0;
        // Same presence-only rule as the long-press callback above.
        if ((function02 == null) != (self.onItemSelected_Function0 == null)) {
            listItemView.setOnItemSelected(function02);
        }
        com.airbnb.epoxy.StringAttributeData stringAttributeData = this.model_StringAttributeData;
        com.airbnb.epoxy.StringAttributeData stringAttributeData2 = self.model_StringAttributeData;
        if (stringAttributeData != null ? !stringAttributeData.equals(stringAttributeData2) : stringAttributeData2 != null) {
            listItemView.setHeader(this.model_StringAttributeData.toString(listItemView.getContext()));
        }
        com.airbnb.epoxy.StringAttributeData stringAttributeData3 = this.model_StringAttributeData1;
        com.airbnb.epoxy.StringAttributeData stringAttributeData4 = self.model_StringAttributeData1;
        if (stringAttributeData3 != null ? !stringAttributeData3.equals(stringAttributeData4) : stringAttributeData4 != null) {
            listItemView.setText(this.model_StringAttributeData1.toString(listItemView.getContext()));
        }
    }

    /**
     * Narrows the return type so id chains with the other setters.
     */
    @Override
    public DetailItemCardModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Adds the model, then registers it for Epoxy's debug validation used by the bind hooks.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Builds the ListItemView in code at full parent width (-1) and content height (-2).
     */
    @Override
    public ListItemView buildView(ViewGroup viewGroup) {
        ListItemView listItemView = new ListItemView(viewGroup.getContext());
        listItemView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return listItemView;
    }

    /**
     * Runs the bound listener first and validates afterwards, so a mutation made inside the
     * listener is reported.
     */
    @Override
    public void handlePostBind(ListItemView listItemView, int i) {
        com.airbnb.epoxy.OnModelBoundListener<DetailItemCardModel, ListItemView> onModelBoundListener = this.onModelBoundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, listItemView, i);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * Fails before binding if the model changed after it was added to the controller.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, ListItemView listItemView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * The four listener slots and both callbacks compare only by whether each is set; icon and
     * texts compare by value, with null matching only null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DetailItemCardModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        DetailItemCardModel self = (DetailItemCardModel) obj;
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
        Integer num = this.model_Integer;
        if (num != null ? !num.equals(self.model_Integer) : self.model_Integer != null) {
            return false;
        }
        com.airbnb.epoxy.StringAttributeData stringAttributeData = this.model_StringAttributeData;
        if (stringAttributeData != null ? !stringAttributeData.equals(self.model_StringAttributeData) : self.model_StringAttributeData != null) {
            return false;
        }
        com.airbnb.epoxy.StringAttributeData stringAttributeData2 = this.model_StringAttributeData1;
        if (stringAttributeData2 != null ? !stringAttributeData2.equals(self.model_StringAttributeData1) : self.model_StringAttributeData1 != null) {
            return false;
        }
        if ((this.onItemSelected_Function0 == null) != (self.onItemSelected_Function0 == null)) {
            return false;
        }
        if ((this.onItemLongPressed_Function0 == null) != (self.onItemLongPressed_Function0 == null)) {
            return false;
        }
        return true;
    }

    /**
     * Combines super's hash, four listener flags, icon, header, text and two callback flags with
     * factor 31, in the order of equals. A long-press callback adds exactly 1 and a tap callback
     * adds 31 compared with the same model without them.
     */
    @Override
    public int hashCode() {
        int i = 0;
        int hashCode = ((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener != null ? 1 : 0)) * 31;
        Integer num = this.model_Integer;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        com.airbnb.epoxy.StringAttributeData stringAttributeData = this.model_StringAttributeData;
        int hashCode3 = (hashCode2 + (stringAttributeData != null ? stringAttributeData.hashCode() : 0)) * 31;
        com.airbnb.epoxy.StringAttributeData stringAttributeData2 = this.model_StringAttributeData1;
        return ((((hashCode3 + (stringAttributeData2 != null ? stringAttributeData2.hashCode() : 0)) * 31) + (this.onItemSelected_Function0 != null ? 1 : 0)) * 31) + (this.onItemLongPressed_Function0 == null ? i : 1);
    }

    @Override
    public String toString() {
        return "DetailItemCardViewModel_{icon_Integer=" + this.model_Integer + ", header_StringAttributeData=" + this.model_StringAttributeData + ", text_StringAttributeData=" + this.model_StringAttributeData1 + "}" + super.toString();
    }

    /**
     * Returns the total span count Epoxy passes first, so the row fills the full grid width.
     */
    @Override
    public int getSpanSize(int i, int i2, int i3) {
        return i;
    }

    /**
     * Clears both callbacks after the unbound listener runs, so a recycled ListItemView cannot
     * invoke this model's tap or long-press lambdas.
     */
    @Override
    public void unbind(ListItemView listItemView) {
        super.unbind(listItemView);
        com.airbnb.epoxy.OnModelUnboundListener<DetailItemCardModel, ListItemView> onModelUnboundListener = this.onModelUnboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, listItemView);
        }
        listItemView.setOnItemSelected(null);
        listItemView.setOnItemLongPressed(null);
    }

    /**
     * Updates the header in place after onMutation, which lets Epoxy flag changes made once the
     * model is added.
     */
    @Override
    public DetailItemCardModel setHeader(CharSequence charSequence) {
        onMutation();
        this.model_StringAttributeData.setValue(charSequence);
        return this;
    }

    /**
     * Null is accepted and stored; the next bind then passes null to the view.
     */
    @Override
    public DetailItemCardModel setIcon(Integer num) {
        onMutation();
        this.model_Integer = num;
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
     * Sets the Epoxy id from text instead of a number.
     */
    @Override
    public DetailItemCardModel setIdString(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Stores the long-press callback; null is allowed, and unbind resets the view's callback to
     * null in any case.
     */
    @Override
    public DetailItemCardModel setOnItemLongPressed(Function0<Unit> function0) {
        onMutation();
        this.onItemLongPressed_Function0 = function0;
        return this;
    }

    /**
     * Stores the tap callback under the same rules as the long-press one.
     */
    @Override
    public DetailItemCardModel setOnItemSelected(Function0<Unit> function0) {
        onMutation();
        this.onItemSelected_Function0 = function0;
        return this;
    }

    /**
     * Updates the body text in place after onMutation.
     */
    @Override
    public DetailItemCardModel setText(CharSequence charSequence) {
        onMutation();
        this.model_StringAttributeData1.setValue(charSequence);
        return this;
    }

    // The setters under the names the Kotlin model builders call.
    public DetailItemCardModel header(CharSequence header) { return setHeader(header); }
    public DetailItemCardModel text(CharSequence text) { return setText(text); }
    public DetailItemCardModel icon(Integer icon) { return setIcon(icon); }
    public DetailItemCardModel onItemSelect(Function0<Unit> listener) { return setOnItemSelected(listener); }
    public DetailItemCardModel onItemLongPress(Function0<Unit> listener) { return setOnItemLongPressed(listener); }
}
