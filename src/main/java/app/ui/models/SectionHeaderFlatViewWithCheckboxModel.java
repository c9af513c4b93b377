/*
 * Describes one full-width Epoxy row that builds a CheckboxRowView in code and binds a checked
 * state, header text and checkbox click listener onto it. Each setter calls onMutation before
 * storing its value. setSpanCount, reached directly or through spans, marks the bit addTo
 * requires, so a model added without it throws IllegalStateException. A rebind from a same-class
 * model pushes only values that differ, and unbind clears the click listener from the view. equals
 * and hashCode compare checked and header by value but listeners only by whether they are present.
 */
package app.ui.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

/**
 * A section header with checkbox.
 */
public class SectionHeaderFlatViewWithCheckboxModel extends EpoxyModel<CheckboxRowView>
        implements GeneratedModel<CheckboxRowView>, ValueListBuilder {

    /**
     * Only bit 1 is ever read or set here; setSpanCount sets it and addTo requires it.
     */
    private final BitSet assignedFlags = new BitSet(3);
    /**
     * Passed to setChecked on bind; set by setVisible or isVisible and false until then.
     */
    private boolean checked = false;
    /**
     * Holds the header text; setSpanCount writes into it and bind resolves it with the view's
     * Context.
     */
    private StringAttributeData header = new StringAttributeData();
    /**
     * Handed to the view on bind and replaced with null on unbind; only its presence counts in
     * equals and hashCode.
     */
    private View.OnClickListener checkboxClick = null;
    /**
     * As with checkboxClick, each listener counts only by presence in equals and hashCode.
     */
    private OnModelBoundListener<SectionHeaderFlatViewWithCheckboxModel, CheckboxRowView> onBindListener;
    private OnModelUnboundListener<SectionHeaderFlatViewWithCheckboxModel, CheckboxRowView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<SectionHeaderFlatViewWithCheckboxModel, CheckboxRowView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<SectionHeaderFlatViewWithCheckboxModel, CheckboxRowView> onVisibilityChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added before the check, so a missing setSpanCount throws only after the
        // controller has been handed the model.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setHeader");
        }
    }

    /**
     * Views are built in code by buildView, so no layout resource id is available.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for " +
                "views created programmatically.");
    }

    @Override
    public void bind(CheckboxRowView object) {
        super.bind(object);
        // All three values are applied unconditionally; the header is resolved against the view's
        // Context at this point.
        object.setCheckboxClick(checkboxClick);
        object.setChecked(checked);
        object.setHeader(header.toString(object.getContext()));
    }

    @Override
    public void bind(CheckboxRowView object, EpoxyModel previousModel) {
        // Without a same-class previous model there is nothing to diff, so a full bind runs.
        if (!(previousModel instanceof SectionHeaderFlatViewWithCheckboxModel)) {
            bind(object);
            return;
        }
        SectionHeaderFlatViewWithCheckboxModel that = (SectionHeaderFlatViewWithCheckboxModel) previousModel;
        super.bind(object);
        // The click listener is compared by null-ness alone, as equals does; checked and header
        // are compared by value, so an unchanged header is left as it is on the view.
        if ((checkboxClick == null) != (that.checkboxClick == null)) {
            object.setCheckboxClick(checkboxClick);
        }
        if (checked != that.checked) {
            object.setChecked(checked);
        }
        if (header != null ? !header.equals(that.header) : that.header != null) {
            object.setHeader(header.toString(object.getContext()));
        }
    }

    @Override
    public void unbind(CheckboxRowView object) {
        // The unbind listener sees the view before its click listener is cleared; clearing it
        // afterwards leaves the recycled view without this model's listener.
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
        object.setCheckboxClick(null);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes a whole grid row: with 4 spans it returns 4 whatever the position or item count.
        return totalSpanCount;
    }

    /**
     * These forward to setSpanCount, setVisible and setClickListener, so they share the same
     * mutation check and, for spans, the required bit.
     */
    public SectionHeaderFlatViewWithCheckboxModel spans(int header) { return setSpanCount(header); }
    public SectionHeaderFlatViewWithCheckboxModel isVisible(boolean visible) { return setVisible(visible); }
    public SectionHeaderFlatViewWithCheckboxModel addClickListener(View.OnClickListener clickListener) { return setClickListener(clickListener); }

    /**
     * This is the only setter that sets bit 1, so it must be called before addTo runs.
     */
    @Override
    public SectionHeaderFlatViewWithCheckboxModel setSpanCount(int spanCount) {
        // onMutation comes first so the base class can catch edits after the model was added. The
        // int reaches header through StringAttributeData.setValue(int); spans(5) and
        // setSpanCount(5) store the same value and both set bit 1.
        onMutation();
        assignedFlags.set(1);
        header.setValue(spanCount);
        return this;
    }

    @Override
    public CheckboxRowView buildView(ViewGroup parent) {
        CheckboxRowView view = new CheckboxRowView(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public SectionHeaderFlatViewWithCheckboxModel setClickListener(View.OnClickListener clickListener) {
        // Stores the listener, or null to remove it; it reaches the view at the next bind.
        onMutation();
        checkboxClick = clickListener;
        return this;
    }

    @Override
    public SectionHeaderFlatViewWithCheckboxModel setVisible(boolean visible) {
        // The value becomes checked, which bind passes to setChecked.
        onMutation();
        checked = visible;
        return this;
    }

    @Override
    public SectionHeaderFlatViewWithCheckboxModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SectionHeaderFlatViewWithCheckboxModel setValues(Number... value) {
        // The numbers go to the inherited id overload; no field or flag here changes, so this does
        // not satisfy addTo.
        super.id(value);
        return this;
    }

    @Override
    protected int getViewType() {
        // Every instance returns the same fixed value, with no call to getDefaultLayout.
        return 0;
    }

    @Override
    public void handlePostBind(CheckboxRowView object, int position) {
        // The bind listener runs first, so a change it makes to this model is caught by the check
        // after it.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder helper, CheckboxRowView object, int position) {
        // Checks that the model still matches its state from when it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals(Object o) {
        // Equality covers base state, presence of each listener, checked, the header value and
        // presence of checkboxClick; a model compared with itself returns true at once.
        if (this == o) {
            return true;
        }
        if (!(o instanceof SectionHeaderFlatViewWithCheckboxModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SectionHeaderFlatViewWithCheckboxModel that = (SectionHeaderFlatViewWithCheckboxModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if (checked != that.checked) {
            return false;
        }
        if (header != null ? !header.equals(that.header) : that.header != null) {
            return false;
        }
        //noinspection RedundantIfStatement
        if ((checkboxClick == null) != (that.checkboxClick == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Follows equals field for field, each step multiplying by 31 with int wraparound. With a
        // base hash of 0, no listeners, checked true, a header hashing to 0 and a click listener
        // set: 0 becomes 1 after checked, 31 after header, then 31*31+1 = 962.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (header != null ? header.hashCode() : 0);
        result = 31 * result + (checkboxClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints checked, header and the click listener, then the base class's string.
        return "SectionHeaderFlatViewWithCheckboxModel_{"
                + "checked_Boolean=" + checked
                + ", header_StringAttributeData=" + header
                + ", checkboxClick_OnClickListener=" + checkboxClick
                + "}"
                + super.toString();
    }
}
