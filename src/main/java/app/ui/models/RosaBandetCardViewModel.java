/*
 * Describes one full-width SelectableCardView row for an Epoxy list, with two optional callbacks:
 * one for selecting the card and one for its close action. Screens set the callbacks through the
 * chainable setters and then add the model to a controller. Epoxy builds the view in code, binds
 * both callbacks to it, and clears them on unbind. Equality, hashing and the diffing bind look
 * only at whether each callback is present.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

public class RosaBandetCardViewModel extends com.airbnb.epoxy.EpoxyModel<SelectableCardView>
        implements com.airbnb.epoxy.GeneratedModel<SelectableCardView> {

    /**
     * Epoxy bind, visibility and unbind hooks. equals and hashCode count each hook only by whether
     * it is set.
     */
    private com.airbnb.epoxy.OnModelBoundListener<RosaBandetCardViewModel, SelectableCardView> onBindListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<RosaBandetCardViewModel, SelectableCardView> onVisibilityChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<RosaBandetCardViewModel, SelectableCardView> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelUnboundListener<RosaBandetCardViewModel, SelectableCardView> onUnbindListener_epoxyGeneratedModel;
    /**
     * Both card callbacks start null, so a model with no setter called binds null callbacks to the
     * view.
     */
    private kotlin.jvm.functions.Function0<kotlin.Unit> onCardSelectedListener = null;
    private kotlin.jvm.functions.Function0<kotlin.Unit> onCloseSelectedListener = null;

    @Override
    public void bind(SelectableCardView view) {
        super.bind(view);
        // Both callbacks are pushed every time, so a recycled view never keeps the callbacks of
        // the model it showed before.
        view.setOnCardSelected(onCardSelectedListener);
        view.setOnCloseSelected(onCloseSelectedListener);
    }

    @Override
    public void bind(SelectableCardView view, com.airbnb.epoxy.EpoxyModel _previousModel) {
        // A previous model of another class gives nothing to diff against, so the full bind runs
        // instead.
        if (!(_previousModel instanceof RosaBandetCardViewModel)) {
            bind(view);
            return;
        }
        RosaBandetCardViewModel that = (RosaBandetCardViewModel) _previousModel;
        super.bind(view);
        // Callbacks are compared by nullness only. Going from null to set, or back, re-applies the
        // callback. Swapping one non-null lambda for another counts as no change, and the view
        // keeps the callback it already holds.
        if ((onCardSelectedListener == null) != (that.onCardSelectedListener == null)) {
            view.setOnCardSelected(onCardSelectedListener);
        }
        if ((onCloseSelectedListener == null) != (that.onCloseSelectedListener == null)) {
            view.setOnCloseSelected(onCloseSelectedListener);
        }
    }

    @Override
    public SelectableCardView buildView(ViewGroup parent) {
        // The view is built in code rather than inflated. It takes the full parent width and wraps
        // its height to its content. MarginLayoutParams leaves room for margins.
        SelectableCardView selectableCardView = new SelectableCardView(parent.getContext());
        selectableCardView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return selectableCardView;
    }

    @Override
    public void handlePostBind(SelectableCardView object, int position) {
        // Runs after the view is bound. It passes the adapter position to the bind hook, then
        // checks that neither the bind nor the hook changed the model.
        com.airbnb.epoxy.OnModelBoundListener<RosaBandetCardViewModel, SelectableCardView> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SelectableCardView object, int position) {
        // Runs before binding. A model changed after it was added to a controller fails here with
        // this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RosaBandetCardViewModel id(long id) {
        super.id(id);
        return this;
    }

    public RosaBandetCardViewModel id(CharSequence title) {
        super.id(title);
        return this;
    }

    public RosaBandetCardViewModel onCardSelected(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        // onMutation runs before the field changes, so the base model can reject edits to a model
        // that is already added to a controller.
        onMutation();
        this.onCardSelectedListener = listener;
        return this;
    }

    public RosaBandetCardViewModel onCloseSelected(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        onMutation();
        this.onCloseSelectedListener = listener;
        return this;
    }

    @Override
    public void unbind(SelectableCardView view) {
        super.unbind(view);
        com.airbnb.epoxy.OnModelUnboundListener<RosaBandetCardViewModel, SelectableCardView> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
        // The unbind hook runs first and still sees the callbacks. Clearing them afterwards drops
        // the view's references to this model's lambdas, so a pooled view cannot fire them later.
        view.setOnCardSelected(null);
        view.setOnCloseSelected(null);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation records the model's state, which the pre-bind and post-bind
        // checks later compare against.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // No layout resource exists because the view comes from buildView, so a request for one
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RosaBandetCardViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RosaBandetCardViewModel that = (RosaBandetCardViewModel) o;
        // Listener fields compare by presence alone, matching hashCode. Two models that differ
        // only in which lambda they hold are therefore equal.
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onCardSelectedListener == null) != (that.onCardSelectedListener == null)) {
            return false;
        }
        return (onCloseSelectedListener == null) == (that.onCloseSelectedListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each step multiplies by 31 and adds 1 or 0 for presence. Take a super hash of 0, no
        // Epoxy hooks, and only onCardSelected set. The hooks leave 0, the card callback makes it
        // 1, and the close step gives 31*1+0 = 31. With only onCloseSelected set, the result is 1,
        // so the two models hash differently.
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onCardSelectedListener != null ? 1 : 0);
        result = 31 * result + (onCloseSelectedListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RosaBandetCardViewModel_{" +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Taking every span makes the card fill a whole row in a grid.
        return spanCount;
    }

    @Override
    protected int getViewType() {
        // Returning zero avoids deriving the view type from the layout, which would reach
        // getDefaultLayout and throw.
        return 0;
    }
  /**
   * These property-style names forward to id and to the two callback setters, so they go through
   * the same mutation check.
   */
  public RosaBandetCardViewModel setStringId(CharSequence id) { return id(id); }
  public RosaBandetCardViewModel setOnCardSelected(kotlin.jvm.functions.Function0<kotlin.Unit> listener) { return onCardSelected(listener); }
  public RosaBandetCardViewModel setOnCloseSelected(kotlin.jvm.functions.Function0<kotlin.Unit> listener) { return onCloseSelected(listener); }
}
