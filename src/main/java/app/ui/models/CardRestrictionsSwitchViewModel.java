/*
 * Builds and binds a DateRangeFilterView row for an Epoxy list. The row's state is a check flag,
 * two date texts, a title, an always-open flag and three click listeners. Callers set fields
 * through chained setters, and each setter calls onMutation before writing. addTo then registers
 * the model with an EpoxyController and throws unless setIcon supplied a title. Epoxy calls
 * buildView to create the view, then handlePreBind, one of the two bind methods and
 * handlePostBind, and unbind clears the click listeners when the row is recycled.
 */
package app.ui.models;

import android.view.View;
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

public class CardRestrictionsSwitchViewModel extends EpoxyModel<DateRangeFilterView>
        implements GeneratedModel<DateRangeFilterView>, HeaderCardModelBuilder {
    /**
     * Records which required attributes were assigned. Only bit 4 is ever read, in addTo, and only
     * setIcon sets it.
     */
    private final BitSet assignedFlags = new BitSet(8);
    private OnModelBoundListener<CardRestrictionsSwitchViewModel, DateRangeFilterView> onModelBoundListener;
    private OnModelUnboundListener<CardRestrictionsSwitchViewModel, DateRangeFilterView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<CardRestrictionsSwitchViewModel, DateRangeFilterView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<CardRestrictionsSwitchViewModel, DateRangeFilterView> onModelVisibilityChangedListener;
    /**
     * Written by setVisible and pushed to the view through setChecked during bind.
     */
    private boolean checked = false;
    private CharSequence fromDateText = null;
    private CharSequence toDateText = null;
    private boolean alwaysOpen = false;
    /**
     * Holds either plain text or a string resource id. It is resolved to a String against the
     * view's Context only at bind time, so the setters need no Context.
     */
    private StringAttributeData title= new StringAttributeData();
    /**
     * Written by setOnClickListener and passed to the view's setCheckboxClick during bind. unbind
     * resets it on the view to null.
     */
    private View.OnClickListener checkboxClick = null;
    private View.OnClickListener fromDateClick = null;
    private View.OnClickListener toDateClick = null;

    @Override
    public void bind(DateRangeFilterView object) {
        super.bind(object);

        object.setCheckboxClick(checkboxClick);
        object.setToDateText(toDateText);
        object.setChecked(checked);
        object.setTitle(title.toString(object.getContext()));
        object.setFromDateText(fromDateText);
        object.setFromDateClick(fromDateClick);
        object.setToDateClick(toDateClick);
        object.setAlwaysOpen(alwaysOpen);
    }

    // Only pushes the properties that differ from the previously bound model.
    @Override
    public void bind(DateRangeFilterView object, EpoxyModel previousModel) {
        // A null previous model or one of another class fails instanceof, so there is nothing to
        // diff against and every field is pushed.
        if (!(previousModel instanceof CardRestrictionsSwitchViewModel)) {
            bind(object);
            return;
        }
        CardRestrictionsSwitchViewModel that = (CardRestrictionsSwitchViewModel) previousModel;
        // super.bind is still needed on this path, because the full bind that would otherwise call
        // it is skipped.
        super.bind(object);
        // Listeners are compared only by whether they are set, the same rule equals and hashCode
        // use. Swapping one non-null listener for another therefore does not call the setter.
        if ((checkboxClick == null) != (that.checkboxClick == null)) {
            object.setCheckboxClick(checkboxClick);
        }
        // Null-safe comparison of the texts. For example, old "A" and new null differ, so
        // setToDateText(null) runs, while null on both sides skips the call.
        if (toDateText != null ? !toDateText.equals(that.toDateText) : that.toDateText != null) {
            object.setToDateText(toDateText);
        }
        if (checked != that.checked) {
            object.setChecked(checked);
        }
        // StringAttributeData.equals decides whether the resolved title has to be recomputed and
        // re-set.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            object.setTitle(title.toString(object.getContext()));
        }
        if (fromDateText != null ? !fromDateText.equals(that.fromDateText) : that.fromDateText != null) {
            object.setFromDateText(fromDateText);
        }
        if ((fromDateClick == null) != (that.fromDateClick == null)) {
            object.setFromDateClick(fromDateClick);
        }
        if ((toDateClick == null) != (that.toDateClick == null)) {
            object.setToDateClick(toDateClick);
        }
        if (alwaysOpen != that.alwaysOpen) {
            object.setAlwaysOpen(alwaysOpen);
        }
    }

    @Override
    public DateRangeFilterView buildView(ViewGroup parent) {
        // The view is built in code. Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
        DateRangeFilterView view = new DateRangeFilterView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public CardRestrictionsSwitchViewModel setOnClickListener(View.OnClickListener checkboxClick) {
        // onMutation runs before the write so Epoxy's validation can catch changes made after the
        // model was added to a controller.
        onMutation();
        this.checkboxClick = checkboxClick;
        return this;
    }

    @Override
    public CardRestrictionsSwitchViewModel setVisible(boolean checked) {
        onMutation();
        this.checked = checked;
        return this;
    }

    @Override
    public void handlePostBind(DateRangeFilterView object, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DateRangeFilterView object, int position) {
        // Runs before bind and fails if the model was mutated after addTo, since Epoxy's diffing
        // depends on the state captured when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CardRestrictionsSwitchViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CardRestrictionsSwitchViewModel setTitle(CharSequence subtitle) {
        super.id(subtitle);
        return this;
    }

    @Override
    public CardRestrictionsSwitchViewModel setIcon(int iconResId) {
        onMutation();
        assignedFlags.set(4);
        title.setValue(iconResId);
        return this;
    }

    @Override
    public int getSpanSize(int position, int totalSpanCount, int numModelsInSpan) {
        return position;
    }

    @Override
    public void unbind(DateRangeFilterView object) {
        // The unbound listener is notified before the view's click listeners are cleared.
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
        // Clearing all three click listeners keeps a recycled view from firing callbacks that
        // belong to the model it showed before.
        object.setCheckboxClick(null);
        object.setFromDateClick(null);
        object.setToDateClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is registered with the controller first, and the required-title check runs
        // afterwards. Without a prior setIcon call this throws IllegalStateException.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(4)) {
            throw new IllegalStateException("A value is required for setTitle");
        }

    }

    @Override
    protected int getDefaultLayout() {
        // buildView creates the view programmatically, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CardRestrictionsSwitchViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CardRestrictionsSwitchViewModel that = (CardRestrictionsSwitchViewModel) o;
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
        if (checked != that.checked) {
            return false;
        }
        if (fromDateText != null ? !fromDateText.equals(that.fromDateText) : that.fromDateText != null) {
            return false;
        }
        if (toDateText != null ? !toDateText.equals(that.toDateText) : that.toDateText != null) {
            return false;
        }
        if (alwaysOpen != that.alwaysOpen) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if ((checkboxClick == null) != (that.checkboxClick == null)) {
            return false;
        }
        if ((fromDateClick == null) != (that.fromDateClick == null)) {
            return false;
        }
        if ((toDateClick == null) != (that.toDateClick == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field with the 31-multiplier pattern. Each listener adds 1 or 0,
        // so models whose listeners differ only by identity hash the same, as equals requires.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (fromDateText != null ? fromDateText.hashCode() : 0);
        result = 31 * result + (toDateText != null ? toDateText.hashCode() : 0);
        result = 31 * result + (alwaysOpen? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (checkboxClick != null ? 1 : 0);
        result = 31 * result + (fromDateClick != null ? 1 : 0);
        result = 31 * result + (toDateClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every bound field, then appends the base model's own description.
        return "CardRestrictionsSwitchViewModel_{" +
                "checked_Boolean=" + checked +
                ", fromDateText_CharSequence=" + fromDateText +
                ", toDateText_CharSequence=" + toDateText +
                ", alwaysOpen_Boolean=" + alwaysOpen +
                ", title_StringAttributeData=" + title +
                ", checkboxClick_OnClickListener=" + checkboxClick +
                ", fromDateClick_OnClickListener=" + fromDateClick +
                ", toDateClick_OnClickListener=" + toDateClick +
                "}" + super.toString();
    }

}
