/*
 * Draws nothing but its height and an optional theme colour. bind turns heightDp into pixels on
 * the view's layout params, then either paints the resolved backgroundAttr or clears the
 * background. The id overrides only narrow the return type to SpaceModel so chains keep going.
 * equals and hashCode include both fields, so a new height or colour rebinds the row.
 */
package app.ui.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;

/**
 * Epoxy model of an empty row, a given number of dp high, that spaces the rows of a list. The lists
 * set the id and the height under several names; each name below sets the same value.
 */
public class SpaceModel extends EpoxyModel<View> {
    private int heightDp;
    /**
     * A theme attribute id, not a colour; 0 means no background.
     */
    private int backgroundAttr;

    public SpaceModel height(int heightDp) {
        onMutation();
        this.heightDp = heightDp;
        return this;
    }

    public SpaceModel heightDp(int heightDp) { return height(heightDp); }
    public SpaceModel heightInDp(int heightDp) { return height(heightDp); }
    public SpaceModel heightRes(int heightDp) { return height(heightDp); }
    public SpaceModel setHeight(int heightDp) { return height(heightDp); }
    public SpaceModel setHeightDp(int heightDp) { return height(heightDp); }
    public SpaceModel constraintTopMargin(int heightDp) { return height(heightDp); }
    public SpaceModel background(int attr) { onMutation(); backgroundAttr = attr; return this; }
    public SpaceModel idString(CharSequence id) { return id(id); }
    public SpaceModel setIdString(CharSequence id) { return id(id); }
    public SpaceModel setModelTag(CharSequence id) { return id(id); }
    public SpaceModel setId(CharSequence id) { return id(id); }
    public SpaceModel setIdAndKey(CharSequence id, long key) { return id(id, key); }
    /**
     * The int key is widened to long and passed to the two-part id.
     */
    public SpaceModel id(CharSequence id, int key) { return id(id, (long) key); }

    @Override
    public SpaceModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SpaceModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public SpaceModel id(CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public SpaceModel id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public View buildView(ViewGroup parent) {
        View view = new View(parent.getContext());
        // Height starts at 0. bind sets the real height and relies on these params being present.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Rounds dp times screen density to whole pixels: 8 dp at density 2.75 gives 22 px.
        params.height = Math.round(heightDp * view.getResources().getDisplayMetrics().density);
        view.setLayoutParams(params);
        if (backgroundAttr != 0) {
            android.util.TypedValue value = new android.util.TypedValue();
            // With resolveRefs true, references are followed to the final value, whose data is
            // then used as a colour.
            view.getContext().getTheme().resolveAttribute(backgroundAttr, value, true);
            view.setBackgroundColor(value.data);
        } else {
            // Clears a colour left by an earlier bind, since Epoxy reuses views across models.
            view.setBackgroundResource(0);
        }
    }

    @Override
    protected int getViewType() {
        // Returning 0 lets Epoxy assign a view type for this class without reading
        // getDefaultLayout, which throws.
        return 0;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpaceModel && super.equals(o) && heightDp == ((SpaceModel) o).heightDp
                && backgroundAttr == ((SpaceModel) o).backgroundAttr;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * super.hashCode() + heightDp) + backgroundAttr;
    }
}
