/*
 * Describes a full-width card that shows a list of LevelItem values and an optional read-more
 * action in a LoyaltyLevelsView built in code. setLoyaltyLevels is required: it rejects null and
 * sets bit 0 of requiredFields, which addTo checks after adding. bind hands the list and the
 * action to the view, unbind clears the action, and every bind, full or diff, ends with
 * handlePostBind calling refresh on the view. Setters must run before the model is added, or the
 * bind hooks find its hashCode-based state changed.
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

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;

import loyalty.LevelItem;

public class LoyaltyLevelsCardModel extends EpoxyModel<LoyaltyLevelsView>
    implements GeneratedModel<LoyaltyLevelsView>, LoyaltyLevelsModelBuilder {
    /**
     * Bit 0 records that setLoyaltyLevels ran. addTo checks only that bit, so clickAction may stay
     * null.
     */
    private final BitSet requiredFields = new BitSet(2);

    /**
     * Held by reference, so changing the list's contents after adding changes hashCode, and the
     * bind hooks then fail as for a changed model.
     */
    private List<LevelItem> loyaltyLevels;

    private kotlin.jvm.functions.Function0<Unit> clickAction = null;



    private OnModelBoundListener<LoyaltyLevelsCardModel, LoyaltyLevelsView> onBindListener_Epoxy_GeneratedModel;
    private OnModelUnboundListener<LoyaltyLevelsCardModel, LoyaltyLevelsView> onUnbindListener_Epoxy_GeneratedModel;
    private OnModelVisibilityStateChangedListener<LoyaltyLevelsCardModel, LoyaltyLevelsView> onVisibilityStateChangedListener_Epoxy_GeneratedModel;
    private OnModelVisibilityChangedListener<LoyaltyLevelsCardModel, LoyaltyLevelsView> onVisibilityChangedListener_Epoxy_GeneratedModel;

    /**
     * Throws IllegalStateException after the add when no list was given.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setLoyaltyLevels");
        }

    }

    @Override
    public void bind(LoyaltyLevelsView object) {
        super.bind(object);
        object.setLoyaltyLevels(loyaltyLevels);
        object.setOnReadMoreClickListener(clickAction);
    }

    /**
     * Diff bind: the list is set again only when it differs from the previous one by List.equals,
     * and the listener only when the action switches between null and non-null. A previous model
     * of another class gets a full bind instead.
     */
    @Override
    public void bind(LoyaltyLevelsView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof LoyaltyLevelsCardModel)) {
            bind(object);
            return;
        }
        LoyaltyLevelsCardModel that = (LoyaltyLevelsCardModel) previousModel;
        super.bind(object);
        if ((loyaltyLevels != null ? !loyaltyLevels.equals(that.loyaltyLevels) : that.loyaltyLevels != null)) {
            object.setLoyaltyLevels(loyaltyLevels);
        }
        if (this.clickAction == null != (that.clickAction == null)) {
            object.setOnReadMoreClickListener(clickAction);
        }
    }

    @Override
    public LoyaltyLevelsView buildView(ViewGroup parent) {
        LoyaltyLevelsView result = new LoyaltyLevelsView(parent.getContext());
        result.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return result;
    }

    /**
     * refresh runs last, after the listener and the state check, so the view already holds the
     * values set by either bind. It runs even when the diff bind changed nothing.
     */
    @Override
    public void handlePostBind(final LoyaltyLevelsView object, int position) {
        if (onBindListener_Epoxy_GeneratedModel != null) {
            onBindListener_Epoxy_GeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.refresh();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LoyaltyLevelsView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LoyaltyLevelsCardModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LoyaltyLevelsCardModel setId(CharSequence keysSupplier) {
        super.id(keysSupplier);
        return this;
    }


    /**
     * Null is rejected before the required bit or the field changes; an empty list is accepted.
     */
    @Override
    public LoyaltyLevelsCardModel setLoyaltyLevels(List<LevelItem> loyaltyLevels) {
        if (loyaltyLevels== null) {
            throw new IllegalArgumentException("loyaltyLevels cannot be null");
        }
        this.requiredFields.set(0);
            onMutation();
        this.loyaltyLevels = loyaltyLevels;
        return this;
    }


    /**
     * Null is allowed and means the view gets no read-more listener.
     */
    @Override
    public LoyaltyLevelsCardModel setClickAction(kotlin.jvm.functions.Function0<Unit> clickAction) {
            onMutation();
        this.clickAction = clickAction;
        return this;
    }



    /**
     * Clears the read-more listener after the unbound listener runs, so a recycled view holds no
     * stale action.
     */
    @Override
    public void unbind(LoyaltyLevelsView object) {
        super.unbind(object);
        if (onUnbindListener_Epoxy_GeneratedModel != null) {
            onUnbindListener_Epoxy_GeneratedModel.onModelUnbound(this, object);
        }
        object.setOnReadMoreClickListener(null);
    }


    /**
     * Views come only from buildView, so there is no layout resource.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Spanning every column makes the card full width.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * The list compares by List.equals, while the action and the listeners compare only by
     * null-ness.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof LoyaltyLevelsCardModel)) return false;
        if (!super.equals(o)) return false;
        LoyaltyLevelsCardModel that = (LoyaltyLevelsCardModel) o;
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
        if (loyaltyLevels != null ? !loyaltyLevels.equals(that.loyaltyLevels) : that.loyaltyLevels != null) {
            return false;
        }
        if ((clickAction == null) != (that.clickAction == null)) {
            return false;
        }
        return true;
    }

    /**
     * For example, with super.hashCode() equal to h, no listeners, an empty list (whose List
     * hashCode is 1) and no action, the result is 31^6 * h + 31. The value wraps on overflow.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_Epoxy_GeneratedModel != null ? 1 : 0);
        result = 31 * result + (loyaltyLevels != null ? loyaltyLevels.hashCode() : 0);
        result = 31 * result + (clickAction != null ? 1 : 0);
        return result;
    }

    /**
     * Prints the list but not the action.
     */
    @Override
    public String toString() {
        return "LoyaltyLevelsCardModel_{"
            + "loyaltyLevels_List=" + loyaltyLevels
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
