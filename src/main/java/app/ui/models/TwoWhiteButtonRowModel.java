/*
 * Describes one full-width row drawn by a ButtonPairView in an Epoxy list: two button labels, both
 * required, and two optional Kotlin callbacks, one per button. setTitleRes fills the first label
 * and setIconRes the second, both from string resource ids. setOnLongClick sets the first button's
 * callback and setOnClick the second's. bind pushes all four values to the view, while the
 * overload that takes the previous model sets only the ones that differ. addTo rejects a model
 * missing either label, equals and hashCode cover the labels by value and the callbacks by
 * presence, and unbind clears both callbacks from the view.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TwoWhiteButtonRowModel extends EpoxyModel<ButtonPairView>
        implements GeneratedModel<ButtonPairView>, TwoWhiteButtonRowModelBuilder {
    private OnModelBoundListener<TwoWhiteButtonRowModel, ButtonPairView> onModelBoundListener;
    private OnModelUnboundListener<TwoWhiteButtonRowModel, ButtonPairView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<TwoWhiteButtonRowModel, ButtonPairView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<TwoWhiteButtonRowModel, ButtonPairView> onModelVisibilityChangedListener;
    // bit 0: primaryTextButtonOne assigned, bit 1: primaryTextButtonTwo assigned
    private final BitSet assignedAttributes = new BitSet(4);
    /**
     * Label for the first button, filled by setTitleRes.
     */
    private StringAttributeData primaryTextButtonOne = new StringAttributeData();
    /**
     * Label for the second button, filled by setIconRes with a string resource id.
     */
    private StringAttributeData primaryTextButtonTwo = new StringAttributeData();
    /**
     * Callback for the first button, set by setOnLongClick.
     */
    private Function0<Unit> onButtonOneSelected = null;
    /**
     * Callback for the second button, set by setOnClick.
     */
    private Function0<Unit> onButtonTwoSelected = null;

    /**
     * Full bind: sets both callbacks and both labels, resolving the labels against the view's
     * context.
     */
    @Override
    public void bind(ButtonPairView view) {
        super.bind(view);
        view.setOnButtonTwoSelected(onButtonTwoSelected);
        view.setPrimaryTextButtonOne(primaryTextButtonOne.toString(view.getContext()));
        view.setOnButtonOneSelected(onButtonOneSelected);
        view.setPrimaryTextButtonTwo(primaryTextButtonTwo.toString(view.getContext()));
    }

    /**
     * Partial rebind. A callback is reset only when one model has it and the other does not, and a
     * label only when its value differs.
     */
    @Override
    public void bind(ButtonPairView view, EpoxyModel previous) {
        if (!(previous instanceof TwoWhiteButtonRowModel)) {
            bind(view);

            return;
        }
        TwoWhiteButtonRowModel prev = (TwoWhiteButtonRowModel) previous;
        super.bind(view);
        if ((onButtonTwoSelected == null) != (prev.onButtonTwoSelected == null)) {
            view.setOnButtonTwoSelected(onButtonTwoSelected);
        }
        if ((primaryTextButtonOne != null) ? (!primaryTextButtonOne.equals(prev.primaryTextButtonOne)) : (prev.primaryTextButtonOne != null)) {
            view.setPrimaryTextButtonOne(primaryTextButtonOne.toString(view.getContext()));
        }
        if ((onButtonOneSelected == null) != (prev.onButtonOneSelected == null)) {
            view.setOnButtonOneSelected(onButtonOneSelected);
        }
        if ((primaryTextButtonTwo != null) ? (!primaryTextButtonTwo.equals(prev.primaryTextButtonTwo)) : (prev.primaryTextButtonTwo != null)) {
            view.setPrimaryTextButtonTwo(primaryTextButtonTwo.toString(view.getContext()));
        }
    }

    /**
     * Built in code at full width and content height.
     */
    @Override
    public ButtonPairView buildView(ViewGroup parent) {
        ButtonPairView view = new ButtonPairView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * The bound listener runs before the check, so a mutation made inside it is caught.
     */
    @Override
    public void handlePostBind(ButtonPairView view, int position) {
        OnModelBoundListener<TwoWhiteButtonRowModel, ButtonPairView> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Checks that the model was not changed between addTo and binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ButtonPairView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TwoWhiteButtonRowModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TwoWhiteButtonRowModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Stores the first button's callback, going through onMutation like every setter.
     */
    @Override
    public TwoWhiteButtonRowModel setOnLongClick(Function0<Unit> onClick) {
        onMutation();
        this.onButtonOneSelected = onClick;
        return this;
    }

    /**
     * Stores the second button's callback.
     */
    @Override
    public TwoWhiteButtonRowModel setOnClick(Function0<Unit> onClick) {
        onMutation();
        this.onButtonTwoSelected = onClick;
        return this;
    }

    /**
     * Sets bit 0, the first label's flag, and stores a string resource id that is resolved at bind
     * time.
     */
    @Override
    public TwoWhiteButtonRowModel setTitleRes(int titleRes) {
        onMutation();
        assignedAttributes.set(0);
        primaryTextButtonOne.setValue(titleRes);
        return this;
    }

    /**
     * Sets bit 1, the second label's flag, and stores that label's string resource id.
     */
    @Override
    public TwoWhiteButtonRowModel setIconRes(int iconRes) {
        onMutation();
        assignedAttributes.set(1);
        primaryTextButtonTwo.setValue(iconRes);
        return this;
    }

    /**
     * Clears both callbacks after the unbound listener runs, so a recycled view fires none of this
     * model's actions.
     */
    @Override
    public void unbind(ButtonPairView view) {
        super.unbind(view);
        OnModelUnboundListener<TwoWhiteButtonRowModel, ButtonPairView> listener = this.onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
        view.setOnButtonOneSelected(null);
        view.setOnButtonTwoSelected(null);
    }

    /**
     * Checks the first label before the second. For example, a model given only setIconRes fails
     * with the setPrimaryTextButtonOne message.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setPrimaryTextButtonOne");
        }
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for setPrimaryTextButtonTwo");
        }
    }

    /**
     * There is no layout, since buildView creates the view.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Listeners and callbacks are compared by presence only; the labels are compared by value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TwoWhiteButtonRowModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TwoWhiteButtonRowModel that = (TwoWhiteButtonRowModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        if ((primaryTextButtonOne != null) ? (!primaryTextButtonOne.equals(that.primaryTextButtonOne)) : (that.primaryTextButtonOne != null)) {
            return false;
        }
        if ((primaryTextButtonTwo != null) ? (!primaryTextButtonTwo.equals(that.primaryTextButtonTwo)) : (that.primaryTextButtonTwo != null)) {
            return false;
        }
        if ((onButtonOneSelected == null) != (that.onButtonOneSelected == null)) {
            return false;
        }
        return (onButtonTwoSelected == null) == (that.onButtonTwoSelected == null);
    }

    /**
     * Hash built with the multiplier 31 over the same fields. The second callback is the last
     * step, so setting only onButtonTwoSelected raises the hash by exactly 1.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (primaryTextButtonOne != null ? primaryTextButtonOne.hashCode() : 0);
        result = 31 * result + (primaryTextButtonTwo != null ? primaryTextButtonTwo.hashCode() : 0);
        result = 31 * result + (onButtonOneSelected != null ? 1 : 0);
        result = 31 * result + (onButtonTwoSelected != null ? 1 : 0);
        return result;
    }

    /**
     * Shows both labels and the base model's string, but not the callbacks.
     */
    @Override
    public String toString() {
        return "TwoWhiteButtonRowViewModel_{primaryTextButtonOne_StringAttributeData=" + primaryTextButtonOne
                + ", primaryTextButtonTwo_StringAttributeData=" + primaryTextButtonTwo + "}" + super.toString();
    }

    /**
     * Takes every span in a grid; with 4 spans in total, it takes 4.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Fixed view type 0 rather than one derived from a layout.
     */
    @Override
    protected int getViewType() {
        return 0;
    }
}
