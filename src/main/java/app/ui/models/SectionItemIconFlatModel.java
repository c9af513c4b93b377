/*
 * Holds the attributes of one full-width SectionItemIconFlatView row and copies them onto that
 * view when Epoxy binds it. Most setters call onMutation and then write a field, and several write
 * a field whose name differs from the setter's, so read each setter's body to see what it changes.
 * bind(view) sends every attribute, while bind(view, previousModel) sends only those that differ
 * from the model last bound to the same view. equals and hashCode cover the same fields, and the
 * pre- and post-bind checks compare against the state recorded when the model was added.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model that builds a SectionItemIconFlatView in code and binds its attributes. It cannot be added to
 * a controller until a title is set, which bit 5 records.
 */
public class SectionItemIconFlatModel extends com.airbnb.epoxy.EpoxyModel<SectionItemIconFlatView>
        implements com.airbnb.epoxy.GeneratedModel<SectionItemIconFlatView>, ChecklistRowBuilder {
    // Bit 0 marks valueSingleLine as set, bit 5 marks the required title as set.
    private final BitSet setFlags = new BitSet(10);
    /**
     * handlePostBind and unbind call the first two listeners when they are present; equals and
     * hashCode count only whether each of the four is null.
     */
    private com.airbnb.epoxy.OnModelBoundListener<SectionItemIconFlatModel, SectionItemIconFlatView> onModelBoundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelUnboundListener<SectionItemIconFlatModel, SectionItemIconFlatView> onModelUnboundListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SectionItemIconFlatModel, SectionItemIconFlatView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<SectionItemIconFlatModel, SectionItemIconFlatView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Reaches the view only when bit 0 is set; otherwise bind calls resetValueSingleLine, so the
     * default false alone is never sent.
     */
    private boolean valueSingleLine;
    /**
     * Nullable attributes: null is a real value here, passed to the view as is and compared with
     * null-safe equals in bind, equals and hashCode.
     */
    private Integer endTextColor = null;
    private Boolean showChevron = null;
    private Integer iconColor = null;
    private Integer icon = null;
    /**
     * title has no default and addTo requires it; value, subTitle and endText are built with a
     * null default.
     */
    private com.airbnb.epoxy.StringAttributeData title = new com.airbnb.epoxy.StringAttributeData();
    private com.airbnb.epoxy.StringAttributeData value = new com.airbnb.epoxy.StringAttributeData(null);
    private com.airbnb.epoxy.StringAttributeData subTitle = new com.airbnb.epoxy.StringAttributeData(null);
    private com.airbnb.epoxy.StringAttributeData endText = new com.airbnb.epoxy.StringAttributeData(null);
    /**
     * Compared only by nullness in equals, hashCode and the diffing bind.
     */
    private Function0<Unit> clickListener = null;


    /**
     * Returning the total span count makes the row fill a whole grid line; with 3 spans it takes
     * all 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * A fixed view type of 0 shared by every instance, not taken from a layout, since
     * getDefaultLayout throws.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Full bind, used for a fresh view and whenever the previous model is another class; text
     * attributes are resolved against the view's context, so resource-backed ones are looked up at
     * bind time.
     */
    @Override
    public void bind(final SectionItemIconFlatView view) {
        super.bind(view);
        view.setIcon(icon);
        // Bit 0 separates an explicit false from never set: unset calls resetValueSingleLine
        // instead of setValueSingleLine(false).
        if (setFlags.get(0)) {
            view.setValueSingleLine(valueSingleLine);
        } else {
            view.resetValueSingleLine();
        }
        view.setSubTitle(subTitle.toString(view.getContext()));
        view.setOnClickThrottled(clickListener);
        view.setValue(value.toString(view.getContext()));
        view.setEndText(endText.toString(view.getContext()));
        view.setEndTextColor(endTextColor);
        view.setTitle(title.toString(view.getContext()));
        view.setShowChevron(showChevron);
        view.setIconColor(iconColor);
    }

    /**
     * Diffing bind: compares each attribute with previousModel, which last configured this view,
     * and calls the view's setter only on a difference.
     */
    @Override
    public void bind(SectionItemIconFlatView view, com.airbnb.epoxy.EpoxyModel previousModel) {

        if (!(previousModel instanceof SectionItemIconFlatModel)) {
            bind(view);
            return;
        }

        SectionItemIconFlatModel that = (SectionItemIconFlatModel) previousModel;
        // Calls the base bind directly, because this class's bind would push every attribute and
        // undo the diff.
        super.bind(view);

        if ((icon != null ? !icon.equals(that.icon) : that.icon != null)) {
            view.setIcon(icon);
        }
        // Three cases: set now and changed pushes the new value, unset now but set before resets
        // the view, unset in both does nothing. If the previous model set true and this one never
        // set it, resetValueSingleLine runs.
        if (setFlags.get(0)) {
            if (valueSingleLine != that.valueSingleLine) {
                view.setValueSingleLine(valueSingleLine);
            }
        } else if (that.setFlags.get(0)) {
            view.resetValueSingleLine();
        }
        if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)) {
            view.setSubTitle(subTitle.toString(view.getContext()));
        }
        // Only a switch between null and non-null is pushed, matching equals; a different non-null
        // listener replacing an old one is not re-sent here.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setOnClickThrottled(clickListener);
        }
        if ((value != null ? !value.equals(that.value) : that.value != null)) {
            view.setValue(value.toString(view.getContext()));
        }
        if ((endText != null ? !endText.equals(that.endText) : that.endText != null)) {
            view.setEndText(endText.toString(view.getContext()));
        }
        if ((endTextColor != null ? !endTextColor.equals(that.endTextColor) : that.endTextColor != null)) {
            view.setEndTextColor(endTextColor);
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            view.setTitle(title.toString(view.getContext()));
        }
        if ((showChevron != null ? !showChevron.equals(that.showChevron) : that.showChevron != null)) {
            view.setShowChevron(showChevron);
        }
        if ((iconColor != null ? !iconColor.equals(that.iconColor) : that.iconColor != null)) {
            view.setIconColor(iconColor);
        }
    }

    /**
     * The view is created in code with full width and content height. No layout resource is
     * inflated (see getDefaultLayout).
     */
    @Override
    public SectionItemIconFlatView buildView(ViewGroup parent) {
        SectionItemIconFlatView v = new SectionItemIconFlatView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Short aliases: description sets the required title, value sets value, enabled sets
     * valueSingleLine, title sets endText and count sets endTextColor.
     */
    public SectionItemIconFlatModel description(CharSequence description) { return setDescription(description); }
    public SectionItemIconFlatModel value(CharSequence value) { return setValue(value); }
    public SectionItemIconFlatModel enabled(boolean enabled) { return setEnabled(enabled); }
    public SectionItemIconFlatModel title(CharSequence title) { return setTitle(title); }
    public SectionItemIconFlatModel count(Integer endTextColor) { return setCount(endTextColor); }

    /**
     * Writes endText, which bind sends through setEndText; the view's title comes only from
     * setDescription or setPosition.
     */
    @Override
    public SectionItemIconFlatModel setTitle(CharSequence title) {
        this.onMutation();
        endText.setValue(title);
        return this;
    }

    /**
     * Stores endTextColor; null is kept and passed to the view.
     */
    @Override
    public SectionItemIconFlatModel setCount(Integer endTextColor) {
        this.onMutation();
        this.endTextColor = endTextColor;
        return this;
    }

    /**
     * setIcon2 stores icon, while setIcon below stores iconColor.
     */
    @Override
    public SectionItemIconFlatModel setIcon2(Integer icon) {
        this.onMutation();
        this.icon = icon;
        return this;
    }

    @Override
    public SectionItemIconFlatModel setIcon(Integer iconColor) {
        this.onMutation();
        this.iconColor = iconColor;
        return this;
    }

    /**
     * These overrides only narrow the return type so setter chains keep this class.
     */
    @Override
    public SectionItemIconFlatModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SectionItemIconFlatModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the model id from the argument rather than any displayed text, and like the id
     * overloads it does not call onMutation.
     */
    @Override
    public SectionItemIconFlatModel setSubtitle(CharSequence subtitle) {
        super.id(subtitle);
        return this;
    }

    @Override
    public SectionItemIconFlatModel setOnClickThrottled(Function0<Unit> clickListener) {
        this.onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Stores showChevron; null is allowed and passed through to the view.
     */
    @Override
    public SectionItemIconFlatModel setIsEnabled(Boolean showChevron) {
        this.onMutation();
        this.showChevron = showChevron;
        return this;
    }

    /**
     * Writes subTitle, which bind passes to setSubTitle.
     */
    @Override
    public SectionItemIconFlatModel setLabel(CharSequence label) {
        this.onMutation();
        this.subTitle.setValue(label);
        return this;
    }

    /**
     * Takes an int that StringAttributeData keeps as a string resource id and resolves against the
     * view's context in bind; setting bit 5 lets addTo accept the model.
     */
    @Override
    public SectionItemIconFlatModel setPosition(int position) {
        this.onMutation();
        this.setFlags.set(5);
        this.title.setValue(position);
        return this;
    }

    /**
     * The text route to the required title; a null argument throws IllegalArgumentException.
     */
    @Override
    public SectionItemIconFlatModel setDescription(CharSequence description) {
        this.onMutation();
        this.setFlags.set(5);
        if (description == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        this.title.setValue(description);
        return this;
    }

    /**
     * Runs the unbound callback, then clears the click listener so a recycled view does not keep
     * calling this model's callback.
     */
    @Override
    public void unbind(SectionItemIconFlatView view) {
        super.unbind(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        view.setOnClickThrottled(null);
    }

    /**
     * Stores value with no null check.
     */
    @Override
    public SectionItemIconFlatModel setValue(CharSequence value) {
        this.onMutation();
        this.value.setValue(value);
        return this;
    }

    /**
     * Despite its name, sets valueSingleLine and bit 0, so bind sends this value instead of
     * resetting it.
     */
    @Override
    public SectionItemIconFlatModel setEnabled(boolean valueSingleLine) {
        this.setFlags.set(0);
        this.onMutation();
        this.valueSingleLine = valueSingleLine;
        return this;
    }

    /**
     * Registers with the controller, then requires bit 5, which only setDescription and
     * setPosition set; a model built without either throws IllegalStateException.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController e) {
        super.addTo(e);
        addWithDebugValidation(e);
        if (!setFlags.get(5)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    /**
     * Always throws, because the view comes from buildView and there is no layout id to return.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Compares every attribute plus the base model state; listeners count only by nullness, so two
     * rows differing only in which click lambda they hold are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SectionItemIconFlatModel)) return false;
        if (!super.equals(o)) return false;

        SectionItemIconFlatModel that = (SectionItemIconFlatModel) o;

        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if (valueSingleLine != that.valueSingleLine) return false;
        if ((endTextColor != null ? !endTextColor.equals(that.endTextColor) : that.endTextColor != null))
            return false;
        if ((showChevron != null ? !showChevron.equals(that.showChevron) : that.showChevron != null))
            return false;
        if ((iconColor != null ? !iconColor.equals(that.iconColor) : that.iconColor != null))
            return false;
        if ((icon != null ? !icon.equals(that.icon) : that.icon != null)) return false;
        if ((title != null ? !title.equals(that.title) : that.title != null)) return false;
        if ((value != null ? !value.equals(that.value) : that.value != null)) return false;
        if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null))
            return false;
        if ((endText != null ? !endText.equals(that.endText) : that.endText != null))
            return false;
        return (clickListener == null) == (that.clickListener == null);
    }

    /**
     * Folds the same fields as equals with the usual multiply-by-31 step; with a base hash of 7
     * and a bound listener present, the first step gives 31*7+1 = 218.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (valueSingleLine ? 1 : 0);
        result = 31 * result + (endTextColor != null ? endTextColor.hashCode() : 0);
        result = 31 * result + (showChevron != null ? showChevron.hashCode() : 0);
        result = 31 * result + (iconColor != null ? iconColor.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        result = 31 * result + (endText != null ? endText.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Debug text listing the attributes; the click listener is left out.
     */
    @Override
    public String toString() {
        return "SectionItemIconFlatViewModel_{" +
                "valueSingleLine_Boolean=" + valueSingleLine +
                ", endTextColor_Integer=" + endTextColor +
                ", showChevron_Boolean=" + showChevron +
                ", iconColor_Integer=" + iconColor +
                ", icon_Integer=" + icon +
                ", title_StringAttributeData=" + title +
                ", value_StringAttributeData=" + value +
                ", subTitle_StringAttributeData=" + subTitle +
                ", endText_StringAttributeData=" + endText +
                "}" + super.toString();
    }

    /**
     * Notifies the bound listener first, then checks that binding did not change the model's
     * state.
     */
    @Override
    public void handlePostBind(SectionItemIconFlatView object, int index) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, index);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    /**
     * Checks before binding that no setter changed the model after it was added; the onMutation
     * calls in the setters guard the same rule.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyController, SectionItemIconFlatView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
