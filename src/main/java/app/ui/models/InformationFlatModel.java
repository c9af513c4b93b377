/*
 * Describes one full-width row drawn by an IconSubtitleView in an Epoxy list. It holds an icon
 * resource and a required subtitle, builds the view in code, and pushes both values onto the view
 * when bound. Each fluent setter records the change through onMutation, the subtitle setters also
 * mark it in a bit set, and addTo rejects the model if no subtitle was given. When a view is
 * rebound from an earlier model of the same class, only the icon or subtitle that differs is set
 * again. equals and hashCode cover every value the view shows, and the before-bind and after-bind
 * checks use them to detect changes made after the model was added.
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

public class InformationFlatModel extends EpoxyModel<IconSubtitleView>
        implements GeneratedModel<IconSubtitleView>, InformationFlatModelBuilder {
    private OnModelBoundListener<InformationFlatModel, IconSubtitleView> onModelBoundListener;
    private OnModelUnboundListener<InformationFlatModel, IconSubtitleView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<InformationFlatModel, IconSubtitleView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<InformationFlatModel, IconSubtitleView> onModelVisibilityChangedListener;
    // bit 1: subtitle assigned
    private final BitSet assignedAttributes = new BitSet(2);
    /**
     * Icon resource id. It stays 0 until setIcon or one of its aliases runs, and bind passes it to
     * the view unchanged.
     */
    private int icon = 0;

    /**
     * Holds either a string resource id or literal text; toString(context) turns it into the text
     * that is shown.
     */
    private StringAttributeData subtitle = new StringAttributeData();

    /**
     * Full bind, used for a fresh view or when the earlier model is of another class; it sets both
     * values unconditionally.
     */
    @Override
    public void bind(IconSubtitleView view) {
        super.bind(view);
        view.setIcon(icon);
        view.setSubtitle(subtitle.toString(view.getContext()));
    }

    /**
     * Partial rebind: it compares each value with the earlier model and sets only the ones that
     * changed. For example, with the same subtitle but icon 5 before and 6 now, only setIcon is
     * called.
     */
    @Override
    public void bind(IconSubtitleView view, EpoxyModel previous) {
        if (!(previous instanceof InformationFlatModel)) {
            bind(view);
            return;
        }
        InformationFlatModel prev = (InformationFlatModel) previous;
        super.bind(view);
        if (icon != prev.icon) {
            view.setIcon(icon);
        }
        if ((subtitle != null) ? (!subtitle.equals(prev.subtitle)) : (prev.subtitle != null)) {
            view.setSubtitle(subtitle.toString(view.getContext()));
        }
    }

    /**
     * Creates the view in code at full width and content height, so no layout resource is
     * involved.
     */
    @Override
    public IconSubtitleView buildView(ViewGroup parent) {
        IconSubtitleView view = new IconSubtitleView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Runs the bound listener, if any, before the check, so a listener that mutates the model is
     * caught by that same check.
     */
    @Override
    public void handlePostBind(IconSubtitleView view, int position) {
        OnModelBoundListener<InformationFlatModel, IconSubtitleView> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, IconSubtitleView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * onMutation comes before the assignment so Epoxy's debug validation can flag changes made
     * after the model was added.
     */
    @Override
    public InformationFlatModel setIcon(int icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    /**
     * Aliases that forward to the real setters. titleRes and setTitleRes set the subtitle, while
     * idString and setIdString set the string id.
     */
    public InformationFlatModel iconRes(int icon) { return setIcon(icon); }
    public InformationFlatModel titleRes(int subtitleRes) { return setSubtitleRes(subtitleRes); }
    public InformationFlatModel idString(CharSequence key) { return id(key); }
    public InformationFlatModel setIconRes(int icon) { return setIcon(icon); }
    public InformationFlatModel setTitleRes(int subtitleRes) { return setSubtitleRes(subtitleRes); }
    public InformationFlatModel setIdString(CharSequence key) { return id(key); }
    public InformationFlatModel subtitle(CharSequence subtitleText) { return setSubtitle(subtitleText); }

    @Override
    public InformationFlatModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public InformationFlatModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Marks bit 1 so addTo accepts the model; the resource id is resolved against the view's
     * context only at bind time.
     */
    @Override
    public InformationFlatModel setSubtitleRes(int subtitleRes) {
        onMutation();
        assignedAttributes.set(1);
        subtitle.setValue(subtitleRes);
        return this;
    }

    /**
     * Bit 1 is set before the null check, so a null argument throws yet still leaves the subtitle
     * marked as assigned.
     */
    @Override
    public InformationFlatModel setSubtitle(CharSequence subtitleText) {
        onMutation();
        assignedAttributes.set(1);
        if (subtitleText == null) {
            throw new IllegalArgumentException("subtitle cannot be null");
        }
        subtitle.setValue(subtitleText);
        return this;
    }

    @Override
    public void unbind(IconSubtitleView view) {
        super.unbind(view);
        OnModelUnboundListener<InformationFlatModel, IconSubtitleView> listener = this.onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for setSubtitle");
        }
    }

    /**
     * Views come only from buildView, so there is no layout resource to return.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Listeners count only by whether they are set, not by which instance. Two models that differ
     * only in listener instance are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof InformationFlatModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        InformationFlatModel that = (InformationFlatModel) o;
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
        if (icon != that.icon) {
            return false;
        }
        if ((subtitle != null) ? (!subtitle.equals(that.subtitle)) : (that.subtitle != null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals using the multiplier 31. Because the subtitle step follows the icon step,
     * icons 5 and 6 with everything else equal give hashes 31 apart.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + icon;
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "InformationFlatViewModel_{icon_Int=" + icon + ", subtitle_StringAttributeData=" + subtitle + "}"
                + super.toString();
    }

    /**
     * Spans the whole row in a grid; with 3 spans in total, the row takes all 3.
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
