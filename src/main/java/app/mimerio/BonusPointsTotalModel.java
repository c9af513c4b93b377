/*
 * Carries a required list of icon values, a title and a total points text for one full-width
 * BonusPointIconsView row in an Epoxy list. setIcons must be called before addTo: it sets bit 0 of
 * requiredSetters, and addTo throws when that bit is clear. A full bind sets all three values on
 * the view, while the overload that receives the previously bound model sets only the values that
 * changed. equals and hashCode cover the three values plus whether each listener is set, so Epoxy
 * diffing rebinds a row only when one of these differs. All setters call onMutation, and the bind
 * hooks compare the hash recorded at addTo.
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

import java.util.BitSet;
import java.util.List;

// @formatter:off
/**
 * Epoxy model for {@link BonusPointIconsView}.
 */
public class BonusPointsTotalModel extends EpoxyModel<app.mimerio.BonusPointIconsView> implements GeneratedModel<app.mimerio.BonusPointIconsView> {

    /**
     * Bit 0 records that setIcons has been called, and addTo reads it.
     */
    private final BitSet requiredSetters = new BitSet(3);

    @Override
    public void bind(app.mimerio.BonusPointIconsView view) {
        // icons is passed as the stored list itself; the two texts are resolved with the view's
        // Context.
        super.bind(view);
        view.setTitle(title.toString(view.getContext()));
        view.setIcons(icons);
        view.setTotalPointsText(totalPointsText.toString(view.getContext()));
    }


    /**
     * A previous model of another class forces a full bind. Otherwise only the changed attributes
     * are pushed: a new total text with the same title and icons calls just setTotalPointsText.
     */
    @Override
    public void bind(app.mimerio.BonusPointIconsView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof BonusPointsTotalModel)) {
            // Previous model is of another type: do a full bind.
            bind(view);
            return;
        }

        BonusPointsTotalModel that = (BonusPointsTotalModel) previousModel;
        super.bind(view);

        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            view.setTitle(title.toString(view.getContext()));
        }
        // List.equals compares elements in order. A new list holding the same values in the same
        // order skips setIcons, while a reordered list triggers it.
        if ((icons != null ? !icons.equals(that.icons) : that.icons != null)) {
            view.setIcons(icons);
        }
        if ((totalPointsText != null ? !totalPointsText.equals(that.totalPointsText) : that.totalPointsText != null)) {
            view.setTotalPointsText(totalPointsText.toString(view.getContext()));
        }
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public BonusPointIconsView buildView(final ViewGroup parent) {
        // Built in code because getDefaultLayout offers no layout; it fills the parent's width and
        // wraps the content height.
        app.mimerio.BonusPointIconsView view = new app.mimerio.BonusPointIconsView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Notifies the bound listener, then verifies that neither the bind nor the listener changed
     * the model.
     */
    @Override
    public void handlePostBind(app.mimerio.BonusPointIconsView view, int previouslyBoundModelPosition) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, previouslyBoundModelPosition);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundModelPosition);

    }

    /**
     * Fails if the model was changed after addTo and before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, BonusPointIconsView view, int position) {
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
     * icons stays null until setIcons runs and then holds the caller's list object as given.
     * Changing that list's contents after addTo changes hashCode, and the bind checks then fail.
     */
    private List<Integer> icons;
    /**
     * The texts start with a null value and are resolved only at bind time.
     */
    private StringAttributeData title = new StringAttributeData(null);
    private StringAttributeData totalPointsText = new StringAttributeData(null);


    /**
     * Required attribute.
     */
    public BonusPointsTotalModel setIcons(List<Integer> icons) {
        // Null is rejected before the required bit is set, so after a failed call addTo still
        // fails. An empty list is accepted and counts as set.
        if (icons == null) {
            throw new IllegalArgumentException("icons cannot be null");
        }
        requiredSetters.set(0);
        onMutation();
        this.icons = icons;
        return this;
    }

    @Override
    public BonusPointsTotalModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The text is turned into a long id, so equal text gives equal ids.
     */
    public BonusPointsTotalModel setIdText(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Writes into the existing holder, so title is never replaced by null.
     */
    public BonusPointsTotalModel setTitle(CharSequence title) {
        onMutation();
        this.title.setValue(title);
        return this;
    }

    public BonusPointsTotalModel setTotalPointsText(CharSequence totalPointsText) {
        onMutation();
        this.totalPointsText.setValue(totalPointsText);
        return this;
    }


    /**
     * The base unbind runs first, and then the unbound listener is told.
     */
    @Override
    public void unbind(BonusPointIconsView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Throws IllegalStateException if setIcons never ran on this instance, for example on a
        // model given only a title and a total text.
        if (!requiredSetters.get(0)) {
            throw new IllegalStateException("A value is required for setIcons");
        }
    }


    /**
     * Listeners count only by presence. icons is compared with List.equals, element by element,
     * and the two texts by value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BonusPointsTotalModel)) return false;
        if (!super.equals(o)) return false;
        BonusPointsTotalModel that = (BonusPointsTotalModel) o;
        if ((boundListener == null) != (that.boundListener == null))
            return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null))
            return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if ((unboundListener == null) != (that.unboundListener == null))
            return false;
        if (icons != null ? !icons.equals(that.icons) : that.icons != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (totalPointsText != null ? !totalPointsText.equals(that.totalPointsText) : that.totalPointsText != null)
            return false;
        return true;
    }

    /**
     * icons adds List.hashCode, which is built from its elements' hashes in order, so equal lists
     * hash alike. The listener terms add 1 for each one that is set.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (icons != null ? icons.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (totalPointsText != null ? totalPointsText.hashCode() : 0);
        return result;
    }

    /**
     * Shows the icon list and both texts, followed by the base EpoxyModel description.
     */
    @Override
    public String toString() {
        return "BonusPointsTotalViewModel_{" +
                "icons_List=" + icons +
                ", title_StringAttributeData=" + title +
                ", totalPointsText_StringAttributeData=" + totalPointsText +
                "}" + super.toString();
    }

    private OnModelBoundListener<BonusPointsTotalModel, BonusPointIconsView> boundListener;
    private OnModelUnboundListener<BonusPointsTotalModel, BonusPointIconsView> unboundListener;
    private OnModelVisibilityStateChangedListener<BonusPointsTotalModel, BonusPointIconsView> visibilityStateListener;
    private OnModelVisibilityChangedListener<BonusPointsTotalModel, BonusPointIconsView> visibilityChangedListener;
}
// @formatter:on
