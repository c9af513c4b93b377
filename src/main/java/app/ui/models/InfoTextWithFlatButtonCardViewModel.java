/*
 * Binds one info card to an InfoButtonView created in code for an Epoxy list: an optional icon, an
 * info text, a button label and a throttled click callback. Both texts arrive as string resource
 * ids and are kept in StringAttributeData until bind resolves them with the view's context. A
 * BitSet records that each text was given, and addTo throws if either is missing. The full bind
 * writes all attributes, the diff bind only those that changed from the previous model, and unbind
 * clears the callback.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

public class InfoTextWithFlatButtonCardViewModel extends com.airbnb.epoxy.EpoxyModel<InfoButtonView> implements com.airbnb.epoxy.GeneratedModel<InfoButtonView>{
    /**
     * All four listener slots count in equals and hashCode only by null-ness. Only the bound and
     * unbound listeners are invoked here.
     */
    private com.airbnb.epoxy.OnModelBoundListener<InfoTextWithFlatButtonCardViewModel, InfoButtonView> onModelBoundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelUnboundListener<InfoTextWithFlatButtonCardViewModel, InfoButtonView> onModelUnboundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<InfoTextWithFlatButtonCardViewModel, InfoButtonView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<InfoTextWithFlatButtonCardViewModel, InfoButtonView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    // Bit 1: info text set, bit 2: button text set.
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
    /**
     * Nullable, with no tracking bit. bind passes null to the view as is, and null and a value
     * compare as different.
     */
    private Integer icon_Integer = null;
    private StringAttributeData infoText_StringAttributeData = new StringAttributeData();
    private StringAttributeData buttonText_StringAttributeData = new StringAttributeData();
    /**
     * Compared only by null-ness, so replacing one non-null callback with another does not trigger
     * a rebind.
     */
    private kotlin.jvm.functions.Function0<kotlin.Unit> onClickThrottled = null;

    /**
     * Writes every attribute, including a null icon or callback, so nothing from a previous model
     * survives on the view.
     */
    @Override
    public void bind(InfoButtonView object) {
        super.bind(object);
        object.setIcon(icon_Integer);
        object.setInfoText(infoText_StringAttributeData.toString(object.getContext()));
        object.setButtonText(buttonText_StringAttributeData.toString(object.getContext()));
        object.setOnClickThrottled(onClickThrottled);
    }

    /**
     * For a previous model of the same type, only the differing attributes are written. For
     * example, an icon going from null to 7 calls setIcon, while null to null skips it.
     */
    @Override
    public void bind(InfoButtonView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof InfoTextWithFlatButtonCardViewModel)) {
            bind(object);
            return;
        }
        InfoTextWithFlatButtonCardViewModel that = (InfoTextWithFlatButtonCardViewModel) previousModel;
        super.bind(object);
        if (icon_Integer != null ? !icon_Integer.equals(that.icon_Integer) : that.icon_Integer != null) {
            object.setIcon(icon_Integer);
        }
        if ((infoText_StringAttributeData != null ? !infoText_StringAttributeData.equals(that.infoText_StringAttributeData) : that.infoText_StringAttributeData != null)) {
            object.setInfoText(infoText_StringAttributeData.toString(object.getContext()));
        }
        if ((buttonText_StringAttributeData != null ? !buttonText_StringAttributeData.equals(that.buttonText_StringAttributeData) : that.buttonText_StringAttributeData != null)) {
            object.setButtonText(buttonText_StringAttributeData.toString(object.getContext()));
        }
        // Re-sets the callback only when it appears or disappears.
        if ((onClickThrottled == null) != (that.onClickThrottled == null)) {
            object.setOnClickThrottled(onClickThrottled);
        }
    }

    /**
     * Built in code at full width and wrapped height, with margin-capable params.
     */
    @Override
    public InfoButtonView buildView(ViewGroup parent) {
        InfoButtonView view = new InfoButtonView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Takes a resource id and sets bit 2 for addTo. The text is resolved with the view's context
     * at bind time.
     */
    public InfoTextWithFlatButtonCardViewModel setButtonText(int buttonText) {
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(2);
        this.buttonText_StringAttributeData.setValue(buttonText);
        return this;
    }

    /**
     * Calls the bound listener with the position. Under Epoxy's debug validation, it then throws
     * if the model's hash changed during bind.
     */
    @Override
    public void handlePostBind(InfoButtonView object, int position) {
        com.airbnb.epoxy.OnModelBoundListener<InfoTextWithFlatButtonCardViewModel, InfoButtonView> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The same hash check, covering edits made between adding the model and binding it.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, InfoButtonView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * No tracking bit: the icon is optional, and its null default is a valid value.
     */
    public InfoTextWithFlatButtonCardViewModel setIcon(Integer icon) {
        onMutation();
        this.icon_Integer = icon;
        return this;
    }

    @Override
    public InfoTextWithFlatButtonCardViewModel id(long id) {
        super.id(id);
        return this;
    }

    public InfoTextWithFlatButtonCardViewModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Takes a resource id and sets bit 1, which addTo requires.
     */
    public InfoTextWithFlatButtonCardViewModel setInfoText(int infoText) {
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(1);
        this.infoText_StringAttributeData.setValue(infoText);
        return this;
    }

    public InfoTextWithFlatButtonCardViewModel setOnClickThrottled(kotlin.jvm.functions.Function0<kotlin.Unit> onClickThrottled) {
        onMutation();
        this.onClickThrottled = onClickThrottled;
        return this;
    }

    /**
     * No layout resource backs this model; the view comes from buildView, so reaching this throws.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * 0 lets Epoxy pick the view type from the model class.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Clears the click callback after the unbound listener, so a recycled view does not fire this
     * model's callback.
     */
    @Override
    public void unbind(InfoButtonView object) {
        super.unbind(object);
        com.airbnb.epoxy.OnModelUnboundListener<InfoTextWithFlatButtonCardViewModel, InfoButtonView> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null)  {
            listener.onModelUnbound(this, object);
        }
        object.setOnClickThrottled(null);
    }

    /**
     * Throws IllegalStateException unless both setInfoText and setButtonText were called. The icon
     * and callback may stay null.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
            throw new IllegalStateException("A value is required for setInfoText");
        }
        if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
            throw new IllegalStateException("A value is required for setButtonText");
        }
    }

    /**
     * Epoxy's diff treats models equal here as unchanged, so their view is not rebound.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InfoTextWithFlatButtonCardViewModel)) return false;
        if (!super.equals(o)) return false;

        InfoTextWithFlatButtonCardViewModel that = (InfoTextWithFlatButtonCardViewModel) o;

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
        if (icon_Integer != null ? !icon_Integer.equals(that.icon_Integer) : that.icon_Integer != null) {
            return false;
        }
        if (infoText_StringAttributeData != null ? !infoText_StringAttributeData.equals(that.infoText_StringAttributeData) : that.infoText_StringAttributeData != null) {
            return false;
        }
        if (buttonText_StringAttributeData != null ? !buttonText_StringAttributeData.equals(that.buttonText_StringAttributeData) : that.buttonText_StringAttributeData != null) {
            return false;
        }
        if ((onClickThrottled == null) != (that.onClickThrottled == null)) {
            return false;
        }

        return true;
    }

    /**
     * Mixes the fields with factor 31. An icon going from null (0) to 7 shifts the result by 7·31³
     * = 208,537, since three more fields follow; the bind checks use this hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (icon_Integer != null ? icon_Integer.hashCode() : 0);
        result = 31 * result + (infoText_StringAttributeData != null ? infoText_StringAttributeData.hashCode() : 0);
        result = 31 * result + (buttonText_StringAttributeData != null ? buttonText_StringAttributeData.hashCode() : 0);
        result = 31 * result + (onClickThrottled != null ? 1 : 0);
        return result;
    }

    /**
     * Omits the callback and the listeners.
     */
    @Override
    public String toString() {
        return "InfoTextWithFlatButtonCardViewModel_{" +
                "icon_Integer=" + icon_Integer +
                ", infoText_StringAttributeData=" + infoText_StringAttributeData +
                ", buttonText_StringAttributeData=" + buttonText_StringAttributeData +
                "}" + super.toString();
    }

    /**
     * Fills every span of a grid row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
