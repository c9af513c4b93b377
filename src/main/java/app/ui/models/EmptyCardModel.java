/*
 * Epoxy model that builds a FixedHeightCardView in code and gives it a single int prop, height.
 * Setters pass through onMutation before storing. The pre-bind and post-bind hooks check that the
 * model has not changed since it was added to a controller. The two-argument bind compares height
 * with the model the view showed before and skips setHeight when they match. equals and hashCode
 * combine height with whether each listener is set, and getSpanSize makes the card fill a whole
 * grid row.
 */
package app.ui.models;

import android.view.ViewGroup;

public class EmptyCardModel extends com.airbnb.epoxy.EpoxyModel<FixedHeightCardView>
        implements com.airbnb.epoxy.GeneratedModel<FixedHeightCardView>, EmptyCardBuilder {
    /**
     * Only the null-ness of these four listeners counts in equals and hashCode; the listener
     * objects themselves are not compared.
     */
    private com.airbnb.epoxy.OnModelBoundListener<EmptyCardModel, FixedHeightCardView> onBoundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<EmptyCardModel, FixedHeightCardView> onUnboundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<EmptyCardModel, FixedHeightCardView>
            onVisibilityStateChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<EmptyCardModel, FixedHeightCardView> onVisibilityChangedListener;
    /**
     * An unset height stays 0, and bind passes that 0 to setHeight on the view.
     */
    private int height = 0;

    /**
     * No required-value checks follow, since height is the only stored prop and it falls back to
     * 0.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Full bind always pushes height, including the default 0.
     */
    @Override
    public void bind(FixedHeightCardView object) {
        super.bind(object);
        object.setHeight(height);
    }

    /**
     * For example, a previous height of 120 and a new height of 120 leave the view alone, while
     * 120 then 200 calls setHeight(200) once.
     */
    @Override
    public void bind(FixedHeightCardView object,
                     com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another class cannot be compared, so the full bind runs instead.
        if (!(previousModel instanceof EmptyCardModel)) {
            bind(object);
            return;
        }
        EmptyCardModel that = (EmptyCardModel) previousModel;
        // This calls super.bind rather than bind, so setHeight is called only when height differs from
        // the previous model.
        super.bind(object);
        if (height != that.height) {
            object.setHeight(height);
        }
    }

    /**
     * The -1 width is MATCH_PARENT and the -2 height is WRAP_CONTENT, so the card spans the
     * parent's width.
     */
    @Override
    public FixedHeightCardView buildView(ViewGroup parent) {
        FixedHeightCardView v = new FixedHeightCardView(parent
                .getContext());
        v.setLayoutParams(
                new ViewGroup.MarginLayoutParams(-1,
                        -2));
        return v;
    }

    /**
     * Short alias for setHeight that returns this same model for chaining.
     */
    public EmptyCardModel height(int height) {
        return setHeight(height);
    }

    /**
     * Narrows the EmptyCardBuilder return type to EmptyCardModel; any int, including zero or a
     * negative value, is stored unchecked.
     */
    @Override
    public EmptyCardModel setHeight(int height) {
        onMutation();
        this.height = height;
        return this;
    }

    /**
     * The bound listener, when set, receives the final position first, and the state check then
     * runs on whatever the listener left behind.
     */
    @Override
    public void handlePostBind(FixedHeightCardView object,
                  int position) {
        com.airbnb.epoxy.OnModelBoundListener<EmptyCardModel, FixedHeightCardView> listener = onBoundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.",
                position);
    }

    /**
     * Runs before bind, so a change made between addTo and binding is reported here with its own
     * message rather than in handlePostBind.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder,
                            FixedHeightCardView object,
                            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    /**
     * A fixed 0 is returned because this view has no layout resource, and getDefaultLayout throws.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public EmptyCardModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The CharSequence key becomes the model id through the base id(CharSequence) overload and is
     * not stored as a prop.
     */
    @Override
    public EmptyCardModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new java.lang.UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The unbound listener, when set, runs after the base unbind; there is no view callback here
     * to clear.
     */
    @Override
    public void unbind(FixedHeightCardView object) {
        super.unbind(object);
        com.airbnb.epoxy.OnModelUnboundListener<EmptyCardModel, FixedHeightCardView> listener = onUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    /**
     * Two models with equal base state and equal height are still unequal when a listener is set
     * on only one side.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EmptyCardModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EmptyCardModel
                that = (EmptyCardModel) o;
        if ((onBoundListener
                == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((onUnboundListener
                == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener
                == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        return height == that.height;
    }

    /**
     * Follows equals field by field. With no listeners and height 100, the result is the base hash
     * times 31^5 plus 100, which is 28629151 * h + 100 with int overflow wrapping.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result
                + (onBoundListener != null
                ? 1 : 0);
        result = 31 * result
                + (onUnboundListener != null
                ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result
                + (onVisibilityChangedListener
                != null ? 1 : 0);
        result =
                31 * result
                        + height;
        return result;
    }

    /**
     * Listeners are left out, and only height comes before the base model's own string.
     */
    @Override
    public java.lang.String toString() {
        return "EmptyCardViewModel_{"
                + "height_Int=" + height
                + "}" + super.toString();
    }

    /**
     * Returning the full spanCount gives the card a whole row at any position.
     */
    @Override
    public int getSpanSize(int spanCount, int position,
                           int totalSpanCount) {
        return spanCount;
    }
}
