/*
 * Stores a title and subtitle given through chained setters, then builds a TitleSubtitleView in
 * code and fills it on each bind.
 */
package app.ui.models;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.StringAttributeData;

/**
 * Epoxy model of the header above a group of rows: a title, from text or a string resource, and a
 * subtitle, shown in a TitleSubtitleView.
 */
public class GroupHeaderModel extends EpoxyModel<TitleSubtitleView> {
    /**
     * The title keeps either a literal or a string resource id, and bind resolves it with the
     * view's context.
     */
    private final StringAttributeData title = new StringAttributeData();
    private CharSequence subtitle = "";

    public GroupHeaderModel title(CharSequence title) {
        onMutation();
        this.title.setValue(title);
        return this;
    }

    /**
     * title(int) and text are alternate names that forward to titleRes and title(CharSequence).
     */
    public GroupHeaderModel title(int titleRes) { return titleRes(titleRes); }
    public GroupHeaderModel text(CharSequence title) { return title(title); }

    public GroupHeaderModel titleRes(int titleRes) {
        onMutation();
        this.title.setValue(titleRes);
        return this;
    }

    public GroupHeaderModel subtitle(CharSequence subtitle) {
        onMutation();
        this.subtitle = subtitle;
        return this;
    }

    @Override
    public GroupHeaderModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public TitleSubtitleView buildView(ViewGroup parent) {
        TitleSubtitleView view = new TitleSubtitleView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(TitleSubtitleView view) {
        super.bind(view);
        // Resolving here, at bind time, means a resource title follows the context of the view
        // being bound.
        view.setTitle(title.toString(view.getContext()));
        view.setSubtitle(subtitle);
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    protected int getDefaultLayout() {
        // There is no layout resource, because buildView makes the view.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        // The title uses StringAttributeData's own equality, while the subtitle is compared by its
        // string form, so styling alone does not count as a change.
        return o instanceof GroupHeaderModel && super.equals(o) && title.equals(((GroupHeaderModel) o).title)
            && subtitle.toString().equals(((GroupHeaderModel) o).subtitle.toString());
    }

    @Override
    public int hashCode() {
        // Hashes the same parts that equals compares, in the same order.
        return 31 * (31 * super.hashCode() + title.hashCode()) + subtitle.toString().hashCode();
    }
}
