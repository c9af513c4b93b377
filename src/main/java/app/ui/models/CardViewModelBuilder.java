/*
 * Declares a chainable builder contract: every setter returns the builder so title, text,
 * selection, visibility and a long-click listener can be set in one expression.
 */
package app.ui.models;

import android.view.View;

public interface CardViewModelBuilder {

  CardViewModelBuilder title(CharSequence title);

  CardViewModelBuilder text(CharSequence text);

  CardViewModelBuilder selected(boolean selected);

  CardViewModelBuilder visibility(int visibility);

  CardViewModelBuilder longClickListener(View.OnLongClickListener longClickListener);
}
