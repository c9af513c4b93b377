/*
 * Chainable builder contract for a button model: a key, a title, an optional icon id, a color and
 * a click listener.
 */
package app.ui.models;

import android.view.View;

public interface ButtonModelBuilder {
    ButtonModelBuilder key(CharSequence key);

    ButtonModelBuilder title(CharSequence title);

    ButtonModelBuilder icon(Integer icon);

    ButtonModelBuilder color(int color);

    ButtonModelBuilder onClick(View.OnClickListener listener);
}
