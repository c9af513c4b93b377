/*
 * Declares a chained builder for a header card: title, int icon, visibility flag and click
 * listener.
 */
package app.ui.models;

import android.view.View;

public interface HeaderCardModelBuilder {
    HeaderCardModelBuilder setTitle(CharSequence title);
    HeaderCardModelBuilder setIcon(int icon);
    HeaderCardModelBuilder setVisible(boolean visible);
    HeaderCardModelBuilder setOnClickListener(View.OnClickListener onClick);
}
