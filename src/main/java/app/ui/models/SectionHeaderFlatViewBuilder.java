/*
 * Declares a chainable builder for a section header: every setter returns the builder, covering
 * header and checkbox resource ids, title, subtitle, a title with an id, and a checkbox click
 * listener.
 */
package app.ui.models;

import android.view.View;

public interface SectionHeaderFlatViewBuilder {
    SectionHeaderFlatViewBuilder setHeaderRes(int headerRes);
    SectionHeaderFlatViewBuilder setTitle(CharSequence title);
    SectionHeaderFlatViewBuilder setCheckboxRes(int checkboxRes);
    SectionHeaderFlatViewBuilder setTitleWithId(CharSequence charSequence, long id);
    SectionHeaderFlatViewBuilder setSubTitle(CharSequence subTitle);
    SectionHeaderFlatViewBuilder setCheckboxClick(View.OnClickListener checkboxClick);
}
