/*
 * Binds a TitleCard row in an Epoxy list from a title and a boolean flag. setTitle forwards to
 * setSubtitle, which rejects null and stores the text as StringAttributeData. That text is
 * resolved against the view's Context only at bind time. setChecked stores the flag that bind
 * passes to setMessageVisible. addTo registers the model and then throws unless a title was set,
 * and the pre- and post-bind hooks check that the model was not mutated after being added.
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

public class MicroSavingsToastCardViewModel extends EpoxyModel<TitleCard>
        implements GeneratedModel<TitleCard>, SwitchRowModelBuilder {
    /**
     * Only bit 1 is read, in addTo, and only setSubtitle sets it, so every title path must go
     * through setSubtitle.
     */
    private final BitSet assignedFlags = new BitSet(2);
    private OnModelBoundListener<MicroSavingsToastCardViewModel, TitleCard> onModelBoundListener;
    private OnModelUnboundListener<MicroSavingsToastCardViewModel, TitleCard> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<MicroSavingsToastCardViewModel, TitleCard> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<MicroSavingsToastCardViewModel, TitleCard> onModelVisibilityChangedListener;
    /**
     * Written by setChecked and passed to the view's setMessageVisible on bind.
     */
    private boolean showLoading = false;
    /**
     * Holds the title text and is resolved to a String with the view's Context during bind.
     */
    private StringAttributeData title = new StringAttributeData();

    @Override
    public void bind(TitleCard object) {
        super.bind(object);

        // The title is resolved here, not in the setter, because only the bound view supplies a
        // Context.
        object.setTitle(title.toString(object.getContext()));
        object.setMessageVisible(showLoading);
    }

    // Only pushes the properties that differ from the previously bound model.
    @Override
    public void bind(TitleCard object, EpoxyModel previousModel) {
        // A null previous model or one of another class cannot be diffed, so the full bind runs
        // instead.
        if (!(previousModel instanceof MicroSavingsToastCardViewModel)) {
            bind(object);
            return;
        }
        MicroSavingsToastCardViewModel that = (MicroSavingsToastCardViewModel) previousModel;
        super.bind(object);
        // Null-safe comparison. The title is re-resolved and re-set only when its
        // StringAttributeData differs from the previous model's, and the flag is re-set only when
        // it flips.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            object.setTitle(title.toString(object.getContext()));
        }
        if (showLoading != that.showLoading) {
            object.setMessageVisible(showLoading);
        }
    }

    @Override
    public TitleCard buildView(ViewGroup parent) {
        TitleCard view = new TitleCard(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height for the view created in code.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void handlePostBind(TitleCard object, int position) {
        // Notifies the bound listener with the adapter position, then fails if that listener or
        // bind itself mutated the model.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TitleCard object, int position) {
        // Fails before binding if any setter ran after addTo, since the state captured at add time
        // would no longer match.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public MicroSavingsToastCardViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public MicroSavingsToastCardViewModel setTitle(CharSequence subtitle) {
        // Delegates entirely to setSubtitle, so setTitle gets the same null rejection and the same
        // required flag that addTo checks.
        return setSubtitle(subtitle);
    }

    @Override
    public MicroSavingsToastCardViewModel setChecked(boolean checked) {
        // onMutation runs before the write so changes after the model was added can be detected.
        onMutation();
        showLoading = checked;
        return this;
    }

    @Override
    public MicroSavingsToastCardViewModel setSubtitle(CharSequence subtitle) {
        onMutation();
        assignedFlags.set(1);
        // Null is rejected with IllegalArgumentException. For example, setTitle(null) reaches here
        // through setSubtitle and throws.
        if (subtitle == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        title.setValue(subtitle);
        return this;
    }

    @Override
    public int getSpanSize(int position, int totalSpanCount, int numModelsInSpan) {
        return position;
    }

    @Override
    public void unbind(TitleCard object) {
        // There are no click listeners on this view to clear, so unbinding only notifies the
        // unbound listener.
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is registered first, and then bit 1 is checked. A model built without setTitle
        // or setSubtitle ends in IllegalStateException.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setTitle");
        }

    }

    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView, so no layout resource exists to return.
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
        if (!(o instanceof MicroSavingsToastCardViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        MicroSavingsToastCardViewModel that = (MicroSavingsToastCardViewModel) o;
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
        if (showLoading != that.showLoading) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Follows the same fields as equals, and listeners add 1 or 0, so models that are equal
        // get equal hashes.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (showLoading ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Debug text with both fields, followed by the base model's description.
        return "MicroSavingsToastCardViewModel_{" +
                "showLoading_Boolean=" + showLoading +
                ", title_StringAttributeData=" + title +
                "}" + super.toString();
    }

}
