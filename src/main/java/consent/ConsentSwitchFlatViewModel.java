/*
 * Describes a full-width consent row with a title, an optional description, a checked state, a
 * visibility flag and a click listener, and applies them to a ConsentItemView. Only the title is
 * required: addTo throws when setTitle was never called, while description starts as null and may
 * stay so. Binding against a previous model of the same class updates only the attributes that
 * changed. unbind clears the view's click listener before the view is reused. equals and hashCode
 * check the click listener and the model listeners only for whether each is set.
 */
package consent;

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

public class ConsentSwitchFlatViewModel extends EpoxyModel<ConsentItemView> implements GeneratedModel<ConsentItemView> {

    private OnModelBoundListener<ConsentSwitchFlatViewModel, ConsentItemView> boundListener;
    private OnModelUnboundListener<ConsentSwitchFlatViewModel, ConsentItemView> unboundListener;
    private OnModelVisibilityStateChangedListener<ConsentSwitchFlatViewModel, ConsentItemView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ConsentSwitchFlatViewModel, ConsentItemView> visibilityListener;
    /**
     * Only bit 2 is used, standing for the title; setTitle sets it and addTo checks it.
     */
    private final BitSet requiredFlags = new BitSet(5);
    private boolean checked = false;
    private boolean visible = false;
    private StringAttributeData title = new StringAttributeData();
    /**
     * Optional description, created holding null; setDescription may store null again.
     */
    private StringAttributeData description = new StringAttributeData((CharSequence) null);
    private View.OnClickListener checkboxClick = null;

    /**
     * Pushes every attribute onto a fresh or differently typed view, resolving title and
     * description text with the view's Context.
     */
    @Override
    public void bind(ConsentItemView object) {
        super.bind(object);
        object.setVisible(visible);
        object.setCheckboxClick(checkboxClick);
        object.setChecked(checked);
        object.setTitle(title.toString(object.getContext()));
        object.setDescription(description.toString(object.getContext()));
    }

    /**
     * Visible and checked are compared by value, text by StringAttributeData equality, and the
     * click listener by presence only. Example: if the previous model had no listener and this one
     * has one, setCheckboxClick is called; if both have one, it is not.
     */
    @Override
    public void bind(ConsentItemView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof ConsentSwitchFlatViewModel)) {
            bind(object);
            return;
        }
        ConsentSwitchFlatViewModel that = (ConsentSwitchFlatViewModel) previousModel;
        super.bind(object);
        if (visible != that.visible) {
            object.setVisible(visible);
        }
        if ((checkboxClick == null) != (that.checkboxClick == null)) {
            object.setCheckboxClick(checkboxClick);
        }
        if (checked != that.checked) {
            object.setChecked(checked);
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            object.setTitle(title.toString(object.getContext()));
        }
        if ((description != null ? !description.equals(that.description) : that.description != null)) {
            object.setDescription(description.toString(object.getContext()));
        }
    }

    /**
     * Creates the view in code, full parent width and wrap-content height.
     */
    @Override
    public ConsentItemView buildView(ViewGroup parent) {
        ConsentItemView v = new ConsentItemView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Stores the listener, null allowed; bind hands it to the view and unbind later sets the
     * view's listener to null.
     */
    public ConsentSwitchFlatViewModel setCheckboxClick(View.OnClickListener checkboxClick) {
        onMutation();
        this.checkboxClick = checkboxClick;
        return this;
    }

    public ConsentSwitchFlatViewModel setChecked(boolean checked) {
        onMutation();
        this.checked = checked;
        return this;
    }

    /**
     * Unlike setTitle, this accepts null and sets no required flag.
     */
    public ConsentSwitchFlatViewModel setDescription(CharSequence description) {
        this.onMutation();
        this.description.setValue(description);
        return this;
    }

    /**
     * The bound listener runs after bind and before the check, so a change it makes to the model
     * is reported too.
     */
    @Override
    public void handlePostBind(ConsentItemView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails if the model was edited after it was added to the controller and before this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ConsentItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ConsentSwitchFlatViewModel id(long id) {
        super.id(id);
        return this;
    }

    public ConsentSwitchFlatViewModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Null throws IllegalArgumentException; a non-null title is stored and this model is returned
     * for chaining.
     */
    public ConsentSwitchFlatViewModel setTitle(CharSequence title) {
        this.onMutation();
        this.requiredFlags.set(2);
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        this.title.setValue(title);
        return this;
    }

    /**
     * After the base unbind and the unbound listener, the view's click listener is set to null, so
     * the view is not left holding this model's listener while it waits for reuse.
     */
    @Override
    public void unbind(ConsentItemView object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        object.setCheckboxClick(null);
    }

    /**
     * Stores the visibility flag, which the view receives through setVisible on bind.
     */
    public ConsentSwitchFlatViewModel setVisible(boolean visible) {
        onMutation();
        this.visible = visible;
        return this;
    }

    /**
     * Throws IllegalStateException after adding if setTitle was never called; a missing
     * description is allowed.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFlags.get(2)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    /**
     * Always throws: buildView creates the view, so no layout resource exists.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * checked and visible compare by value, title and description by StringAttributeData equality,
     * and every listener, including checkboxClick, by whether it is set.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ConsentSwitchFlatViewModel)) return false;
        if (!super.equals(o)) return false;
        ConsentSwitchFlatViewModel that = (ConsentSwitchFlatViewModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if (checked != that.checked) return false;
        if (visible != that.visible) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if ((checkboxClick == null) != (that.checkboxClick == null)) return false;
        return true;
    }

    /**
     * Booleans and listener presence each add 1 or 0. Example: with checked true and visible
     * false, the checked step gives 31 times the previous result plus 1, and the visible step then
     * multiplies by 31 and adds 0.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (visible ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (checkboxClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ConsentSwitchFlatViewModel_{" +
                "checked_Boolean=" + checked +
                ", visible_Boolean=" + visible +
                ", title_StringAttributeData=" + title +
                ", description_StringAttributeData=" + description +
                ", checkboxClick_OnClickListener=" + checkboxClick +
                "}" + super.toString();
    }

    /**
     * The row spans all columns, so in a 3-column grid this returns 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
