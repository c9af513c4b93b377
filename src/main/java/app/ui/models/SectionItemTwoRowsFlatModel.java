/*
 * Describes one full-width row drawn by an IconHeaderView in an Epoxy list, carrying an icon, a
 * required header text, a required title text and an optional Kotlin click callback. The view is
 * built in code. bind copies all four values onto it, while the rebinding overload sets only the
 * ones that differ from the previous model of the same class. Setters go through onMutation, the
 * header and title setters mark their values in a bit set, and addTo rejects a model missing
 * either. equals and hashCode track the same values, the callback only by presence, and the
 * pre-bind and post-bind checks use them to spot changes made after adding; unbind clears the
 * callback from the view.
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

public class SectionItemTwoRowsFlatModel extends EpoxyModel<IconHeaderView>
        implements GeneratedModel<IconHeaderView>, SectionItemTwoRowsFlatModelBuilder {
    private OnModelBoundListener<SectionItemTwoRowsFlatModel, IconHeaderView> onModelBoundListener;
    private OnModelUnboundListener<SectionItemTwoRowsFlatModel, IconHeaderView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<SectionItemTwoRowsFlatModel, IconHeaderView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<SectionItemTwoRowsFlatModel, IconHeaderView> onModelVisibilityChangedListener;
    // bit 1: header assigned, bit 2: title assigned
    private final BitSet assignedAttributes = new BitSet(4);
    /**
     * Icon resource id, 0 unless set.
     */
    private int icon = 0;
    private StringAttributeData header = new StringAttributeData();
    private StringAttributeData title = new StringAttributeData();
    /**
     * Click callback passed to the view. Null leaves the row with no callback, and unbind resets
     * the view's callback to null.
     */
    private Function0<Unit> onClickThrottled = null;

    /**
     * Fresh bind: sets the icon, callback, title and header in that order, resolving both texts
     * against the view's context.
     */
    @Override
    public void bind(IconHeaderView view) {
        super.bind(view);
        view.setIcon(icon);
        view.setOnClickThrottled(onClickThrottled);
        view.setTitle(title.toString(view.getContext()));
        view.setHeader(header.toString(view.getContext()));
    }

    /**
     * Rebinds against the earlier model; if that model is of a different class, it falls back to
     * the full bind.
     */
    @Override
    public void bind(IconHeaderView view, EpoxyModel previous) {
        if (!(previous instanceof SectionItemTwoRowsFlatModel)) {
            bind(view);

            return;
        }
        SectionItemTwoRowsFlatModel prev = (SectionItemTwoRowsFlatModel) previous;
        super.bind(view);
        if (icon != prev.icon) {
            view.setIcon(icon);
        }
        // The callback is rebound only on a change between null and non-null. If both models hold
        // different non-null callbacks, the view keeps the one set earlier.
        if ((onClickThrottled == null) != (prev.onClickThrottled == null)) {
            view.setOnClickThrottled(onClickThrottled);
        }
        if ((title != null) ? (!title.equals(prev.title)) : (prev.title != null)) {
            view.setTitle(title.toString(view.getContext()));
        }
        if ((header != null) ? (!header.equals(prev.header)) : (prev.header != null)) {
            view.setHeader(header.toString(view.getContext()));
        }
    }

    /**
     * Built in code at full width and content height; no layout resource is used.
     */
    @Override
    public IconHeaderView buildView(ViewGroup parent) {
        IconHeaderView view = new IconHeaderView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Fires the bound listener first, so any change it makes to the model is caught by the check
     * that follows.
     */
    @Override
    public void handlePostBind(IconHeaderView view, int position) {
        OnModelBoundListener<SectionItemTwoRowsFlatModel, IconHeaderView> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Checks that the model was not changed between addTo and binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, IconHeaderView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Aliases that forward to the real setters. key and setKey set the string id, and onClick and
     * onClickThrottled set the same callback.
     */
    public SectionItemTwoRowsFlatModel setKey(CharSequence key) { return id(key); }
    public SectionItemTwoRowsFlatModel key(CharSequence key) { return id(key); }
    public SectionItemTwoRowsFlatModel header(CharSequence headerText) { return setHeader(headerText); }
    public SectionItemTwoRowsFlatModel title(CharSequence titleText) { return setTitle(titleText); }
    public SectionItemTwoRowsFlatModel icon(int icon) { return setIcon(icon); }
    public SectionItemTwoRowsFlatModel onClick(Function0<Unit> onClick) { return setOnClickThrottled(onClick); }
    public SectionItemTwoRowsFlatModel headerText(CharSequence headerText) { return setHeader(headerText); }
    public SectionItemTwoRowsFlatModel titleText(CharSequence titleText) { return setTitle(titleText); }
    public SectionItemTwoRowsFlatModel onClickThrottled(Function0<Unit> onClickThrottled) { return setOnClickThrottled(onClickThrottled); }

    /**
     * Sets bit 1, the header flag that addTo checks; the resource id becomes text only at bind
     * time.
     */
    @Override
    public SectionItemTwoRowsFlatModel setHeaderRes(int headerRes) {
        onMutation();
        assignedAttributes.set(1);
        header.setValue(headerRes);
        return this;
    }

    /**
     * The flag is set before the null check, so null throws IllegalArgumentException yet leaves
     * bit 1 set.
     */
    @Override
    public SectionItemTwoRowsFlatModel setHeader(CharSequence headerText) {
        onMutation();
        assignedAttributes.set(1);
        if (headerText == null) {
            throw new IllegalArgumentException("header cannot be null");
        }
        header.setValue(headerText);
        return this;
    }

    @Override
    public SectionItemTwoRowsFlatModel setIcon(int icon) {
        onMutation();
        this.icon = icon;
        return this;
    }

    @Override
    public SectionItemTwoRowsFlatModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SectionItemTwoRowsFlatModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Varargs form of id that returns this type so calls can keep chaining.
     */
    @Override
    public SectionItemTwoRowsFlatModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SectionItemTwoRowsFlatModel setOnClickThrottled(Function0<Unit> onClickThrottled) {
        onMutation();
        this.onClickThrottled = onClickThrottled;
        return this;
    }

    /**
     * Sets bit 2, the title flag that addTo checks.
     */
    @Override
    public SectionItemTwoRowsFlatModel setTitleRes(int titleRes) {
        onMutation();
        assignedAttributes.set(2);
        title.setValue(titleRes);
        return this;
    }

    /**
     * As with setHeader, bit 2 is set before a null argument is rejected.
     */
    @Override
    public SectionItemTwoRowsFlatModel setTitle(CharSequence titleText) {
        onMutation();
        assignedAttributes.set(2);
        if (titleText == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        title.setValue(titleText);
        return this;
    }

    /**
     * Clears the callback after the unbound listener runs, so a recycled view does not invoke this
     * model's callback.
     */
    @Override
    public void unbind(IconHeaderView view) {
        super.unbind(view);
        OnModelUnboundListener<SectionItemTwoRowsFlatModel, IconHeaderView> listener = this.onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
        view.setOnClickThrottled(null);
    }

    /**
     * Checks the title before the header, so a model missing both reports the title. For example,
     * a model given only setHeader fails with the setTitle message.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for setHeader");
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
     * Compares id and base state through super. Listeners and the callback are compared by
     * presence only, and the icon, header and title by value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SectionItemTwoRowsFlatModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SectionItemTwoRowsFlatModel that = (SectionItemTwoRowsFlatModel) o;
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
        if ((header != null) ? (!header.equals(that.header)) : (that.header != null)) {
            return false;
        }
        if ((title != null) ? (!title.equals(that.title)) : (that.title != null)) {
            return false;
        }
        return (onClickThrottled == null) == (that.onClickThrottled == null);
    }

    /**
     * Uses the same fields as equals with the multiplier 31. Three steps follow the icon step, so
     * icons 5 and 6 with everything else equal give hashes 29791 apart.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + icon;
        result = 31 * result + (header != null ? header.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (onClickThrottled != null ? 1 : 0);
        return result;
    }

    /**
     * Includes the icon, both texts and the base model's string, but not the callback.
     */
    @Override
    public String toString() {
        return "SectionItemTwoRowsFlatViewModel_{icon_Int=" + icon + ", header_StringAttributeData=" + header
                + ", title_StringAttributeData=" + title + "}" + super.toString();
    }

    /**
     * Full width in a grid; with 2 spans in total, the row takes 2.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
