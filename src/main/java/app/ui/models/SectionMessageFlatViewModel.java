/*
 * Holds one required text for a SectionMessageFlatView and binds it through setText.
 * setSecondaryText supplies that text and marks bit 0, while setPrimaryText only sets the model
 * id. addTo throws if bit 0 was never set. bind writes the text either unconditionally or, when
 * given a previous model, only when the text changed.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

/**
 * Epoxy model for a full-width SectionMessageFlatView that is built in code, with one text attribute that
 * must be set before adding.
 */
public class SectionMessageFlatViewModel
        extends EpoxyModel<SectionMessageFlatView>
        implements GeneratedModel<SectionMessageFlatView>, TwoTextBuilder {

    /**
     * One bit, index 0, records that the text was supplied.
     */
    private final BitSet assignedFlags = new BitSet(1);
    /**
     * Resolved to a string with the view's Context on bind.
     */
    private StringAttributeData text_StringAttributeData = new StringAttributeData();
    /**
     * The four listener fields affect equals and hashCode only by whether they are set.
     */
    private OnModelBoundListener<SectionMessageFlatViewModel, SectionMessageFlatView> boundListener;
    private OnModelUnboundListener<SectionMessageFlatViewModel, SectionMessageFlatView> unboundListener;
    private OnModelVisibilityChangedListener<SectionMessageFlatViewModel, SectionMessageFlatView> visibilityStateChangedListener;
    private OnModelVisibilityStateChangedListener<SectionMessageFlatViewModel, SectionMessageFlatView> visibilityChangedListener;

    @Override
    public SectionMessageFlatViewModel setSecondaryText(CharSequence text) {
        // onMutation runs before any write, which lets Epoxy catch a change made after the model
        // was added.
        onMutation();
        this.assignedFlags.set(0);
        if (text == null) {
            throw new IllegalArgumentException("text cannot be null");
        }
        this.text_StringAttributeData.setValue(text);
        return this;
    }

    @Override
    public SectionMessageFlatViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SectionMessageFlatViewModel setPrimaryText(CharSequence text) {
        // The text becomes the model's id only. It is not bound to the view and does not count as
        // the required value.
        super.id(text);
        return this;
    }

    @Override
    public void bind(SectionMessageFlatView object) {
        super.bind(object);
        // Full bind: resolves the text and sets it on the view.
        object.setText(text_StringAttributeData.toString((object.getContext())));
    }

    @Override
    public void bind(
            SectionMessageFlatView object,
            EpoxyModel previousModel) {
        // A previous model of another class falls back to the full bind.
        if (!(previousModel instanceof SectionMessageFlatViewModel)) {
            bind(object);
            return;
        }
        SectionMessageFlatViewModel that = (SectionMessageFlatViewModel) previousModel;
        super.bind(object);
        // The text is re-sent only if it differs from the previous model's. For example, "A" then
        // "B" calls setText, while "A" then "A" does not.
        if ((text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData)
                : that.text_StringAttributeData != null)) {
            object.setText(text_StringAttributeData.toString((object.getContext())));
        }
    }

    @Override
    protected int getDefaultLayout() {
        // Views come from buildView, so asking for a layout resource throws.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }


    @Override
    public void unbind(SectionMessageFlatView object) {
        super.unbind(object);
        // Only the optional unbound callback runs here. bind sets no listener on the view, so
        // nothing else is cleared.
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public SectionMessageFlatView buildView(ViewGroup parent) {
        // Takes the full width of the parent, with the height wrapped to the content.
        SectionMessageFlatView bindingView = new SectionMessageFlatView(parent.getContext());
        bindingView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return bindingView;
    }

    @Override
    public void handlePostBind(SectionMessageFlatView view, int position) {
        // Runs the bound callback first and then the state check, so a change made inside the
        // callback is reported.
        if (boundListener != null) {
            boundListener.onModelBound(this, view, position);
        }
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }


    @Override
    public void handlePreBind(EpoxyViewHolder holder, SectionMessageFlatView view, final int position) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public void addTo(EpoxyController controller) {
        // The model is added and debug-validated first. The required-text check runs afterwards
        // and throws if setSecondaryText was never called.
        super.addTo(controller);

        addWithDebugValidation(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setText");
        }
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SectionMessageFlatViewModel)) return false;
        // Base model state is compared before the listener presence and text checks.
        if (!super.equals(o)) return false;
        SectionMessageFlatViewModel that = (SectionMessageFlatViewModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The hash follows equals: four presence values of 1 or 0, then the text's hash, with each
        // step multiplying by 31.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (text_StringAttributeData != null ? text_StringAttributeData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SectionMessageFlatViewModel_{"
                + "text_StringAttributeData=" + text_StringAttributeData
                + "}"
                + super.toString();
    }

    @Override
    public int getSpanSize(int totalSize, int position, int itemCount) {
        // Always fills every span of the grid row.
        return totalSize;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
