/*
 * Carries an optional icon, a title and a points text for one full-width BonusPointsView row in an
 * Epoxy list. Each setter calls onMutation before storing its value. bind pushes all three values
 * into the view, while the bind overload that receives the previously bound model pushes only the
 * values that differ. equals and hashCode cover the same three values plus whether each listener
 * is set, and this is what Epoxy diffing uses to decide whether a row must be rebound. Values must
 * be final by addTo, because the bind hooks check that the hash has not moved since then.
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
import com.airbnb.epoxy.StringAttributeData;

// @formatter:off
/**
 * Epoxy model for {@link BonusPointsView}.
 */
public class BonusPointsModel extends EpoxyModel<app.mimerio.BonusPointsView> implements GeneratedModel<app.mimerio.BonusPointsView> {


    /**
     * icon may stay null, and bind then passes null to view.setIcon.
     */
    private Integer icon = null;
    /**
     * Both texts start out holding a null value and are turned into text with the view's Context
     * only at bind time.
     */
    private StringAttributeData title = new StringAttributeData(null);
    private StringAttributeData pointsText = new StringAttributeData(null);

    @Override
    public void bind(app.mimerio.BonusPointsView view) {
        super.bind(view);
        view.setIcon(icon);
        view.setTitle(title.toString(view.getContext()));
        view.setPointsText(pointsText.toString(view.getContext()));
    }

    /**
     * A previous model of another class gives no basis for comparison, so every attribute is set.
     * Otherwise each setter runs only when its value changed: changing only pointsText from "10"
     * to "20" calls just setPointsText.
     */
    @Override
    public void bind(app.mimerio.BonusPointsView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof BonusPointsModel)) {
            // Previous model is of another type: do a full bind.
            bind(view);
            return;
        }

        BonusPointsModel that = (BonusPointsModel) previousModel;
        super.bind(view);

        // The null-safe test is true when exactly one side is null or when equals returns false.
        if ((icon != null ? !icon.equals(that.icon) : that.icon != null)) {
            view.setIcon(icon);
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            view.setTitle(title.toString(view.getContext()));
        }
        if ((pointsText != null ? !pointsText.equals(that.pointsText) : that.pointsText != null)) {
            view.setPointsText(pointsText.toString(view.getContext()));
        }
    }

    /**
     * Throws because the view is created in code by buildView, so no layout resource exists.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Fills the parent's width and wraps the content height; MarginLayoutParams lets margins be
     * applied to the row.
     */
    @Override
    public BonusPointsView buildView(final ViewGroup parent) {
        app.mimerio.BonusPointsView view = new app.mimerio.BonusPointsView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Notifies the bound listener before validating, so a change the listener makes to the model
     * is still detected.
     */
    @Override
    public void handlePostBind(app.mimerio.BonusPointsView view, int previouslyBoundModelPosition) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, previouslyBoundModelPosition);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundModelPosition);

    }

    /**
     * Fails if a setter changed the model after addTo but before this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, BonusPointsView view, int position) {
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
     * onMutation runs before the write, so a model that may no longer change is rejected before
     * its state moves.
     */
    public BonusPointsModel setIcon(Integer icon) {
        onMutation();
        this.icon = icon;
        return this;
   }

    @Override
    public BonusPointsModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The text is turned into a long id, so equal text yields the same id.
     */
    public BonusPointsModel setIdText(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Writes into the existing StringAttributeData instead of replacing it, so pointsText and
     * title never become null.
     */
    public BonusPointsModel setPointsText(CharSequence pointsText) {
        onMutation();
        this.pointsText.setValue(pointsText);
        return this;
    }

    public BonusPointsModel setTitle(CharSequence title) {
        onMutation();
        this.title.setValue(title);
        return this;
    }


    /**
     * The base unbind runs before the unbound listener is told.
     */
    @Override
    public void unbind(BonusPointsView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    /**
     * Listeners count only by presence, while icon, title and pointsText are compared by value.
     * Two models with the same texts and icon but different listener objects are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BonusPointsModel)) return false;
        if (!super.equals(o)) return false;
        BonusPointsModel that = (BonusPointsModel) o;
        if ((boundListener == null) != (that.boundListener == null))
            return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null))
            return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if ((unboundListener == null) != (that.unboundListener == null))
            return false;
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (pointsText != null ? !pointsText.equals(that.pointsText) : that.pointsText != null)
            return false;
        return true;
    }

    /**
     * Each step multiplies the running result by 31 and adds the next part. A null icon adds 0,
     * and a set icon adds its Integer hash, which is the int value itself.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (pointsText != null ? pointsText.hashCode() : 0);
        return result;
    }

    /**
     * Lists the three attribute values, then appends the base EpoxyModel description.
     */
    @Override
    public String toString() {
        return "BonusPointsViewModel_{" +
                "icon_Integer=" + icon +
                ", title_StringAttributeData=" + title +
                ", pointsText_StringAttributeData=" + pointsText +
                "}" + super.toString();
    }

    private OnModelBoundListener<BonusPointsModel, BonusPointsView> boundListener;
    private OnModelUnboundListener<BonusPointsModel, BonusPointsView> unboundListener;
    private OnModelVisibilityStateChangedListener<BonusPointsModel, BonusPointsView> visibilityStateListener;
    private OnModelVisibilityChangedListener<BonusPointsModel, BonusPointsView> visibilityChangedListener;
}
// @formatter:on
