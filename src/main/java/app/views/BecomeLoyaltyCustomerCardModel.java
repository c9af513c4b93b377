/*
 * Describes one full-width card row for an Epoxy list whose only data is an optional click action.
 * Epoxy calls buildView to create a ReadMoreView in code, bind to hand the action to the view as
 * its read-more listener, and unbind to clear it again. The pre-bind and post-bind hooks check
 * that the model's state, as captured by hashCode, has not changed since it was added. Every
 * setter must therefore run before the model is added to a controller.
 */
package app.views;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;

public class BecomeLoyaltyCustomerCardModel extends EpoxyModel<ReadMoreView>
    implements GeneratedModel<ReadMoreView> {


    /**
     * Optional, and null means the card gets no read-more listener. Only whether it is null takes
     * part in equals, hashCode and the diff bind.
     */
    private kotlin.jvm.functions.Function0<Unit> clickAction = null;



    private OnModelBoundListener<BecomeLoyaltyCustomerCardModel, ReadMoreView> onBindListener_Epoxy_GeneratedModel;
    private OnModelUnboundListener<BecomeLoyaltyCustomerCardModel, ReadMoreView> onUnbindListener_Epoxy_GeneratedModel;
    private OnModelVisibilityStateChangedListener<BecomeLoyaltyCustomerCardModel, ReadMoreView> onVisibilityStateChangedListener_Epoxy_GeneratedModel;
    private OnModelVisibilityChangedListener<BecomeLoyaltyCustomerCardModel, ReadMoreView> onVisibilityChangedListener_Epoxy_GeneratedModel;

    /**
     * Adds the model first and then registers it for Epoxy's debug validation, which the pre-bind
     * and post-bind hooks rely on to catch changes made after this call.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

    }

    /**
     * Full bind, used for a fresh view or after a model of another class; the action is set even
     * when it is null.
     */
    @Override
    public void bind(ReadMoreView object) {
        super.bind(object);
        object.setOnReadMoreClickListener(clickAction);
    }

    /**
     * Rebinds only what differs from the model last shown in this view, and a previous model of
     * another class gets a full bind instead. Only null-ness is compared, so changing from one
     * non-null action to another keeps the listener already on the view. This matches equals,
     * which treats those two models as equal.
     */
    @Override
    public void bind(ReadMoreView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof BecomeLoyaltyCustomerCardModel)) {
            bind(object);
            return;
        }
        BecomeLoyaltyCustomerCardModel that = (BecomeLoyaltyCustomerCardModel) previousModel;
        super.bind(object);
        if (this.clickAction == null != (that.clickAction == null)) {
            object.setOnReadMoreClickListener(clickAction);
        }
    }

    /**
     * Creates the view in code with the parent's context, as wide as the parent and as tall as its
     * content.
     */
    @Override
    public ReadMoreView buildView(ViewGroup parent) {
        ReadMoreView result = new ReadMoreView(parent.getContext());
        result.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return result;
    }

    /**
     * The bound listener runs first, if one is set, so the state check that follows also catches
     * changes the listener made.
     */
    @Override
    public void handlePostBind(final ReadMoreView object, int position) {
        if (onBindListener_Epoxy_GeneratedModel != null) {
            onBindListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

    }

    /**
     * Fails if a setter ran between adding the model and binding it.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ReadMoreView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public BecomeLoyaltyCustomerCardModel id(long id) {
        super.id(id);
        return this;
    }

    public BecomeLoyaltyCustomerCardModel setId(CharSequence keysSupplier) {
        super.id(keysSupplier);
        return this;
    }


    /**
     * onMutation runs before the field changes so that Epoxy can check whether this model may
     * still be changed.
     */
    public BecomeLoyaltyCustomerCardModel setClickAction(kotlin.jvm.functions.Function0<Unit> clickAction) {
            onMutation();
        this.clickAction = clickAction;
        return this;
    }



    /**
     * Clears the read-more listener after the unbound listener runs, so a recycled view stops
     * invoking this model's action.
     */
    @Override
    public void unbind(ReadMoreView object) {
        super.unbind(object);
        if (onUnbindListener_Epoxy_GeneratedModel != null) {
            onUnbindListener_Epoxy_GeneratedModel.onModelUnbound(this, object);
        }
        object.setOnReadMoreClickListener(null);
    }


    /**
     * Views come only from buildView, so there is no layout resource to return.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Spanning every column makes the card full width in a grid layout.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Listeners and the action compare only by null-ness, never by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof BecomeLoyaltyCustomerCardModel)) return false;
        if (!super.equals(o)) return false;
        BecomeLoyaltyCustomerCardModel that = (BecomeLoyaltyCustomerCardModel) o;
        if ((onBindListener_Epoxy_GeneratedModel == null) != (that.onBindListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_Epoxy_GeneratedModel == null) != (that.onUnbindListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityStateChangedListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_Epoxy_GeneratedModel == null) != (that.onVisibilityChangedListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        if ((clickAction == null) != (that.clickAction == null)) {
            return false;
        }
        return true;
    }

    /**
     * Listeners and the action each add only a 1 or 0 flag, so the hash agrees with equals. For
     * example, with super.hashCode() equal to h, no listeners and an action set, the result is
     * 31^5 * h + 1, and it wraps on overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (clickAction != null ? 1 : 0);
        return result;
    }

    /**
     * The action is left out of the printed braces.
     */
    @Override
    public String toString() {
        return "BecomeLoyaltyCustomerCardModel_{"
            + "}"
            + super.toString();
    }

    /**
     * Returns a fixed 0 instead of a layout id, since getDefaultLayout has none.
     */
    @Override
    protected int getViewType() {
        return 0;
    }
}
