/*
 * Supplies an Epoxy list item with no attributes of its own. buildView creates a MimeRioLayout in
 * code, and the bind, handlePreBind, handlePostBind and unbind hooks only forward to the base
 * class, the optional listeners and Epoxy's state checks. Because the model holds no data, two
 * instances differ in equals and hashCode only by id and by which listener fields are non-null.
 * addTo records the model's state, and the pre-bind and post-bind checks later compare against it.
 */
package app.mimerio;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class AdditionalBonusHeaderModel extends EpoxyModel<MimeRioLayout>
        implements GeneratedModel<MimeRioLayout> {

    /**
     * The bound and unbound listeners are called from handlePostBind and unbind. All four
     * listeners enter equals and hashCode only as null or non-null.
     */
    private OnModelBoundListener<AdditionalBonusHeaderModel, MimeRioLayout> onBindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<AdditionalBonusHeaderModel, MimeRioLayout> onVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AdditionalBonusHeaderModel, MimeRioLayout> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<AdditionalBonusHeaderModel, MimeRioLayout> onVisibilityChangedListener_epoxyGeneratedModel;

    @Override
    public void bind(MimeRioLayout object) {
        super.bind(object);
    }

    @Override
    public void bind(MimeRioLayout object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to diff against, so the full bind runs
        // instead.
        if (!(previousModel instanceof AdditionalBonusHeaderModel)) {
            bind(object);
            return;
        }

        AdditionalBonusHeaderModel that = (AdditionalBonusHeaderModel) previousModel;

        super.bind(object);
    }

    @Override
    public MimeRioLayout buildView(ViewGroup parent) {
        // The view is built from the parent's context with full width and content-sized height, so
        // no layout resource is involved.
        MimeRioLayout v = new MimeRioLayout(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }


    @Override
    public void handlePostBind(MimeRioLayout object, int position) {
        // The bound listener runs before the check below, so a listener that changes the model is
        // caught by it.
        if (onBindListener_epoxyGeneratedModel != null) {
            onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, MimeRioLayout object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }


    @Override
    public AdditionalBonusHeaderModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Uses the CharSequence overload of id, which Epoxy turns into a numeric id, so two models
     * with the same tag share an id.
     */
    public AdditionalBonusHeaderModel setModelTag(CharSequence tag) {
        super.id(tag);
        return this;
    }

    @Override 
    public void unbind(MimeRioLayout object) {
        super.unbind(object);
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's current state, which the checks in handlePreBind and handlePostBind
        // compare against.
        addWithDebugValidation(controller);
    }
    @Override
    protected int getDefaultLayout() {
        // Not reached in normal use because buildView supplies the view, and getViewType is
        // overridden so Epoxy does not derive the view type from a layout.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdditionalBonusHeaderModel)) return false;
        if (!super.equals(o)) return false;
        AdditionalBonusHeaderModel that = (AdditionalBonusHeaderModel) o;
        // Listeners count only by presence, so two models holding different non-null bound
        // listeners are still equal.
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 when present and 0 when absent, matching equals.
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AdditionalBonusHeaderModel_{"
                + "}"
                + super.toString();
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

}
