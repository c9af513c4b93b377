/*
 * Epoxy gets a DisclosureCardView built in code, and each bind pushes the stored title resource
 * and tap callback into it; unbind takes the callback off again.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Epoxy model of a card with a title (a string resource) that opens something when tapped (DisclosureCardView). */
public class DisclosureCardViewModel extends EpoxyModel<DisclosureCardView> {
    private int titleRes;
    private Function0<Unit> onCardSelected;

    public DisclosureCardViewModel setTitleRes(int titleRes) {
        // onMutation lets Epoxy refuse changes to a model already added to a controller, so each
        // setter calls it before writing.
        onMutation();
        this.titleRes = titleRes;
        return this;
    }

    public DisclosureCardViewModel setOnCardSelected(Function0<Unit> onCardSelected) {
        onMutation();
        this.onCardSelected = onCardSelected;
        return this;
    }

    @Override
    public DisclosureCardViewModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public DisclosureCardView buildView(ViewGroup parent) {
        DisclosureCardView view = new DisclosureCardView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(DisclosureCardView view) {
        super.bind(view);
        // A titleRes of 0, the default, means no title: the view gets null and getString is never
        // called with it.
        view.setTitle(titleRes == 0 ? null : view.getContext().getString(titleRes));
        view.setOnCardSelected(onCardSelected);
    }

    @Override
    public void unbind(DisclosureCardView view) {
        super.unbind(view);
        // Clearing the callback keeps a recycled view from running this model's action.
        view.setOnCardSelected(null);
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    protected int getDefaultLayout() {
        // There is no layout resource to give, because buildView creates the view itself.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        // Callbacks count only by presence, so a fresh lambda with the same titleRes is treated as
        // no change; hashCode adds 1 or 0 to match.
        return o instanceof DisclosureCardViewModel && super.equals(o) && titleRes == ((DisclosureCardViewModel) o).titleRes
            && (onCardSelected == null) == (((DisclosureCardViewModel) o).onCardSelected == null);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + titleRes) + (onCardSelected != null ? 1 : 0);
    }
}
