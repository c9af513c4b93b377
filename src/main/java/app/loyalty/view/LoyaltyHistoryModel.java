/*
 * Binds one history page's header, title, index and groups onto a LoyaltyHistoryView that it
 * builds in code instead of inflating a layout. Each setter records its change through onMutation.
 * The pre-bind and post-bind checks then use validateStateHasNotChangedSinceAdded to catch a model
 * that changed after it was added or while it was bound. equals and hashCode cover every bound
 * field plus whether a bind listener is set, and Epoxy uses them to tell changed pages from
 * unchanged ones.
 */
package app.loyalty.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;

import java.util.List;
import java.util.Objects;

/**
 * Epoxy model for a full-width LoyaltyHistoryView: one page of bonus history.
 */
public class LoyaltyHistoryModel extends EpoxyModel<LoyaltyHistoryView>
    implements GeneratedModel<LoyaltyHistoryView> {
    /**
     * With these defaults, a model bound without its setters shows empty texts, index 0 and no
     * groups.
     */
    private CharSequence header = "";
    private CharSequence title = "";
    private int position = 0;
    private List<LoyaltyHistoryGroupViewModel> historyItems = java.util.Collections.emptyList();
    private OnModelBoundListener<LoyaltyHistoryModel, LoyaltyHistoryView> onBindListener;

    @Override
    public void bind(LoyaltyHistoryView object) {
        super.bind(object);
        object.setHeader(header);
        object.setTitle(title);
        object.setIndex(position);
        object.setHistoryGroups(historyItems);
    }

    @Override
    public LoyaltyHistoryView buildView(ViewGroup parent) {
        LoyaltyHistoryView result = new LoyaltyHistoryView(parent.getContext());
        // The view fills the parent's width and wraps its content's height, and the margin-aware
        // params let margins apply.
        result.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        return result;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LoyaltyHistoryView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(LoyaltyHistoryView object, int position) {
        if (onBindListener != null) {
            // The listener runs before the second check, so a listener that changes the model is
            // caught by that check.
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public LoyaltyHistoryModel setId(CharSequence id) {
        super.id(id);
        return this;
    }

    public LoyaltyHistoryModel setHeader(CharSequence header) {
        onMutation();
        this.header = header;
        return this;
    }

    public LoyaltyHistoryModel setTitle(CharSequence title) {
        onMutation();
        this.title = title;
        return this;
    }

    public LoyaltyHistoryModel setPosition(int position) {
        onMutation();
        this.position = position;
        return this;
    }

    public LoyaltyHistoryModel setHistoryItems(List<LoyaltyHistoryGroupViewModel> historyItems) {
        onMutation();
        this.historyItems = historyItems;
        return this;
    }

    public LoyaltyHistoryModel setOnBindListener(OnModelBoundListener<LoyaltyHistoryModel, LoyaltyHistoryView> onBindListener) {
        onMutation();
        this.onBindListener = onBindListener;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Views come only from buildView, so asking for a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Taking the full span count makes the page fill a whole row in a grid. With 2 spans, it
        // returns 2.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoyaltyHistoryModel) || !super.equals(o)) return false;
        LoyaltyHistoryModel that = (LoyaltyHistoryModel) o;
        // Listeners are compared only by presence, so two models that differ only in their
        // listener instance are equal.
        return (onBindListener == null) == (that.onBindListener == null) && position == that.position
            && Objects.equals(header, that.header) && Objects.equals(title, that.title)
            && Objects.equals(historyItems, that.historyItems);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), onBindListener != null, header, title, position, historyItems);
    }
}
