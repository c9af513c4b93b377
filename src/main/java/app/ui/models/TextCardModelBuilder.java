/*
 * Declares chained setters for a text card: dismissible and checkable flags, title, subtitle and
 * caption text, and a View click listener.
 */
package app.ui.models;

import android.view.View;

public interface TextCardModelBuilder {

  TextCardModelBuilder dismissible(boolean dismissible);

  TextCardModelBuilder checkable(boolean checkable);

  TextCardModelBuilder title(CharSequence title);

  TextCardModelBuilder subtitle(CharSequence subtitle);

  TextCardModelBuilder caption(CharSequence caption);

  TextCardModelBuilder onClick(View.OnClickListener onClick);
}
