/*
 * Carries a title, a subtitle, a total text, a text color and a background color for one
 * full-width BonusSummaryView row in an Epoxy list. Setters call onMutation and store their
 * values. bind then pushes all five attributes into the view, and the overload that receives the
 * previously bound model pushes only the ones that differ. equals and hashCode cover all five
 * values plus whether each listener is set, which decides whether Epoxy's diff treats the row as
 * changed. The bind hooks check that the hash recorded at addTo still holds, so every setter call
 * belongs before addTo.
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
 * Epoxy model for {@link BonusSummaryView}.
 */
public class BonusSummaryTotalModel extends EpoxyModel<app.mimerio.BonusSummaryView> implements GeneratedModel<app.mimerio.BonusSummaryView> {


    /**
     * Both colors are plain ints that start at 0. bind always passes them on, so a color that was
     * never set still reaches the view as 0.
     */
    private int textColor = 0;
    private int viewBackgroundColor = 0;
    /**
     * The three texts start with a null value and become text through the view's Context at bind
     * time.
     */
    private StringAttributeData title = new StringAttributeData(null);
    private StringAttributeData subTitle = new StringAttributeData(null);
    private StringAttributeData totalText = new StringAttributeData(null);

    /**
     * Sets every attribute unconditionally, in the order subtitle, total text, text color, title,
     * background color.
     */
    @Override
    public void bind(app.mimerio.BonusSummaryView view) {
        super.bind(view);
        view.setSubTitle(subTitle.toString(view.getContext()));
        view.setTotalText(totalText.toString(view.getContext()));
        view.setTextColor(textColor);
        view.setTitle(title.toString(view.getContext()));
        view.setViewBackgroundColor(viewBackgroundColor);
    }

    /**
     * A previous model of another class forces a full bind. Otherwise each attribute is compared
     * with its counterpart: if only viewBackgroundColor moves from one int to another, only
     * setViewBackgroundColor runs.
     */
    @Override
    public void bind(app.mimerio.BonusSummaryView view, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof BonusSummaryTotalModel)) {
            // Previous model is of another type: do a full bind.
            bind(view);
            return;
        }

        BonusSummaryTotalModel that = (BonusSummaryTotalModel) previousModel;
        super.bind(view);

        if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)) {
            view.setSubTitle(subTitle.toString(view.getContext()));
        }
        if ((totalText != null ? !totalText.equals(that.totalText) : that.totalText != null)) {
            view.setTotalText(totalText.toString(view.getContext()));
        }
        // Ints are compared directly, with no null case to handle.
        if (textColor != that.textColor) {
            view.setTextColor(textColor);
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            view.setTitle(title.toString(view.getContext()));
        }
        if (viewBackgroundColor != that.viewBackgroundColor) {
            view.setViewBackgroundColor(viewBackgroundColor);
        }
    }

    /**
     * Throws because buildView constructs the view in code and there is no layout resource.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The row fills the parent's width and wraps its content height; MarginLayoutParams lets
     * margins be set on it.
     */
    @Override
    public BonusSummaryView buildView(final ViewGroup parent) {
        app.mimerio.BonusSummaryView view = new app.mimerio.BonusSummaryView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Notifies the bound listener before validating, so any change the listener makes to the model
     * is still caught.
     */
    @Override
    public void handlePostBind(app.mimerio.BonusSummaryView view, int previouslyBoundModelPosition) {
        if (boundListener != null) {
            boundListener.onModelBound(this, view, previouslyBoundModelPosition);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundModelPosition);

    }

    /**
     * Fails if a setter changed the model after addTo but before this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, BonusSummaryView view, int position) {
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


    @Override
    public BonusSummaryTotalModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The text is turned into a long id, so models built with equal text share an id.
     */
    public BonusSummaryTotalModel setIdText(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Writes into the existing holder, so subTitle never becomes null.
     */
    public BonusSummaryTotalModel setSubTitle(CharSequence subTitle) {
        onMutation();
        this.subTitle.setValue(subTitle);
        return this;
    }

    /**
     * Any int is stored as given; there is no range check. onMutation runs before the write, so a
     * rejected call leaves the old value in place.
     */
    public BonusSummaryTotalModel setTextColor(int textColor) {
        onMutation();
        this.textColor = textColor;
        return this;
    }

    public BonusSummaryTotalModel setTitle(CharSequence title) {
        onMutation();
        this.title.setValue(title);
        return this;
    }

    public BonusSummaryTotalModel setTotalText(CharSequence totalText) {
        onMutation();
        this.totalText.setValue(totalText);
        return this;
    }

    /**
     * Like textColor, any int is accepted and stored as given once onMutation allows it.
     */
    public BonusSummaryTotalModel setViewBackgroundColor(int viewBackgroundColor) {
        onMutation();
        this.viewBackgroundColor = viewBackgroundColor;
        return this;
    }


    /**
     * The base unbind runs before the unbound listener is told.
     */
    @Override
    public void unbind(BonusSummaryView view) {
        super.unbind(view);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, view);
        }
    }

    /**
     * Adds the model to the controller and records the debug state that both bind hooks compare
     * against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    /**
     * Listeners count only by presence, the two colors are compared as ints, and the three texts
     * are compared by value. Models that differ in any one color are unequal, which makes Epoxy
     * rebind the row.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BonusSummaryTotalModel)) return false;
        if (!super.equals(o)) return false;
        BonusSummaryTotalModel that = (BonusSummaryTotalModel) o;
        if ((boundListener == null) != (that.boundListener == null))
            return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null))
            return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if ((unboundListener == null) != (that.unboundListener == null))
            return false;
        if (textColor != that.textColor) return false;
        if (viewBackgroundColor != that.viewBackgroundColor) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null) return false;
        if (totalText != null ? !totalText.equals(that.totalText) : that.totalText != null)
            return false;
        return true;
    }

    /**
     * Each int is added as it is: with a running result r, a textColor of 5 gives 31 * r + 5. Int
     * overflow wraps around, as Java int arithmetic always does.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + textColor;
        result = 31 * result + viewBackgroundColor;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        result = 31 * result + (totalText != null ? totalText.hashCode() : 0);
        return result;
    }

    /**
     * Prints both colors as raw ints and then the three texts, followed by the base EpoxyModel
     * description.
     */
    @Override
    public String toString() {
        return "BonusSummaryTotalViewModel_{" +
                "textColor_Int=" + textColor +
                ", viewBackgroundColor_Int=" + viewBackgroundColor +
                ", title_StringAttributeData=" + title +
                ", subTitle_StringAttributeData=" + subTitle +
                ", totalText_StringAttributeData=" + totalText +
                "}" + super.toString();
    }

    /**
     * These listeners are invoked from handlePostBind and unbind when set, and equals and hashCode
     * count only whether they are present.
     */
    private OnModelBoundListener<BonusSummaryTotalModel, BonusSummaryView> boundListener;
    private OnModelUnboundListener<BonusSummaryTotalModel, BonusSummaryView> unboundListener;
    private OnModelVisibilityStateChangedListener<BonusSummaryTotalModel, BonusSummaryView> visibilityStateListener;
    private OnModelVisibilityChangedListener<BonusSummaryTotalModel, BonusSummaryView> visibilityChangedListener;
}
// @formatter:on
