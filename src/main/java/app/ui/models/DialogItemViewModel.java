/*
 * Epoxy model for a DialogItemView built in code at full width. setSubtitle supplies the required
 * title text, setButtonText the optional subtitle text, and setAction a Kotlin no-argument
 * callback that the view receives through setOnClickThrottled. Each setter calls onMutation before
 * storing its value, and addTo rejects the model when no title was set. A rebind against a
 * previous DialogItemViewModel touches only the view properties whose values differ, using the
 * same comparisons that equals applies.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

public class DialogItemViewModel extends com.airbnb.epoxy.EpoxyModel<DialogItemView> implements com.airbnb.epoxy.GeneratedModel<DialogItemView>, ActionBuilder {
    /**
     * Only bit 0 is used. setSubtitle sets it to mark that title has a value, and addTo requires
     * it.
     */
    private final BitSet assignedFlags = new BitSet(3);
    private com.airbnb.epoxy.StringAttributeData title = new com.airbnb.epoxy.StringAttributeData();
    /**
     * This subtitle is optional. It is built with a null default and filled by setButtonText, and
     * addTo never checks it.
     */
    private com.airbnb.epoxy.StringAttributeData subTitle = new com.airbnb.epoxy.StringAttributeData(null);
    /**
     * Kotlin Function0 called with no arguments. It stays null until setAction runs and is handed
     * to the view's throttled click setter.
     */
    private kotlin.jvm.functions.Function0<kotlin.Unit> onClickListener = null;

    private com.airbnb.epoxy.OnModelBoundListener<DialogItemViewModel, DialogItemView> boundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<DialogItemViewModel, DialogItemView> unboundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<DialogItemViewModel, DialogItemView> visibilityChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<DialogItemViewModel, DialogItemView> visibilityStateChangedListener;

    @Override
    public void bind(DialogItemView object) {
        super.bind(object);
        // A full bind pushes all three properties, subtitle first, then the click action, then the
        // title.
        object.setSubTitle(subTitle.toString(object.getContext()));
        object.setOnClickThrottled(onClickListener);
        object.setTitle(title.toString(object.getContext()));
    }

    @Override
    public void bind(DialogItemView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another class cannot be diffed, so every property is bound from
        // scratch.
        if (!(previousModel instanceof DialogItemViewModel)) {
            bind(object);
            return;
        }
        DialogItemViewModel that = (DialogItemViewModel) previousModel;
        super.bind(object);
        if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)) {
            object.setSubTitle(subTitle.toString(object.getContext()));
        }
        // Only a change in nullness rebinds the action. Swapping one non-null Function0 for
        // another leaves the view's current action in place.
        if ((onClickListener == null) != (that.onClickListener == null)) {
            object.setOnClickThrottled(onClickListener);
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            object.setTitle(title.toString(object.getContext()));
        }
    }

    @Override
    public DialogItemView buildView(ViewGroup parent) {
        DialogItemView androidView = new DialogItemView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, content height.
        androidView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return androidView;
    }

    @Override
    public void handlePostBind(DialogItemView object, int position) {
        com.airbnb.epoxy.OnModelBoundListener<DialogItemViewModel, DialogItemView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // This check compares the model's state with the state recorded at addTo, so mutations
        // made by bind or the bound listener are reported here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DialogItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public DialogItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public DialogItemViewModel withId(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public DialogItemViewModel setAction(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
        // setAction has no null check and no flag, so a null action is the same as never calling
        // it.
        onMutation();
        onClickListener = listener;
        return this;
    }

    @Override
    public DialogItemViewModel setButtonText(CharSequence str) {
        onMutation();
        // There is no flag and no null check here, and the text goes into subTitle, not title.
        subTitle.setValue(str);
        return this;
    }

    @Override
    public DialogItemViewModel setSubtitle(CharSequence str) {
        onMutation();
        assignedFlags.set(0);
        // A null text throws IllegalArgumentException. A non-null text becomes title, the value
        // the view gets through setTitle.
        if (str == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        title.setValue(str);
        return this;
    }

    @Override
    public void unbind(DialogItemView object) {
        super.unbind(object);
        com.airbnb.epoxy.OnModelUnboundListener<DialogItemViewModel, DialogItemView> listener = unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // Clears the throttled click on unbind so a recycled view cannot run this model's action.
        object.setOnClickThrottled(null);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Adding a model whose setSubtitle was never called fails with IllegalStateException.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int width, int height, int position) {
        // Returning the full width makes the item span the whole row of a grid.
        return width;
    }

    @Override
    protected int getViewType() {
        // This model has no layout resource, so 0 is returned in place of a layout id.
        return 0;
    }

    @Override
    public String toString() {
        return "DialogItemViewModel_{" +
                "title_StringAttributeData=" + title +
                ", subTitle_StringAttributeData=" + subTitle +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DialogItemViewModel)) return false;
        if (!super.equals(o)) return false;

        DialogItemViewModel that = (DialogItemViewModel) o;

        // Listeners count only by nullness, so two models differing only in which non-null
        // listener they hold are equal.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null))
            return false;
        if ((title != null ? !title.equals(that.title) : that.title != null)) return false;
        if ((subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null))
            return false;
        if ((onClickListener == null) != (that.onClickListener == null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        // onClickListener adds 1 or 0, so the hash follows the same nullness rule as equals.
        result = 31 * result + (onClickListener != null ? 1 : 0);
        return result;
    }
}
