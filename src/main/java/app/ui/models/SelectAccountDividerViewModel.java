/*
 * Describes a full-width divider row for an Epoxy list that carries no data of its own: it builds
 * a SelectAccountDividerView in code, and binding only runs the base class's bind. Its identity
 * comes from the inherited id, set through id(long) or setText, and addTo checks no required
 * attributes. equals and hashCode cover the base state plus whether each of the four listeners is
 * present. The pre- and post-bind hooks check that the model was not changed after it was added.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class SelectAccountDividerViewModel extends EpoxyModel<SelectAccountDividerView> implements GeneratedModel<SelectAccountDividerView> {

    /**
     * Listeners count only by presence in equals and hashCode; the bind listener runs in
     * handlePostBind and the unbind listener in unbind.
     */
    private OnModelBoundListener<SelectAccountDividerViewModel, SelectAccountDividerView> onBindListener;
    private OnModelUnboundListener<SelectAccountDividerViewModel, SelectAccountDividerView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<SelectAccountDividerViewModel, SelectAccountDividerView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<SelectAccountDividerViewModel, SelectAccountDividerView> onVisibilityChangedListener;

    /**
     * Views are built in code by buildView, so no layout resource id is available.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        // No attribute is required, so nothing is checked after the base add and the debug
        // validation.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void bind(SelectAccountDividerView view) {
        // With no attributes, binding consists only of the base class's bind.
        super.bind(view);
    }

    @Override
    public void bind(SelectAccountDividerView view, EpoxyModel previousModel) {
        // A previous model of another type falls back to the full bind; with a same-class one both
        // paths end in the same base bind, since there is nothing to diff.
        if (!(previousModel instanceof SelectAccountDividerViewModel)) {
            bind(view);
            return;
        }
        final SelectAccountDividerViewModel that = (SelectAccountDividerViewModel) previousModel;
        super.bind(view);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes a whole grid row: with 2 spans it returns 2 whatever the position or item count.
        return totalSpanCount;
    }

    @Override
    public SelectAccountDividerView buildView(ViewGroup parent) {
        final SelectAccountDividerView v = new SelectAccountDividerView(parent.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    protected int getViewType() {
        // Every instance returns the same fixed value, with no call to getDefaultLayout.
        return 0;
    }

    /**
     * The bind listener runs first, and validateStateHasNotChangedSinceAdded is then passed the position it was bound at.
     */
    @Override
    public void handlePostBind(SelectAccountDividerView view, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder helper, SelectAccountDividerView object, int position) {
        // Checks that the model still matches its state from when it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SelectAccountDividerViewModel id(long id) {
        // Returns this typed as the subclass so calls keep chaining; the id itself is kept by the
        // base class.
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Two dividers are equal when their base state matches and the same listeners are present
        // or absent.
        if (this == o) return true;
        if (!(o instanceof SelectAccountDividerViewModel)) return false;
        if (!super.equals(o)) return false;

        SelectAccountDividerViewModel that = (SelectAccountDividerViewModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) return false;
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals with a 1 or 0 per listener, multiplying by 31 each step with int
        // wraparound; a base hash h with only onBindListener set gives 31^4*h + 31^3, that is
        // 923521*h + 29791.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Nothing of this class's own state is printed, only empty braces followed by the base
        // class's string.
        return "SelectAccountDividerViewModel_{}" + super.toString();
    }

    /**
     * The text goes to the inherited id and is not stored here, so this class's equals and
     * hashCode do not compare it.
     */
    public SelectAccountDividerViewModel setText(CharSequence text) {
        super.id(text);
        return this;
    }

    @Override
    public void unbind(SelectAccountDividerView view) {
        // The base unbind runs before the unbind listener is told.
        super.unbind(view);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, view);
        }
    }
}
