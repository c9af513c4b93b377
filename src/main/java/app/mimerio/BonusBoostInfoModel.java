/*
 * Describes one full-width BonusBoostInfoView row for an Epoxy list, holding no display attributes
 * of its own. Epoxy builds the view in code through buildView, then calls handlePreBind, bind and
 * handlePostBind, and later unbind. handlePostBind and unbind notify the bound and unbound
 * listeners when those are set. Both bind hooks compare the model's hash with the one recorded at
 * addTo, so the model must not change after it is added to a controller.
 */
package app.mimerio;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

// @formatter:off
/**
 * Epoxy model for {@link BonusBoostInfoView}.
 */
public class BonusBoostInfoModel extends EpoxyModel<app.mimerio.BonusBoostInfoView> implements GeneratedModel<app.mimerio.BonusBoostInfoView> {


    /**
     * With no attributes to push, a full bind only runs the base EpoxyModel bind.
     */
    @Override
    public void bind(app.mimerio.BonusBoostInfoView view) {
        super.bind(view);
    }


    /**
     * Epoxy passes the model previously bound to this view. There is nothing to diff, so a
     * same-class previous model leads to the same base bind as a full bind.
     */
    @Override
    public void bind(app.mimerio.BonusBoostInfoView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof BonusBoostInfoModel)) {
            // Previous model is of another type: do a full bind.
            bind(view);
            return;
        }

        BonusBoostInfoModel that = (BonusBoostInfoModel) previousModel;
        super.bind(view);

    }

    /**
     * Throws because buildView creates the view in code, so there is no layout resource to
     * inflate.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Creates the view from the parent's context and gives it MarginLayoutParams that fill the
     * parent's width and wrap the content height, so margins set later have params to live in.
     */
    @Override
    public BonusBoostInfoView buildView(final ViewGroup parent) {
        app.mimerio.BonusBoostInfoView view = new app.mimerio.BonusBoostInfoView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Notifies the bound listener first and then checks the model, so a change made by the bind or
     * by the listener is still caught.
     */
    @Override
    public void handlePostBind(app.mimerio.BonusBoostInfoView view, int previouslyBoundModelPosition) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, previouslyBoundModelPosition);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundModelPosition);

    }

    /**
     * Fails if the model was changed between addTo and this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, BonusBoostInfoView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    // Spans the model across the full width of the grid
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }


    /**
     * Returns this subtype so that id calls can be chained with the other setters.
     */
    @Override
    public BonusBoostInfoModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Epoxy turns the CharSequence into a long id, so models built with equal text get the same
     * id.
     */
    public BonusBoostInfoModel setIdText(CharSequence id) {
        super.id(id);
        return this;
    }


    @Override
    public void unbind(BonusBoostInfoView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * Adds the model to the controller and records the debug validation state that both bind hooks
     * later compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    /**
     * Equality is the base EpoxyModel equality plus whether each listener is set. Listener
     * instances are not compared, so two models that differ only in which listener object they
     * hold are equal, and a diff sees no change.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BonusBoostInfoModel)) return false;
        if (!super.equals(o)) return false;
        BonusBoostInfoModel that = (BonusBoostInfoModel) o;
        if ((boundListener == null) != (that.boundListener == null))
            return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null))
            return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if ((unboundListener == null) != (that.unboundListener == null))
            return false;
        return true;
    }

    /**
     * Mirrors equals. Each set listener adds 1: with only boundListener set, the terms after the
     * base hash are 1, 0, 0, 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BonusBoostInfoViewModel_{}" + super.toString();
    }

    private OnModelBoundListener<BonusBoostInfoModel, BonusBoostInfoView> boundListener;
    private OnModelUnboundListener<BonusBoostInfoModel, BonusBoostInfoView> unboundListener;
    private OnModelVisibilityStateChangedListener<BonusBoostInfoModel, BonusBoostInfoView> visibilityStateListener;
    private OnModelVisibilityChangedListener<BonusBoostInfoModel, BonusBoostInfoView> visibilityChangedListener;
}
// @formatter:on
