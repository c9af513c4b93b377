/*
 * Epoxy model that builds an IconCardView in code and feeds it an icon resource id, a title text
 * and an optional click listener. The setters store each value after onMutation, and the title and
 * click setters also mark bits in assignedFlags. addTo rejects the model unless the title bit is
 * set. When rebinding against a previous model of this class, bind pushes only the attributes that
 * differ. equals and hashCode build the identity that Epoxy diffs with, and they count each
 * listener only by whether it is null.
 */
package app.ui.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

public class AssignmentHeaderCardViewModel extends com.airbnb.epoxy.EpoxyModel<IconCardView> implements com.airbnb.epoxy.GeneratedModel<IconCardView>, ClickableItemBuilder {
    /**
     * Bit 1 records that a title was given and bit 2 that setOnClickListener ran. Bit 2 lets an
     * explicit null listener be told apart from a listener that was never set.
     */
    private final BitSet assignedFlags = new BitSet(3);
    /**
     * Stays 0 until setIconResId runs, and is passed to setIcon as it is.
     */
    private int icon = 0;
    /**
     * StringAttributeData resolves the text against the view's Context at bind time through
     * toString(Context).
     */
    private com.airbnb.epoxy.StringAttributeData title = new com.airbnb.epoxy.StringAttributeData();
    private View.OnClickListener clickListener = null;

    /**
     * The four listener fields are compared and hashed only by whether they are null.
     * handlePostBind reads boundListener and unbind reads unboundListener.
     */
    private com.airbnb.epoxy.OnModelBoundListener<AssignmentHeaderCardViewModel, IconCardView> boundListener;
    private com.airbnb.epoxy.OnModelUnboundListener<AssignmentHeaderCardViewModel, IconCardView> unboundListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<AssignmentHeaderCardViewModel, IconCardView> visibilityChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<AssignmentHeaderCardViewModel, IconCardView> visibilityStateChangedListener;

    @Override
    public void bind(IconCardView object) {
        super.bind(object);
        object.setIcon(icon);
        // Without bit 2 the view gets resetClickListener. With it, even a null listener goes
        // through setClickListener.
        if (assignedFlags.get(2)) {
            object.setClickListener(clickListener);
        } else {
            object.resetClickListener();
        }
        object.setTitle(title.toString(object.getContext()));
    }

    @Override
    public void bind(IconCardView object, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another class gives nothing to diff against, so every attribute is
        // bound from scratch.
        if (!(previousModel instanceof AssignmentHeaderCardViewModel)) {
            bind(object);
            return;
        }
        AssignmentHeaderCardViewModel that = (AssignmentHeaderCardViewModel) previousModel;
        super.bind(object);
        if ((icon != that.icon)) {
            object.setIcon(icon);
        }
        if (assignedFlags.get(2)) {
            // Only nullness is compared, so replacing one non-null listener with another does not
            // count as a change here. Going from unset to set always rebinds.
            if (!that.assignedFlags.get(2) || (clickListener == null) != (that.clickListener == null)) {
                object.setClickListener(clickListener);
            }
        } else if (that.assignedFlags.get(2)) {
            object.resetClickListener();
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            object.setTitle(title.toString(object.getContext()));
        }
    }

    @Override
    public IconCardView buildView(ViewGroup parent) {
        IconCardView androidView = new IconCardView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card fills the parent's width and is
        // as tall as its content.
        androidView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return androidView;
    }

    @Override
    public AssignmentHeaderCardViewModel setOnClickListener(View.OnClickListener click) {
        assignedFlags.set(2);
        // onMutation is Epoxy's guard against changing a model after it has been added to a
        // controller.
        onMutation();
        clickListener = click;
        return this;
    }

    @Override
    public void handlePostBind(IconCardView object, int position) {
        // The field is copied into a local before the null check, so the call uses the same
        // reference that was checked.
        com.airbnb.epoxy.OnModelBoundListener<AssignmentHeaderCardViewModel, IconCardView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // This runs after the bound listener, so a change made during bind or by that listener is
        // caught against the state recorded at addTo.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, IconCardView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public AssignmentHeaderCardViewModel setIconResId(int resId) {
        onMutation();
        icon = resId;
        return this;
    }

    @Override
    public AssignmentHeaderCardViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AssignmentHeaderCardViewModel withId(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AssignmentHeaderCardViewModel setMessage(CharSequence str) {
        onMutation();
        assignedFlags.set(1);
        // A null title throws IllegalArgumentException. Otherwise the text goes into title, which
        // bind passes to setTitle.
        if (str == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        title.setValue(str);
        return this;
    }

    @Override
    public void unbind(IconCardView object) {
        super.unbind(object);
        com.airbnb.epoxy.OnModelUnboundListener<AssignmentHeaderCardViewModel, IconCardView> listener = unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // Clears the listener on the recycled view so that it does not keep this model's click
        // handler after unbinding.
        object.setClickListener(null);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The check comes after addWithDebugValidation, so a model that never had setMessage
        // called fails here with IllegalStateException.
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    protected int getDefaultLayout() {
        // The view is created in buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int width, int height, int position) {
        // Returning the whole width makes the card take every span of a grid row, for example 4 of
        // 4.
        return width;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public String toString() {
        return "AssignmentHeaderCardViewModel_{" +
                "icon_Int=" + icon +
                ", title_StringAttributeData=" + title +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AssignmentHeaderCardViewModel)) return false;
        if (!super.equals(o)) return false;

        AssignmentHeaderCardViewModel that = (AssignmentHeaderCardViewModel) o;

        // As in hashCode, listeners match when both are null or both are set, whatever their
        // identity.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null))
            return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null))
            return false;
        if (icon != that.icon) return false;
        if ((title != null ? !title.equals(that.title) : that.title != null)) return false;
        if ((clickListener == null) != (that.clickListener == null)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0. For example, with only a bound listener and super.hashCode()
        // = h, this step gives 31*h + 1.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + icon;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }
}
