/*
 * Describes a full-width title row for an Epoxy list and fills a ConsentTitleView with its text.
 * setTitle must be called before addTo, which throws otherwise. At bind time the title is resolved
 * against the view's Context. On a rebind against a previous model of the same class, the title is
 * set only if it differs. equals and hashCode give Epoxy the values it compares.
 */
package consent;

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

public class ConsentHeaderViewModel extends EpoxyModel<ConsentTitleView> implements GeneratedModel<ConsentTitleView> {

    private OnModelBoundListener<ConsentHeaderViewModel, ConsentTitleView> boundListener;
    private OnModelUnboundListener<ConsentHeaderViewModel, ConsentTitleView> unboundListener;
    private OnModelVisibilityStateChangedListener<ConsentHeaderViewModel, ConsentTitleView> visibilityStateListener;
    private OnModelVisibilityChangedListener<ConsentHeaderViewModel, ConsentTitleView> visibilityListener;
    /**
     * One bit, set by setTitle and checked by addTo.
     */
    private final BitSet requiredFlags = new BitSet(1);
    /**
     * Title text, turned into a String with the view's Context on each bind that needs it.
     */
    private StringAttributeData title = new StringAttributeData();

    @Override
    public void bind(ConsentTitleView object) {
        super.bind(object);
        object.setTitle(title.toString(object.getContext()));
    }

    /**
     * With a previous ConsentHeaderViewModel, setTitle is skipped when the titles are equal, so an
     * unchanged header is not reset; any other previous model falls back to the full bind.
     */
    @Override
    public void bind(ConsentTitleView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof ConsentHeaderViewModel)) {
            bind(object);
            return;
        }
        ConsentHeaderViewModel that = (ConsentHeaderViewModel) previousModel;
        super.bind(object);
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            object.setTitle(title.toString(object.getContext()));
        }
    }

    /**
     * Creates the view in code at full parent width and wrap-content height.
     */
    @Override
    public ConsentTitleView buildView(ViewGroup parent) {
        ConsentTitleView v = new ConsentTitleView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Notifies the bound listener, if set, before checking that nothing changed the model during
     * bind.
     */
    @Override
    public void handlePostBind(ConsentTitleView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Fails if the model was edited after it was added to the controller and before this bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, ConsentTitleView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ConsentHeaderViewModel id(long id) {
        super.id(id);
        return this;
    }

    public ConsentHeaderViewModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Null throws IllegalArgumentException; otherwise the title is stored and this model is
     * returned for chaining.
     */
    public ConsentHeaderViewModel setTitle(CharSequence title) {
        this.onMutation();
        this.requiredFlags.set(0);
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        this.title.setValue(title);
        return this;
    }

    /**
     * Calls the unbound listener, if any, after Epoxy's own unbind.
     */
    @Override
    public void unbind(ConsentTitleView object) {
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    /**
     * Throws IllegalStateException once the model is added if setTitle was never called.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * A fixed view type, since this model has no layout resource.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Listeners count only by being set or not; the title is compared through StringAttributeData
     * equality.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ConsentHeaderViewModel)) return false;
        if (!super.equals(o)) return false;
        ConsentHeaderViewModel that = (ConsentHeaderViewModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return true;
    }

    /**
     * Example: with no listeners set, result is the base hash multiplied by 31 four times, then
     * multiplied by 31 once more with the title's hash added.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ConsentHeaderViewModel_{" +
                "title_StringAttributeData=" + title +
                "}" + super.toString();
    }

    /**
     * The header spans every column of the grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
